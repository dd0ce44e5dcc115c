/*
 * Walks the H19 watch's settings screens, starting from the home screen's toolbar. Each step opens
 * the next screen from the intent the previous one sent. Every edit is checked in the server's
 * watch tables through rows, which keeps only the bound watch's rows. The first test covers the
 * name, alarms, SOS and white-list numbers, together with their on-screen checks. The second
 * covers measuring intervals, location mode, restart and unbinding, and it needs the home screen's
 * config answer before any settings screen is opened.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenravel.xmhealth.device.h19.activity.H19AlarmClockActivity;
import com.fenravel.xmhealth.device.h19.activity.H19AlarmClockListActivity;
import com.fenravel.xmhealth.device.h19.activity.H19DeviceInfoActivity;
import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.fenravel.xmhealth.device.h19.activity.H19SOSActivity;
import com.fenravel.xmhealth.device.h19.activity.H19SOSListActivity;
import com.fenravel.xmhealth.device.h19.activity.H19LocationFreqActivity;
import com.fenravel.xmhealth.device.h19.activity.H19SettingActivity;
import com.fenravel.xmhealth.device.h19.activity.H19TestFreqActivity;
import com.fenravel.xmhealth.device.h19.activity.H19UpdateNameActivity;
import com.fenravel.xmhealth.device.h19.activity.H19WhiteListActivity;
import com.fenravel.xmhealth.device.h19.activity.H19WhiteListAddActivity;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.MessageDialog;
import server.Table;

/**
 * J37: the watch's settings edit its name, alarms, SOS and white-list numbers on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest extends WatchTestBase {

    @Test
    public void settingsEditTheWatchOnTheServer() throws Exception {
        H19HomeActivity home = openHome();
        // The home toolbar's right image opens the settings screen.
        tap(home.toolbar.rightImg);
        H19SettingActivity settings = next(home, H19SettingActivity.class);

        // Name: an empty one is refused on the screen, a new one reaches the watch's settings.
        tap(settings.findViewById(R.id.device_info));
        H19DeviceInfoActivity info = next(settings, H19DeviceInfoActivity.class);
        // Waits until the info screen shows the name loaded from the server, which is the one the
        // rename replaces.
        waitFor(() -> "安心手表".equals(info.watchName.getRightContent()));
        tap(info.watchName);
        H19UpdateNameActivity rename = next(info, H19UpdateNameActivity.class);
        // An empty name is answered with the toast checked below.
        rename.etName.setText("");
        tap(rename.findViewById(R.id.btn_commit));
        assertEquals("请输入手表用户昵称", ShadowToast.getTextOfLatestToast());
        rename.etName.setText("奶奶的手表");
        tap(rename.findViewById(R.id.btn_commit));
        // After a valid name the screen finishes once the server has answered, and by then the
        // info row already shows the new name.
        waitFor(rename::isFinishing);
        assertEquals("奶奶的手表", info.watchName.getRightContent());
        // rows copies the server's rows under the store's lock, so index 0 is the bound watch's
        // record.
        assertEquals("奶奶的手表", rows(server.store.watch.watches).get(0).getAsJsonObject().get("name").getAsString());

        // Alarms: added with a picked time, renamed, then deleted from the list.
        tap(settings.findViewById(R.id.clock_manage));
        H19AlarmClockListActivity alarms = next(settings, H19AlarmClockListActivity.class);
        // Each list's first (empty) answer is in before a save reloads it.
        settle();
        tap(alarms.mToolbar.rightImg);
        H19AlarmClockActivity add = next(alarms, H19AlarmClockActivity.class);
        add.mName.setText("吃药");
        tap(add.mTime);
        // pick chooses 7:30 in the time dialog that the tap on the time field opened; the server
        // stores it zero-padded as 07:30.
        pick(7, 30);
        // The toolbar's right text saves the alarm and the list reloads from the server, so the
        // wait is on the adapter growing to one.
        tap(add.mToolbar.rightTv);
        waitFor(() -> alarms.alarmAdapter.getData().size() == 1);
        JsonObject alarm = rows(server.store.watch.alarms).get(0).getAsJsonObject();
        assertEquals("吃药", alarm.get("name").getAsString());
        assertEquals("07:30", alarm.get("time").getAsString());
        // The saved week holds seven entries although no day was picked on the screen.
        assertEquals(7, alarm.getAsJsonArray("week").size());

        // The first list row; its click_layout opens that alarm for editing.
        View row = row(alarms.mAlarmList, 0);
        tap(row.findViewById(R.id.click_layout));
        H19AlarmClockActivity edit = next(alarms, H19AlarmClockActivity.class);
        // The editor opens already filled with the saved time.
        assertEquals("07:30", edit.mTime.getText().toString());
        edit.mName.setText("散步");
        tap(edit.mToolbar.rightTv);
        // The new name shows only once the list has reloaded from the server.
        waitFor(() -> "散步".equals(alarms.alarmAdapter.getData().get(0).getName()));

        // Row 0 is fetched again from the reloaded list before its delete view is tapped.
        tap(row(alarms.mAlarmList, 0).findViewById(R.id.delete));
        waitFor(() -> alarms.alarmAdapter.getData().isEmpty());
        // Deleting on the screen removes the server row too.
        assertEquals(0, rows(server.store.watch.alarms).size());

        // SOS number: a name is required; a named number is kept.
        tap(settings.findViewById(R.id.sos));
        H19SOSListActivity sosList = next(settings, H19SOSListActivity.class);
        settle();
        tap(sosList.mToolbar.rightImg);
        H19SOSActivity sos = next(sosList, H19SOSActivity.class);
        sos.etPhone.setText("13800138000");
        // A phone number without a name is refused with a toast.
        tap(sos.findViewById(R.id.btn_commit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        sos.etName.setText("儿子");
        tap(sos.findViewById(R.id.btn_commit));
        // The named number is saved and the list shows it after reloading.
        waitFor(() -> sosList.adapter.getData().size() == 1);
        assertEquals("13800138000", rows(server.store.watch.sos).get(0).getAsJsonObject().get("mobileNo").getAsString());

        // White list: a number allowed to call the watch.
        tap(settings.findViewById(R.id.white_list));
        H19WhiteListActivity whiteList = next(settings, H19WhiteListActivity.class);
        // This screen's toolbar is reached by id rather than by a field; its right image opens the
        // add screen.
        tap(whiteList.<XMToolbar>findViewById(R.id.toolbar).rightImg);
        H19WhiteListAddActivity family = next(whiteList, H19WhiteListAddActivity.class);
        family.name.setText("女儿");
        family.phone.setText("13700137000");
        tap(family.findViewById(R.id.confirm));
        // The add screen finishes once the server has saved the number; white-list numbers are
        // stored in the server's family table.
        waitFor(family::isFinishing);
        JsonArray numbers = rows(server.store.watch.family);
        assertEquals("女儿", numbers.get(0).getAsJsonObject().get("name").getAsString());
        // Settings stays open beneath all the screens it opened.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void frequenciesModeRestartAndUnbindReachTheWatch() throws Exception {
        H19HomeActivity home = openHome();
        // The intervals and mode screens read what the home's config answer stores.
        waitFor(() -> home.deviceConfig != null);
        tap(home.toolbar.rightImg);
        H19SettingActivity settings = next(home, H19SettingActivity.class);

        // Measuring intervals: blood pressure every 30 minutes, the others stay off.
        tap(settings.findViewById(R.id.test_frequency));
        H19TestFreqActivity freq = next(settings, H19TestFreqActivity.class);
        // With the config answered, each interval starts off, shown as 关闭.
        assertEquals("关闭", freq.<XMMyItemView>findViewById(R.id.blood_pressure).getRightContent());
        tap(freq.findViewById(R.id.blood_pressure));
        // pick(2) takes the option at index 2 of the chooser, shown as 30分钟; the server stores the
        // bare number of minutes, 30.
        pick(2);
        assertEquals("30分钟", freq.<XMMyItemView>findViewById(R.id.blood_pressure).getRightContent());
        tap(freq.findViewById(R.id.btn_commit));
        waitFor(freq::isFinishing);
        JsonObject config = rows(server.store.watch.watches).get(0).getAsJsonObject();
        assertEquals("30", config.get("bloodPressureInterval").getAsString());
        // An interval left off is stored as 0.
        assertEquals("0", config.get("heartRateInterval").getAsString());

        // Location mode: the watch's current mode is shown, power saving is chosen.
        tap(settings.findViewById(R.id.location_frequency));
        H19LocationFreqActivity mode = next(settings, H19LocationFreqActivity.class);
        // The normal-mode image is visible, marking the watch's current mode as read from the
        // config.
        assertEquals(View.VISIBLE, mode.mImgNormal.getVisibility());
        // The save row chooses power saving, and btn_commit sends the choice.
        tap(mode.findViewById(R.id.save));
        tap(mode.findViewById(R.id.btn_commit));
        waitFor(mode::isFinishing);
        // Power saving is stored as model 2.
        assertEquals(2, rows(server.store.watch.watches).get(0).getAsJsonObject().get("model").getAsInt());

        tap(settings.findViewById(R.id.restart_watch));
        // Restart only gives a toast, and the toast comes after the server answers, so the test
        // waits for it.
        waitFor(() -> "设备重启中，请稍后".equals(ShadowToast.getTextOfLatestToast()));

        tap(settings.findViewById(R.id.unbind));
        ((MessageDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        waitFor(settings::isFinishing);
        // The server store is read under its own lock, as rows does.
        synchronized (server.store) {
            // After unbinding, no device row has this watch's IMEI as its deviceCode.
            assertTrue(server.store.devices.where(d -> IMEI.equals(Table.str(d, "deviceCode"))).isEmpty());
        }
    }
}
