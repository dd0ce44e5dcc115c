/*
 * Creates a circular fence around the watch's reported position, checks the stored fence and the
 * list row, then deletes the fence. The setting screen starts from the last reported position with
 * a 300 m radius. The save reloads the fence list, so the list's first load is let through
 * beforehand.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import com.fenravel.xmhealth.device.h19.activity.FenceActivity;
import com.fenravel.xmhealth.device.h19.activity.FenceSettingActivity;
import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J38: a circular fence round the watch's position is created, listed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFenceTest extends WatchTestBase {

    @Test
    public void aFenceIsCreatedListedAndDeleted() throws Exception {
        // The setting screen takes its default centre from this report.
        watchReports(31.2304, 121.4737, System.currentTimeMillis());
        H19HomeActivity home = openHome();
        tap(home.fence);
        FenceActivity fences = next(home, FenceActivity.class);
        // The list's first (empty) answer is in before the save reloads it.
        settle();
        tap(fences.toolbar.rightImg);
        FenceSettingActivity setting = next(fences, FenceSettingActivity.class);
        // The address text is built from the reported coordinates.
        waitFor(() -> "北纬31.2304° 东经121.4737°".equals(setting.mAddress.getText().toString()));
        assertEquals("半径：300m", setting.radiosSet.getText().toString());

        tap(setting.mToolbar.rightTv);
        // Saving with no name is refused.
        assertEquals("请输入围栏名称", ShadowToast.getTextOfLatestToast());
        setting.mName.setText("家");
        // A second tap within a second counts as a double tap and is dropped.
        Thread.sleep(1100);
        tap(setting.mToolbar.rightTv);
        waitFor(() -> fences.adapter.getData().size() == 1);
        JsonObject fence = rows(server.store.watch.fences).get(0).getAsJsonObject();
        // The stored name joins the typed name and the address with an underscore, while the list
        // row shows only the typed name.
        assertEquals("家_北纬31.2304° 东经121.4737°", fence.get("fenceName").getAsString());
        assertEquals(31.2304, fence.get("latitude").getAsDouble(), 1e-9);
        assertEquals(300, fence.get("radius").getAsInt());
        assertEquals("家", row(fences.fenceList, 0).<android.widget.TextView>findViewById(R.id.fence_name).getText().toString());

        tap(row(fences.fenceList, 0).findViewById(R.id.fence_delete));
        // Deleting from the row empties both the list and the server's store.
        waitFor(() -> fences.adapter.getData().isEmpty());
        JsonArray left = rows(server.store.watch.fences);
        assertEquals(0, left.size());
    }
}
