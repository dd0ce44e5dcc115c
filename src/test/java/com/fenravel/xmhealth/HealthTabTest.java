/*
 * Opens the main screen, switches to the health tab and checks that its grid adapter holds six
 * tiles whose titles match the expected list in order. It then clicks tiles and reads the intents
 * the main activity starts. The tile at position 0 is a top holder that opens the H5 page with the
 * report page name and the user's token in its extras. Positions 2 to 5 are common holders that
 * open the sport, sleep, heart rate and blood pressure screens, and position 1 is only checked by
 * its title.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenravel.xmhealth.activity.XMBloodPressureActivity;
import com.fenravel.xmhealth.activity.XMHeartRateActivity;
import com.fenravel.xmhealth.activity.XMSleepActivity;
import com.fenravel.xmhealth.activity.XMSportActivity;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthAdapter;
import com.fenravel.xmhealth.fragment.XMHomeFileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J09 (tab part): the health tab shows the grid from assets/healthitem.json and each tile opens
 * its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTabTest extends MainScreenTestBase {

    @Test
    public void gridTilesOpenTheirScreens() throws Exception {
        openMain();
        selectTab(R.id.tab_files);
        XMHomeFileFragment health = (XMHomeFileFragment) page(1);
        assertEquals(6, health.adapter.getItemCount());
        String[] titles = {"健康周报", "健康调查", "运动", "睡眠", "心率", "血压"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], health.adapter.items.get(i).getTitle());
        }

        // Rows get view holders only after the list is laid out; before that
        // findViewHolderForAdapterPosition returns null.
        layOut(health.mHealthList);
        // Drops intents queued while the main screen opened, so the next started intent is the one
        // the click produced.
        clearStarted();
        // The weekly report opens the H5 page with the user's token.
        ((XMHealthAdapter.TopViewHolder) health.mHealthList.findViewHolderForAdapterPosition(0)).backgroundView.performClick();
        Intent report = shadowOf(main).getNextStartedActivity();
        assertNotNull(report);
        assertEquals(XMH5Activity.class.getName(), report.getComponent().getClassName());
        assertTrue(extrasContain(report, "weekreport.html"));
        assertTrue(extrasContain(report, token));

        // These are offset by two: screens[0] belongs to the tile at adapter position 2, whose
        // title titles[2] serves as the failure message.
        Class<?>[] screens = {XMSportActivity.class, XMSleepActivity.class, XMHeartRateActivity.class, XMBloodPressureActivity.class};
        for (int i = 0; i < screens.length; i++) {
            ((XMHealthAdapter.CommViewHolder) health.mHealthList.findViewHolderForAdapterPosition(i + 2)).rootView.performClick();
            // Each click queues one intent and this call takes it off the queue, so nothing needs
            // clearing between iterations.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(titles[i + 2], next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
