/*
 * Tests the home page fragment of the main screen against the test server. The first test binds
 * one watch and checks the user's name, the device list with its count, the top news article, the
 * three-item banner, and that tapping an article starts the H5 page with the article's content and
 * raises its click count on the server. The second uploads one blood pressure reading for a bound
 * watch and checks how the device card joins the two values.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/**
 * J05: the home tab shows the user, the bound devices with the add tile, the banner and the
 * health news feed from the server; a news row opens the article and counts the view.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends MainScreenTestBase {

    @Test
    public void homeShowsUserDevicesBannerAndNews() throws Exception {
        bindDevice(typeId("watch-q1"), "860000000000001");

        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        assertEquals(NICKNAME, home.mName.getText().toString());

        // One bound device yields two entries: the device with item type 1 at index 0, followed by
        // the add tile with item type 0, which the count label leaves out, giving "(1)".
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        XMDeviceBean device = home.deviceAdapter.getData().get(0);
        assertEquals(1, device.getItemType());
        assertEquals("定位手表", device.getTypeName());
        assertEquals("860000000000001", device.getImeiCode());
        assertEquals(0, home.deviceAdapter.getData().get(1).getItemType());
        assertEquals("(1)", home.mDeviceCount.getText().toString());

        String topTitle;
        synchronized (server.store) {
            // The expected first article is the first stored news entry of type 7 marked top, read
            // while holding the store's monitor.
            List<JsonObject> feed = server.store.news.where(n -> Table.num(n, "type") == 7 && n.get("top").getAsBoolean());
            topTitle = Table.str(feed.get(0), "title");
        }
        waitFor(() -> home.newsAdapter.getData().size() >= 20);
        XMNewsBean2.RecordsBean first = home.newsAdapter.getData().get(0);
        assertEquals(topTitle, first.getTitle());

        waitFor(() -> home.mBanner.getVisibility() == View.VISIBLE && home.mBanner.data != null);
        assertEquals(3, home.mBanner.data.getItems().size());

        // A tap on the first article opens it and is counted by the server.
        layOut(home.mNews);
        clearStarted();
        home.mNews.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertNotNull(article);
        assertEquals(XMH5Activity.class.getName(), article.getComponent().getClassName());
        assertTrue(extrasContain(article, first.getContent()));
        // Waited for rather than asserted at once, since the count may change after the click
        // returns; a single tap must leave it at exactly 1.
        waitFor(() -> {
            synchronized (server.store) {
                return Table.num(server.store.news.get(first.getId()), "clickCount") == 1;
            }
        });
    }

    @Test
    public void watchCardShowsBloodPressureAsSystolicOverDiastolic() throws Exception {
        bindDevice(typeId("valsarex-watch-0001"), "865432101234568");
        JsonObject upload = new JsonObject();
        upload.addProperty("imei", "865432101234568");
        // Dated today, so the card shows this upload: systolic 120 and diastolic 80 are expected
        // as "120/80".
        upload.addProperty("collectTime", LocalDate.now() + " 08:00:00");
        upload.addProperty("systolicPressure", "120");
        upload.addProperty("diastolicPressure", "80");
        call("/fenravel/app/device/watch/upload", upload);

        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        // The device list needs a layout pass before position 0 has a view holder to read the card
        // from.
        layOut(home.mDevices);
        View card = home.mDevices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("120/80", ((TextView) card.findViewById(R.id.tv_index1)).getText().toString());
    }
}
