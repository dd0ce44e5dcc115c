/*
 * Tests the watch's settings pages. A watch is bound by its IMEI and its settings page is opened.
 * The test sets the ring volume with a simulated drag and picks a ring mode. It adds a contact,
 * first with a bad number and then a valid one, and opens the manual. After each change it reads
 * the server's stored config or contact list back by IMEI.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenravel.xmhealth.activity.PdfViewActivity;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.device.xiaoxin.XxRingSettingActivity;
import com.fenravel.xmhealth.device.xiaoxin.XxSettingActivity;
import com.fenravel.xmhealth.device.xiaoxin.XxTelDirectActivity;
import com.fenravel.xmhealth.device.xiaoxin.XxTelUpdateActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J43: the Valsarex watch's settings: its number, ringtone volume and mode, contacts, manual. */
@RunWith(RobolectricTestRunner.class)
public class ValsarexTest extends MainScreenTestBase {
    private static final String IMEI = "865432101234567";

    @Test
    public void ringtoneAndContacts() throws Exception {
        // The IMEI is both the bind code and the key of the getConfig and contact-list requests.
        long id = bindDevice(typeId("valsarex-watch-0001"), IMEI);
        XMDeviceBean device = deviceInfo(id);

        XxSettingActivity.start(host(), String.valueOf(id), device);
        XxSettingActivity settings = next(host(), XxSettingActivity.class);
        assertEquals("设备号：" + IMEI, settings.mDeviceId.getText().toString());

        tap(settings.ringSetting);
        XxRingSettingActivity ring = next(settings, XxRingSettingActivity.class);
        // The ring page loads the current settings first; the mode list is shown only then.
        waitFor(() -> ring.ringType.isShown());
        // A drag on the volume bar to 5 of 7, as a finger does it.
        layOut(ring.getWindow().getDecorView());
        // x is the left padding plus 5/7 of the track width, so on a 700-pixel track with no
        // padding the touch lands at 500, the spot for 5 on a 0 to 7 bar.
        float x = ring.seekBar.getPaddingLeft()
                + (ring.seekBar.getWidth() - ring.seekBar.getPaddingLeft() - ring.seekBar.getPaddingRight()) * 5f / 7f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same x, 50 ms apart and with no move, act as a tap on the track.
        ring.seekBar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        ring.seekBar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset so the next wait needs a new success message, not the volume's.
        ShadowToast.reset();
        androidx.recyclerview.widget.RecyclerView rows = ring.ringType.findViewById(R.id.rcv);
        // The third row (index 2) is stored as ring mode "3".
        rows.getChildAt(2).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject byImei = new JsonObject();
        byImei.addProperty("imei", IMEI);
        JsonObject config = call("/fenravel/app/device/watch/getConfig", byImei).getAsJsonObject();
        assertEquals("5", config.get("ringtoneSize").getAsString());
        assertEquals("3", config.get("ringtoneModel").getAsString());

        tap(settings.telDirect);
        XxTelDirectActivity contacts = next(settings, XxTelDirectActivity.class);
        settle();
        contacts.toolbar.rightImg.performClick();
        XxTelUpdateActivity form = next(contacts, XxTelUpdateActivity.class);
        form.mName.setText("妈妈");
        // A seven-digit number is rejected with a toast and the form stays open.
        form.mPhone.setText("1380013");
        tap(form.confirm);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        form.mPhone.setText("13800138000");
        tap(form.confirm);
        // With a valid number the form finishes, and the contact list reloads holding the one new
        // entry.
        waitFor(form::isFinishing);
        waitFor(() -> contacts.adapter.getData().size() == 1);
        assertEquals("妈妈", contacts.adapter.getData().get(0).getName());
        JsonArray stored = call("/fenravel/app/device/watch/getContactPhoneProList", byImei).getAsJsonArray();
        assertEquals("13800138000", stored.get(0).getAsJsonObject().get("phone").getAsString());

        settings.toolbar.rightImg.performClick();
        PdfViewActivity manual = next(settings, PdfViewActivity.class);
        // The settings toolbar's right icon opens the PDF manual.
        assertTrue(manual.pdfUrl.endsWith("xiaoxin.pdf"));
    }
}
