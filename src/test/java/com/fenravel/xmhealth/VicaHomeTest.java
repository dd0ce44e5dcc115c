/*
 * Tests a bed-sensor device's home and management screens. Each test binds a device by code, may
 * seed a config and readings through the server's endpoints, opens a screen, and polls the views,
 * toasts or server store. The tests cover the live status and curves, saving the watched person's
 * details and the device name, a calibration that fails, leaving a page while calibrating, and the
 * ring colour after switching from a restless device to a calm one.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenravel.xmhealth.device.vica.ViDeviceManagerActivity;
import com.fenravel.xmhealth.device.vica.ViHomeActivity;
import com.fenravel.xmhealth.device.vica.ViSharedManagerActivity;
import com.fenravel.xmhealth.view.ViCirculView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/** J41: a bound Vica's live status and curves, and its management page saving the watched person. */
@RunWith(RobolectricTestRunner.class)
public class VicaHomeTest extends MainScreenTestBase {
    /**
     * The collectTime format used for every reading uploaded here.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Test
    public void liveStatusAndManagement() throws Exception {
        long id = bindDevice(typeId("vica-001"), "VICA-42");
        JsonObject set = new JsonObject();
        set.addProperty("deviceId", id);
        JsonObject config = new JsonObject();
        config.addProperty("name", "王奶奶");
        config.addProperty("birth", "1950-03-01");
        config.addProperty("phone", "13800138000");
        config.addProperty("sex", "女");
        config.addProperty("relationship", "祖母");
        set.add("config", config);
        // Seeds the watched person's details that the home and management pages read back.
        call("/fenravel/app/device/config/set", set);
        LocalDateTime now = LocalDateTime.now();
        // i runs from 3 down to 0, uploading four readings from three minutes ago to now, oldest
        // first; the newest (i = 0) has breath 15 and heart 60, the older ones 16 to 18 and 61 to
        // 63.
        for (int i = 3; i >= 0; i--) {
            JsonObject r = new JsonObject();
            r.addProperty("deviceCode", "VICA-42");
            r.addProperty("collectTime", now.minusMinutes(i).format(TIME));
            r.addProperty("state", 1);
            r.addProperty("abnormal", 0);
            r.addProperty("respiratoryRate", 15 + i);
            r.addProperty("heartRate", 60 + i);
            call("/fenravel/app/device/vica/upload", r);
        }

        ViHomeActivity.start(host(), String.valueOf(id), "卧室");
        ViHomeActivity home = next(host(), ViHomeActivity.class);
        waitFor(() -> "平静".equals(home.action.getText().toString()));
        // The status shows the newest reading's breath rate, 15.
        assertEquals("呼吸率 15次/分钟", home.status.getText().toString());
        waitFor(() -> home.des.getText().toString().startsWith("王奶奶 "));
        // The four uploaded readings become four entries in the heart rate curve.
        assertEquals(4, home.heartRate.getData().getDataSetByIndex(0).getEntryCount());

        home.toolbar.rightImg.performClick();
        ViDeviceManagerActivity manager = next(home, ViDeviceManagerActivity.class);
        waitFor(() -> "王奶奶".equals(manager.userName.getRightContent()));
        // typeInRow returns the row's content from before the typing; the phone now holds a
        // ten-digit number.
        assertEquals("13800138000", typeInRow(manager, manager.phone, "1380013800"));
        manager.toolbar.rightTv.performClick();
        // Saving with ten digits is rejected with a toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        typeInRow(manager, manager.phone, "13900001111");
        // The device name row held the remark passed in when the home page was opened.
        assertEquals("卧室", typeInRow(manager, manager.deviceName, "主卧"));
        typeInRow(manager, manager.userName, "王淑芬");
        manager.toolbar.rightTv.performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The remark goes by a request of its own, which may answer after the config's.
        waitFor(() -> {
            // Polls under the store's lock, since the test thread reads the store while the server
            // handles requests.
            synchronized (server.store) {
                return "主卧".equals(Table.str(server.store.devices.get(id), "bindUserRemark"));
            }
        });
        // All three edits must be stored: the remark on the device and the phone and name inside
        // its config.
        synchronized (server.store) {
            JsonObject device = server.store.devices.get(id);
            assertEquals("主卧", Table.str(device, "bindUserRemark"));
            assertEquals("13900001111", Table.str(device.getAsJsonObject("config"), "phone"));
            assertEquals("王淑芬", Table.str(device.getAsJsonObject("config"), "name"));
        }
        // The home page hears the new name.
        waitFor(() -> "主卧".equals(home.toolbar.getMainTitleTv().getText().toString()));

        tap(manager.share);
        ViSharedManagerActivity shared = next(manager, ViSharedManagerActivity.class);
        // The shares page has loaded once its description is hidden, and with no shares its list
        // is empty.
        waitFor(() -> shared.describe.getVisibility() == View.GONE);
        assertTrue(shared.adapter.getData().isEmpty());
    }

    @Test
    public void failedCalibrationIsNotReportedAsFinished() throws Exception {
        long id = bindDevice(typeId("vica-001"), "VICA-45");
        ViDeviceManagerActivity.start(host(), String.valueOf(id), "卧室");
        ViDeviceManagerActivity manager = next(host(), ViDeviceManagerActivity.class);
        // The device is unbound elsewhere, so the calibration request fails.
        synchronized (server.store) {
            // Removing the device from the store makes the calibration request fail with the
            // not-found message.
            server.store.devices.remove(id);
        }
        tap(manager.calibration);
        waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Sixty simulated seconds on the main looper let any timed progress run out before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(manager.progressDialog.isShowing());
        // The latest toast is still the error, so no completion message followed it.
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingMidCalibrationStopsItsProgress() throws Exception {
        long id = bindDevice(typeId("vica-001"), "VICA-46");
        ViDeviceManagerActivity.start(host(), String.valueOf(id), "卧室");
        ViDeviceManagerActivity manager = next(host(), ViDeviceManagerActivity.class);
        tap(manager.calibration);
        settle();
        // The page's controller is found among the open screens and driven through pause, stop and
        // destroy.
        screens.stream().filter(c -> c.get() == manager).findFirst().get().pause().stop().destroy();
        // The closed page's dialog is left alone and no calibration is reported finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(manager.progressDialog.isShowing());
        // No completion toast appears after the page is gone.
        assertNotEquals("设备校准完成!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringsTurnBackWhenTheNextDeviceIsCalm() throws Exception {
        // Two devices: the first is uploaded with abnormal 4, the second with abnormal 0.
        long restless = bindDevice(typeId("vica-001"), "VICA-43");
        long calm = bindDevice(typeId("vica-001"), "VICA-44");
        String now = LocalDateTime.now().format(TIME);
        for (String code : new String[]{"VICA-43", "VICA-44"}) {
            JsonObject r = new JsonObject();
            r.addProperty("deviceCode", code);
            r.addProperty("collectTime", now);
            r.addProperty("state", 1);
            r.addProperty("abnormal", "VICA-43".equals(code) ? 4 : 0);
            r.addProperty("respiratoryRate", 15);
            r.addProperty("heartRate", 60);
            call("/fenravel/app/device/vica/upload", r);
        }

        ViHomeActivity.start(host(), String.valueOf(restless), "客厅");
        ViHomeActivity home = next(host(), ViHomeActivity.class);
        ViCirculView ring = home.circulView.circle1;
        // Waits until the first ring's stroke takes the colour the screen gives the restless
        // device.
        waitFor(() -> ring.strokePaint.getColor() == 0xffffebeb);
        // The device picker needs both bound devices in the list.
        waitFor(() -> home.deviceList.size() == 2);
        tap(home.switchView);
        // The calm device's position depends on the list's order, so its index is chosen by id.
        pick(home.deviceList.get(0).getId() == calm ? 0 : 1);
        // The calm device's rings are drawn in their own colour again, as its body is blue.
        waitFor(() -> ring.strokePaint.getColor() == ring.color);
    }
}
