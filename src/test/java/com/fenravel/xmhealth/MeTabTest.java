/*
 * Tests for the me tab, reached by opening the main screen and selecting tab_me, then reading the
 * fields of XMHomeMeFragment. Server state is arranged before the page opens, through givePoints
 * or by writing lastSignInTime into the user row. Results are checked in three places: the page's
 * text views, server.store, and the cached XMApplication.user. Sign-in results arrive
 * asynchronously, so the button text and the latest toast are polled with waitFor.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.XMMyFriendsActivity;
import com.fenravel.xmhealth.activity.XMReceiveAddressListActivity;
import com.fenravel.xmhealth.activity.XMSettingActivity;
import com.fenravel.xmhealth.activity.comm.XMMyOrderActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.fragment.XMHomeMeFragment;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/**
 * J20: the me tab shows the profile, step ranking and points from the server, signs in once a
 * day, shows the server's message when signing in fails, and its entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MainScreenTestBase {

    /**
     * tab_me is the fifth menu item, so its page is at pager position 4; the cast fails if that
     * order changes.
     */
    private XMHomeMeFragment openMe() throws Exception {
        openMain();
        selectTab(R.id.tab_me);
        return (XMHomeMeFragment) page(4);
    }

    @Test
    public void showsRankAndPointsAndSignsInOncePerDay() throws Exception {
        // The 25 points are granted before the page opens, so its first load must show 25.
        givePoints(25);
        XMHomeMeFragment me = openMe();
        assertEquals(NICKNAME, me.mName.getText().toString());
        waitFor(() -> "25".equals(me.mTvMyIntegral.getText().toString()));
        // The page asks for its figures twice at start; both answers are in before the sign-in reload.
        settle();
        assertEquals("1", me.mTvSportRank.getText().toString());
        assertEquals("签到", me.mSignIn.getText().toString());

        // A successful sign-in changes the button text and toasts, stamps lastSignInTime, and then
        // reloads the balance from 25 to 35; the sign-in is therefore worth 10 points here.
        me.mSignIn.performClick();
        waitFor(() -> "已签到".equals(me.mSignIn.getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Today is formatted as yyyy-MM-dd in the default time zone; both stored sign-in times are
        // longer timestamps, so only their date prefix is compared.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        synchronized (server.store) {
            assertTrue(Table.str(server.store.users.get(userId), "lastSignInTime").startsWith(today));
        }
        assertTrue(XMApplication.user.getLastSignInTime().startsWith(today));
        // The page reloads its figures: the sign-in earned points.
        waitFor(() -> "35".equals(me.mTvMyIntegral.getText().toString()));
    }

    @Test
    public void aRefusedSignInShowsTheServersMessage() throws Exception {
        // Stamping lastSignInTime with the current time makes the server treat the user as signed
        // in today, so the click must be refused.
        synchronized (server.store) {
            server.store.users.get(userId).addProperty("lastSignInTime",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        XMHomeMeFragment me = openMe();
        me.mSignIn.performClick();
        // The refusal comes back asynchronously, so the test waits for its toast; the button must
        // keep its not-signed-in text.
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签到", me.mSignIn.getText().toString());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        XMHomeMeFragment me = openMe();
        clearStarted();
        // entries and screens are parallel: clicking entries[i] must start screens[i].
        View[] entries = {me.mOrder, me.mAddress, me.mSetting, me.mFriends};
        Class<?>[] screens = {XMMyOrderActivity.class, XMReceiveAddressListActivity.class, XMSettingActivity.class,
                XMMyFriendsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            idle();
            // getNextStartedActivity removes the oldest recorded intent, so each iteration reads
            // the one its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i].getSimpleName(), next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the address list is also expected to carry extra_from set to from_me.
            if (screens[i] == XMReceiveAddressListActivity.class) {
                assertEquals("from_me", next.getStringExtra("extra_from"));
            }
        }
    }
}
