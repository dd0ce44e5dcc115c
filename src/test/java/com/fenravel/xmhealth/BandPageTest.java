/*
 * Checks the band page and its settings against an XmBand that records every frame the app writes.
 * bindAndConnect binds the band's MAC on the test server, uploads one earlier sync of steps and
 * heart rate, switches Bluetooth on and places the band nearby; connect then links the app to it
 * through BleManager. The first test opens the page from the home card and checks the server
 * readings, the live band values, the 12-hour choice and a rename. The second checks that the card
 * refuses an unconnected band, then sets automatic heart-rate measuring, resets and unbinds.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.fenravel.xmhealth.activity.XMWarmHeartHomeActivity;
import com.fenravel.xmhealth.activity.comm.XMAutoMonitorActivity;
import com.fenravel.xmhealth.activity.comm.XMWarmSettingActivity;
import com.fenravel.xmhealth.activity.comm.XMWarmShowNameSettingActivity;
import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.fenravel.xmhealth.view.XMToolbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ble.BleManager;
import app.command.BleCommand;
import app.model.AutoHeartRateConfig;
import app.ui.dialog.MessageDialog;
import band.XmBand;

/**
 * J08: the band page shows the band's readings from the server and what the band answers; its
 * settings send their frames to the band and show its replies (through the app's BleService).
 */
@RunWith(RobolectricTestRunner.class)
public class BandPageTest extends MainScreenTestBase {
    /**
     * This MAC is used for the binding, the nearby band and the connection.
     */
    static final String MAC = "C0:00:00:00:00:02";

    XmBand band;
    long deviceId;

    @Before
    public void bindAndConnect() throws Exception {
        // Binding comes first so the upload below can name the device id.
        deviceId = bindDevice(typeId("xm-01"), MAC);
        // An earlier sync of the band.
        JsonObject upload = new JsonObject();
        upload.addProperty("deviceId", deviceId);
        JsonObject steps = new JsonObject();
        steps.addProperty("dateTime", "2026-12-15 09:00:00");
        steps.addProperty("steps", "6000");
        steps.addProperty("calorie", "210.5");
        steps.addProperty("distance", "4.2");
        upload.add("steps", steps);
        JsonArray hr = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("dateTime", "2026-12-15 09:00:00");
        one.addProperty("heartRate", "72");
        hr.add(one);
        upload.add("heartRate", hr);
        // Calorie 210.5, distance 4.2 and heart rate 72 are what the page shows before the band
        // sends live values.
        call("/health/app/collect/upload/mobile", upload);

        // Bluetooth must be on before the band is placed nearby and connect is called.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        band = XmBand.nearby(MAC);
    }

    /**
     * True when any written frame matches byte for byte; the order and any repeats are not
     * checked.
     */
    boolean wrote(byte[] frame) {
        return band.written.stream().anyMatch(f -> Arrays.equals(f, frame));
    }

    /** The app connects to the band as its home card does. */
    void connect() {
        BleManager.getInstance().connectDevice(MAC);
        // Lets the queued main-looper work finish so the connection is up before the assertion.
        idle();
        assertTrue(band.isConnected());
    }

