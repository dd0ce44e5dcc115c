package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.location.Address;
import android.location.Geocoder;

import com.fenravel.xmhealth.device.h19.activity.FenceActivity;
import com.fenravel.xmhealth.device.h19.activity.FenceSettingActivity;
import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * J38: a circular fence round the watch's position is created, listed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchFenceTest.AddressBook.class)
public class WatchFenceTest extends WatchTestBase {

    /** The machine's geocoder service: one street for every position. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "南京西路1号");
            address.setFeatureName("南京西路1号");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aFenceIsCreatedListedAndDeleted() throws Exception {
        watchReports(31.2304, 121.4737, System.currentTimeMillis());
        H19HomeActivity home = openHome();
        tap(home.fence);
        FenceActivity fences = next(home, FenceActivity.class);
        // The list's first (empty) answer is in before the save reloads it.
        settle();
        tap(fences.toolbar.rightImg);
        FenceSettingActivity setting = next(fences, FenceSettingActivity.class);
        waitFor(() -> "南京西路1号".equals(setting.mAddress.getText().toString()));
        assertEquals("半径：300m", setting.radiosSet.getText().toString());

        tap(setting.mToolbar.rightTv);
        assertEquals("请输入围栏名称", ShadowToast.getTextOfLatestToast());
        setting.mName.setText("家");
        // A second tap within a second counts as a double tap and is dropped.
        Thread.sleep(1100);
        tap(setting.mToolbar.rightTv);
        waitFor(() -> fences.adapter.getData().size() == 1);
        JsonObject fence = rows(server.store.watch.fences).get(0).getAsJsonObject();
        assertEquals("家_南京西路1号", fence.get("fenceName").getAsString());
        assertEquals(31.2304, fence.get("latitude").getAsDouble(), 1e-9);
        assertEquals(300, fence.get("radius").getAsInt());
        assertEquals("家", row(fences.fenceList, 0).<android.widget.TextView>findViewById(R.id.fence_name).getText().toString());

        tap(row(fences.fenceList, 0).findViewById(R.id.fence_delete));
        waitFor(() -> fences.adapter.getData().isEmpty());
        JsonArray left = rows(server.store.watch.fences);
        assertEquals(0, left.size());
    }
}
