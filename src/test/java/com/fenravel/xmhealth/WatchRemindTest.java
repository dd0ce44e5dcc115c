package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.fenravel.xmhealth.activity.XMAlarmClockSetActivity;
import com.fenravel.xmhealth.activity.XMAlarmRemindActivity;
import com.fenravel.xmhealth.activity.XMSitRemindActivity;
import com.fenravel.xmhealth.activity.XMSmartClockActivity;
import com.fenravel.xmhealth.activity.XMSmartRemindActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.service.NotificationMonitorService;
import com.fenravel.xmhealth.view.XMSwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.ble.BleManager;
import band.XmBand;
import app.command.BleCommand;
import lib.health.core.ble.NotificationConfig;

/**
 * J49: the watch reminders, opened from their hub with the band connected: alarms, the sedentary
 * reminder and notification forwarding go to the band as its frames, and its answers show.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchRemindTest extends MainScreenTestBase {
    XmBand band;
    XMAlarmRemindActivity hub;

    @Before
    public void connectAndOpenTheHub() {
        band = connectedBand("C0:00:00:00:00:49");
        XMApplication.notificationConfig = new NotificationConfig();
        // Nothing in the app opens the hub: a screen starts it through its start helper.
        XMAlarmRemindActivity.start(host());
        hub = next(host(), XMAlarmRemindActivity.class);
    }

    /** A switch tapped by the user: it slides over and then tells its listener. */
    static void flip(XMSwitchView view, boolean on) {
        view.setChecked(on);
        view.viewCheckedListener.onCheckedChanged(view, on);
        idle();
    }

    @Test
    public void twoAlarmsGoToTheBandAndItsListComesBack() throws Exception {
        tap(hub.mSmartClock);
        XMSmartClockActivity list = next(hub, XMSmartClockActivity.class);
        // The list asks the band for its alarms: it has none.
        assertArrayEquals(BleCommand.buildUnbindCommand(0), band.written.get(band.written.size() - 1));
        assertEquals(0, list.adapter.getData().size());

        // 07:30 on Monday and Wednesday.
        tap(list.mToolbar.rightImg);
        XMAlarmClockSetActivity set = next(list, XMAlarmClockSetActivity.class);
        tap(set.timeChoose);
        pick(7, 30);
        tap(set.tvRemindMonday);
        tap(set.tvRemindWednesday);
        tap(set.mToolbar.rightTv);
        assertTrue(set.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // One clock record (id 35, count, id, on, type, hour and minute as BCD, days), then the end.
        byte[] saved = band.written.get(band.written.size() - 2);
        assertEquals(41, saved.length);
        assertArrayEquals(new byte[]{35, 1, 0, 1, 1, 0x07, 0x30, 0b1010}, Arrays.copyOf(saved, 8));
        assertArrayEquals(new byte[]{35, -1}, Arrays.copyOfRange(saved, 39, 41));
        // The list asks the band again, which answers with the alarm it keeps.
        assertArrayEquals(BleCommand.buildUnbindCommand(0), band.last());
        assertEquals(1, list.adapter.getData().size());

        // A medicine alarm at 21:05 on Sundays. (The save ignores a tap within a second of the last one.)
        Thread.sleep(1000);
        tap(list.mToolbar.rightImg);
        set = next(list, XMAlarmClockSetActivity.class);
        tap(set.timeChoose);
        pick(21, 5);
        tap(set.clockType);
        pick(1);
        tap(set.tvRemindSunday);
        tap(set.mToolbar.rightTv);
        saved = band.written.get(band.written.size() - 2);
        assertEquals(2 * 39 + 2, saved.length);
        assertArrayEquals(new byte[]{35, 2, 0, 1, 1, 0x07, 0x30, 0b1010}, Arrays.copyOf(saved, 8));
        assertArrayEquals(new byte[]{35, 2, 1, 1, 2, 0x21, 0x05, 0b1}, Arrays.copyOfRange(saved, 39, 47));

        layOut(list.mClockList);
        assertNotNull(findText(list.mClockList, "07:30"));
        assertNotNull(findText(list.mClockList, "普通闹钟  周一、周三"));
        assertNotNull(findText(list.mClockList, "21:05"));
        assertNotNull(findText(list.mClockList, "吃药闹钟  周日"));
    }

    @Test
    public void theSedentaryWindowGoesToTheBand() throws Exception {
        tap(hub.mSitRemind);
        XMSitRemindActivity sit = next(hub, XMSitRemindActivity.class);
        // The band's window: on, 09:00 to 18:00 on weekdays, every 60 minutes, at least 100 steps.
        assertArrayEquals(BleCommand.buildRequestData(), band.last());
        assertEquals("09:00", sit.startTime.getRightContent());
        assertEquals("18:00", sit.endTime.getRightContent());
        assertEquals("60分钟", sit.interval.getRightContent());
        assertEquals("100步", sit.minStep.getRightContent());
        assertTrue(sit.tvRemindFriday.isSelected());
        assertTrue(sit.mRemind.getSwitchView().isChecked());

        // Until 20:30, every 120 minutes, Saturdays too.
        tap(sit.endTime);
        pick(20, 30);
        tap(sit.interval);
        pick(3);
        tap(sit.tvRemindSaturday);
        tap(sit.mToolbar.rightTv);
        byte[] frame = band.last();
        assertArrayEquals(new byte[]{37, 0x09, 0x00, 0x20, 0x30, 0b1111110, 120, 100, 1}, Arrays.copyOf(frame, 9));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{0, 0x09, 0x00, 0x20, 0x30, 0b1111110, 120, 100, 1}, band.sedentary);

        // Without the band nothing is sent.
        BleManager.getInstance().disconnect();
        idle();
        int sent = band.written.size();
        tap(sit.mToolbar.rightTv);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, band.written.size());
    }

    @Test
    public void forwardingSwitchesGoToTheBandAndAWeChatMessageFollows() throws Exception {
        tap(hub.mSmartNotification);
        XMSmartRemindActivity remind = next(hub, XMSmartRemindActivity.class);
        assertFalse(remind.ivNotificationWechat.isEnabled());

        // All on: settings frame 3 with the switch byte and the flags (call, WeChat, SMS, QQ).
        flip(remind.ivNotificationTotal, true);
        assertTrue(remind.ivNotificationWechat.isChecked());
        byte[] frame = band.last();
        assertArrayEquals(new byte[]{3, 0, 0, 0, 0, 0, (byte) 0x81, 0x47, (byte) 0x80}, Arrays.copyOf(frame, 9));
        // QQ off.
        flip(remind.ivNotificationQq, false);
        frame = band.last();
        assertArrayEquals(new byte[]{(byte) 0x81, 0x07, (byte) 0x80}, Arrays.copyOfRange(frame, 6, 9));

        // A WeChat message reaches the band; a QQ one does not any more.
        NotificationMonitorService service = Robolectric.buildService(NotificationMonitorService.class).create().get();
        service.onNotificationPosted(posted("com.tencent.mm", "晚上一起吃饭"));
        byte[] text = "晚上一起吃饭".getBytes(StandardCharsets.UTF_8);
        frame = band.last();
        assertEquals(77, frame[0]);
        assertEquals(1, frame[1]);
        assertEquals(text.length, frame[2]);
        assertArrayEquals(text, Arrays.copyOfRange(frame, 3, frame.length));
        int sent = band.written.size();
        service.onNotificationPosted(posted("com.tencent.mobileqq", "在吗"));
        assertEquals(sent, band.written.size());
    }

    static StatusBarNotification posted(String pkg, String text) {
        Notification notification = new Notification();
        notification.extras.putString(Notification.EXTRA_TEXT, text);
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L);
    }

    @Test
    public void aForwardingSwitchFlippedWithoutTheBandGoesBack() throws Exception {
        tap(hub.mSmartNotification);
        XMSmartRemindActivity remind = next(hub, XMSmartRemindActivity.class);
        BleManager.getInstance().disconnect();
        idle();
        flip(remind.ivNotificationTotal, true);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        assertFalse(remind.ivNotificationTotal.isChecked());
        assertFalse(XMApplication.notificationConfig.totalOn);
    }
}