    @Test
    public void bandPageShowsReadingsAndSettingsTalkToTheBand() throws Exception {
        connect();
        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        // There are two items: the bound band at position 0 and the add tile.
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        layOut(home.mDevices);
        clearStarted();
        home.mDevices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent pageIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(XMWarmHeartHomeActivity.class.getName(), pageIntent.getComponent().getClassName());

        XMWarmHeartHomeActivity page = Robolectric.buildActivity(XMWarmHeartHomeActivity.class, pageIntent).setup().get();
        // energy shows the calorie value and the steps view shows the distance, both from the
        // upload in bindAndConnect.
        waitFor(() -> "210.5".equals(page.energy.getText().toString()));
        assertEquals("4.2", page.steps.getText().toString());
        assertEquals("72", page.heartRate.getText().toString());
        assertEquals("已连接", page.status.getText().toString());
        // On open the page asks the band for its battery; then for its version.
        idle();
        // Both frames must have been written since the page opened; wrote checks for them
        // anywhere, not only as the last frame.
        assertTrue(wrote(BleCommand.buildResetRequest()) && wrote(BleCommand.buildPauseCommand()));
        // The version text comes from the band's reply, followed by the MAC.
        assertEquals("V1.2.0.5 " + MAC, page.warmHeartView.deviceAddress.getText().toString());
        // Live values: 5000 of the user's 10000 steps.
        band.live(5000, 18050, 350, 80, 366);
        // idle delivers the live values. Energy is 18050/100 = 180.5, the steps view is 350/100 =
        // 3.50, temperature is 366/10 = 36.6, and the wave shows 5000 of 10000 steps as 50%.
        idle();
        assertEquals("180.5", page.energy.getText().toString());
        assertEquals("3.50", page.steps.getText().toString());
        assertEquals("80", page.heartRate.getText().toString());
        assertEquals("36.6", page.temp.getText().toString());
        assertEquals("50%", page.waveProgress.mProgress.getText().toString());

        page.findViewById(R.id.watch_setting).performClick();
        Intent settingIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(XMWarmSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        XMWarmSettingActivity setting = Robolectric.buildActivity(XMWarmSettingActivity.class, settingIntent).setup().get();
        // It reads the band's name, then its settings: 24-hour clock, wrist raise on.
        idle();
        // Opening the settings writes these two frames, and the band's replies fill in the name,
        // the 24-hour choice and the switch.
        assertTrue(wrote(BleCommand.buildEndSync()) && wrote(BleCommand.buildVersionRequest()));
        assertEquals("XM-01", setting.name.getText().toString());
        assertTrue(setting.radio24h.isChecked());
        assertTrue(setting.switchView.isChecked());

        setting.radio12h.performClick();
        idle();
        // Choosing 12-hour sends the option frame built with 0x80 as the last write, and the
        // band's stored setting at index 2 drops to 0.
        assertArrayEquals(BleCommand.buildOptionCommand((byte) 0x80), band.last());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, band.settings[2]);

        // Renaming: the new name goes to the band, whose answer brings it back to the settings.
        setting.nameSetting.performClick();
        Intent nameIntent = shadowOf(setting).getNextStartedActivity();
        XMWarmShowNameSettingActivity rename = Robolectric.buildActivity(XMWarmShowNameSettingActivity.class, nameIntent).setup().get();
        // The rename screen starts with the current band name.
        assertEquals("XM-01", rename.name.getText().toString());
        rename.name.setText("XM-Run");
        rename.toolbar.rightTv.performClick();
        idle();
        // The new name goes out as the message-text frame, and the band keeps it as its name.
        assertArrayEquals(BleCommand.buildMessageText("XM-Run"), band.last());
        assertEquals("XM-Run", band.name);
        assertTrue(rename.isFinishing());
        // Robolectric does not pass results between activities built separately, so the rename
        // result is handed to the settings screen by hand.
        shadowOf(setting).receiveResult(nameIntent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("XM-Run", setting.name.getText().toString());
    }

    @Test
    public void theCardNeedsTheBandAndThePageMeasuresResetsAndUnbinds() throws Exception {
        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        layOut(home.mDevices);
        clearStarted();
        // The band is not connected.
        home.mDevices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Without a connection, the card only shows this toast and starts nothing.
        assertEquals("请先连接此设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Connected.
        connect();
        // Once connected, the same card now starts the band page.
        home.mDevices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent pageIntent = shadowOf(main).getNextStartedActivity();
        XMWarmHeartHomeActivity page = Robolectric.buildActivity(XMWarmHeartHomeActivity.class, pageIntent).setup().get();

        // Automatic heart-rate measuring, on, every 60 minutes all day; the band's answer closes it.
        page.findViewById(R.id.auto_test).performClick();
        XMAutoMonitorActivity monitor = Robolectric.buildActivity(XMAutoMonitorActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // A tap slides the switch with a view animation, which runs only when drawn: set it directly.
        monitor.switchView.setChecked(true);
        // Picks the 60-minute interval; the switch was set on directly above.
        monitor.findViewById(R.id.rb_interval_60).performClick();
        monitor.<XMToolbar>findViewById(R.id.toolbar).rightTv.performClick();
        // Expected settings are open 1, end 23:59, week 0x7f with all seven low bits set, and
        // interval 60; the start hour and minute stay at the bean's defaults.
        AutoHeartRateConfig config = new AutoHeartRateConfig();
        config.setOpen(1);
        config.setEndHour(23);
        config.setEndMinute(59);
        config.setWeek(0x7f);
        config.setTime(60);
        idle();
        // The saved settings must be the very last frame written, and the band's answer closes the
        // monitor screen.
        assertArrayEquals(BleCommand.buildUserProfile(config), band.last());
        assertTrue(monitor.isFinishing());

        // Factory reset after a confirmation.
        page.findViewById(R.id.reset).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        // After the confirm tap, idle lets the frame go out and the band answer before the toast
        // is read.
        idle();
        assertArrayEquals(BleCommand.buildStatusRequest(), band.last());
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());

        // The test waits until the unbind view has a click listener before tapping it.
        waitFor(() -> page.warmHeartView.unbind.hasOnClickListeners());
        page.warmHeartView.unbind.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        waitFor(page::isFinishing);
        synchronized (server.store) {
            // Unbinding removes the device from the server's store.
            assertNull(server.store.devices.get(deviceId));
        }
        // The home list drops it.
        waitFor(() -> home.deviceAdapter.getData().size() == 1);
    }
}
