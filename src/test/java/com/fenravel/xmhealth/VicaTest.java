/*
 * Binds a monitor through the bind screen's scan and the fill-info form, then checks the saved
 * device in the server's store. It then uploads a day of readings under the same code and checks
 * the in/out, abnormal and heart-rate screens. The per-day screens load from the server, so each
 * check first waits for its data to arrive. The form's two rejected commits come before the valid
 * one, so each toast is checked while the form is still open.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.fenravel.xmhealth.device.vica.ViAbnormalActivity;
import com.fenravel.xmhealth.device.vica.ViBindActivity;
import com.fenravel.xmhealth.device.vica.ViFillInfoActivity;
import com.fenravel.xmhealth.device.vica.ViHeartRateActivity;
import com.fenravel.xmhealth.device.vica.ViInOutActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/** J41: a Vica monitor is bound by its scanned code, and its records are read back per day. */
@RunWith(RobolectricTestRunner.class)
public class VicaTest extends MainScreenTestBase {
    /**
     * Used three ways: as the scanned code, in every upload's deviceCode, and to find the bound
     * device in the store.
     */
    private static final String CODE = "VICA-20261217";

    /** One reading as the monitor uploads it. */
    private void reading(String time, String key, int value) throws Exception {
        // Each upload carries one measurement under its own key, so every call adds one record of
        // that kind.
        JsonObject r = new JsonObject();
        r.addProperty("deviceCode", CODE);
        r.addProperty("collectTime", time);
        r.addProperty(key, value);
        call("/fenravel/app/device/vica/upload", r);
    }

    @Test
    public void bindByScanAndReadRecords() throws Exception {
        // The device type's id is passed to the bind screen as a string.
        long typeId = typeId("vica-001");
        ViBindActivity.start(host(), String.valueOf(typeId));
        ViBindActivity bind = next(host(), ViBindActivity.class);
        // "Next" scans the monitor's barcode; the scan stand-in reads it from its setting.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Set just before the click and cleared in finally, so the code never leaks into later
        // tests, even if the click throws.
        System.setProperty("scan.code", CODE);
        try {
            bind.findViewById(R.id.tv_valsarex_next).performClick();
            idle();
        } finally {
            System.clearProperty("scan.code");
        }
        // A successful scan closes the bind screen and opens the form.
        assertTrue(bind.isFinishing());
        ViFillInfoActivity form = next(bind, ViFillInfoActivity.class);

        typeInRow(form, form.deviceName, "卧室");
        tap(form.mCommit);
        // With only the remark typed, the commit stops at the missing name.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        typeInRow(form, form.mName, "王奶奶");
        tap(form.mBirthday);
        pick();
        typeInRow(form, form.mPhone, "1380013800");
        tap(form.mSex);
        pick(1);
        tap(form.mRelationship);
        pick(3);
        tap(form.mCommit);
        // The 10-digit number is rejected when the form is committed, not when it is typed.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // typeInRow's result is checked to be the rejected number before the 11-digit one takes
        // its place.
        assertEquals("1380013800", typeInRow(form, form.mPhone, "13800138000"));
        tap(form.mCommit);
        // The commit only finishes the form once the server has answered.
        waitFor(form::isFinishing);

        long id;
        // The store is locked while the saved device is read.
        synchronized (server.store) {
            JsonObject device = server.store.devices.first(d -> CODE.equals(Table.str(d, "deviceCode")));
            id = device.get("id").getAsLong();
            assertEquals("卧室", device.get("bindUserRemark").getAsString());
            assertEquals("王奶奶", device.getAsJsonObject("config").get("name").getAsString());
            // Picking index 3 in the relationship list stores 祖母.
            assertEquals("祖母", device.getAsJsonObject("config").get("relationship").getAsString());
        }

        // Today's date puts every reading into the day the screens show.
        String today = LocalDate.now().toString();
        reading(today + " 07:10:00", "inOut", 0);
        // The single value-1 reading is the one counted as an entry (left "1"); the two value-0
        // readings are counted as exits (right "2").
        reading(today + " 09:40:00", "inOut", 1);
        reading(today + " 18:05:00", "inOut", 0);
        reading(today + " 02:00:00", "abnormal", 6);
        reading(today + " 03:00:00", "abnormal", 2);
        reading(today + " 01:00:00", "heartRate", 58);
        reading(today + " 02:00:00", "heartRate", 72);

        ViInOutActivity.start(host(), String.valueOf(id));
        ViInOutActivity inOut = next(host(), ViInOutActivity.class);
        // The counts are read only after all three records have loaded.
        waitFor(() -> inOut.adapter.getData().size() == 3);
        // One came in (进门次数, beside the entry icon), two went out (出门次数).
        assertEquals("进门次数", inOut.mLeftDes.getText().toString());
        assertEquals("1", inOut.mLeftValue.getText().toString());
        assertEquals("2", inOut.mRightValue.getText().toString());

        ViAbnormalActivity abnormal = startAbnormal(id);
        waitFor(() -> abnormal.adapter.getData().size() == 2);
        // Values 6 and 2 land one in each count.
        assertEquals("1", abnormal.mLeftValue.getText().toString());
        assertEquals("1", abnormal.mRightValue.getText().toString());

        ViHeartRateActivity.start(host(), String.valueOf(id));
        ViHeartRateActivity heart = next(host(), ViHeartRateActivity.class);
        // The high is 72 and the low is 58; the average is (58 + 72) / 2 = 65.
        waitFor(() -> "72".equals(heart.tvHigh.getText().toString()));
        assertEquals("58", heart.tvLow.getText().toString());
        assertEquals("65", heart.tvAverage.getText().toString());
    }

    /**
     * Opens the abnormal-records screen for the device id and returns it.
     */
    private ViAbnormalActivity startAbnormal(long id) {
        ViAbnormalActivity.start(host(), String.valueOf(id));
        return next(host(), ViAbnormalActivity.class);
    }
}
