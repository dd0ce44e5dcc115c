/*
 * Uploads two kiosk sessions for a bound device and checks the latest-readings screen, its history
 * and one past session. Each session has a pulse with a normal range of 60 to 100 and a weight
 * with no range. The test expects status 2 for a pulse of 52, status 1 for 112, and status 0 for
 * the weight, which has no range.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fenravel.xmhealth.device.aio.AIOActivity;
import com.fenravel.xmhealth.device.aio.AIOHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J45: a bound health kiosk's latest readings, its history, and one past session read-only. */
@RunWith(RobolectricTestRunner.class)
public class KioskTest extends MainScreenTestBase {
    /** One session as the kiosk uploads it: title, value, unit and the normal range. */
    private void session(String time, String pulse, String weight) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("deviceCode", "AIO-7001");
        body.addProperty("collectTime", time);
        JsonArray items = new JsonArray();
        items.add(item("脉搏", pulse, "次/分", 60, 100));
        items.add(item("体重", weight, "kg", 0, 0));
        body.add("items", items);
        call("/fenravel/app/device/yitiji/upload", body);
    }

    private static JsonObject item(String title, String value, String unit, int low, int high) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("value", value);
        item.addProperty("unit", unit);
        // A high of 0 means there is no range, so both bounds are left out, as for the weight.
        if (high > 0) {
            item.addProperty("low", low);
            item.addProperty("high", high);
        }
        return item;
    }

    @Test
    public void latestReadingsAndHistory() throws Exception {
        long id = bindDevice(typeId("yitiji-001"), "AIO-7001");
        // The two sessions are a day apart, and the later one, with a pulse of 52, is expected on
        // the latest-readings screen.
        session("2026-12-01 09:00:00", "112", "70.5");
        session("2026-12-02 09:00:00", "52", "70.1");

        AIOActivity.startForDevice(host(), String.valueOf(id), "AIO-7001");
        AIOActivity latest = next(host(), AIOActivity.class);
        waitFor(() -> latest.adapter.getData().size() == 2);
        assertEquals("设备号：AIO-7001", latest.deviceId.getText().toString());
        assertEquals("52", latest.adapter.getData().get(0).getValue());
        assertEquals(2, latest.adapter.getData().get(0).getStatus());
        assertEquals(0, latest.adapter.getData().get(1).getStatus());

        // The toolbar's right text opens the history, which lists the later session first, so
        // index 1 is the older one.
        latest.toolbar.rightTv.performClick();
        AIOHistoryActivity history = next(latest, AIOHistoryActivity.class);
        waitFor(() -> history.adapter.getData().size() == 2);
        assertEquals("2026-12-01 09:00:00", history.adapter.getData().get(1).getCollectTime());

        // The older session opens read-only: its own readings, no unbind button.
        history.onItemClick(history.adapter, null, 1);
        AIOActivity past = next(history, AIOActivity.class);
        waitFor(() -> past.adapter.getData().size() == 2);
        assertEquals("112", past.adapter.getData().get(0).getValue());
        assertEquals(1, past.adapter.getData().get(0).getStatus());
        assertEquals(View.GONE, past.unbind.getVisibility());
        // The read-only screen must start no further activity.
        assertNull(shadowOf(past).getNextStartedActivity());
    }
}
