/*
 * Listens to posted system notifications and forwards the text of some of them to a connected BLE
 * device. onNotificationPosted drops notifications that cannot be cleared, and all notifications
 * while the shared notificationConfig is missing or switched off. It then matches the posting
 * package against the WeChat and QQ names together with their per-app flags. forwardNotification
 * turns the type and text into a byte command, and uploadData writes it only while BleManager
 * reports a connection.
 */
package com.fenravel.xmhealth.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.fenravel.xmhealth.base.XMApplication;

import app.ble.device.util.BleLogger;
import app.ble.BleManager;
import lib.health.core.ble.NotificationConfig;
import common.base.app.device.NotifyType;
import app.command.BleCommand;
import app.model.NotificationMessage;

public class NotificationMonitorService extends NotificationListenerService {
    public static String wechatPackage = "com.tencent.mm";
    public static String facebookPackage = "com.facebook";
    public static String whatsappPackage = "com.whatsapp";
    public static String telegramPackage = "telegram";
    public static String qqPackage = "com.tencent.mobileqq";

    /**
     * content may be null when the notification carries no text extra.
     */
    private void forwardNotification(int type, String content) {
        NotificationMessage message = new NotificationMessage();
        message.content = content;
        message.type = type;
        uploadData(BleCommand.buildNotificationMessage(message));
    }

    /**
     * When the device is disconnected or the command is null, the data is dropped without
     * retrying.
     */
    public void uploadData(byte[] hdpData) {
        if (!BleManager.getInstance().isConnected()) {
            return;
        }
        if (hdpData == null) return;
        BleManager.getInstance().writeData(hdpData);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        String pkg = sbn.getPackageName();

        BleLogger.getInstance().log("onNotificationPosted : " + pkg);

        if (!sbn.isClearable()) // 只处理可清除的通知
            return;

        // Read on every notification, so a change to the config applies from the next one.
        NotificationConfig config = XMApplication.notificationConfig;
        if(config == null || !config.totalOn) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        String title = extras.getString(Notification.EXTRA_TITLE);// 提取Title区域
        CharSequence textSeq = extras.getCharSequence(Notification.EXTRA_TEXT);//提取Text区域
        // EXTRA_TEXT may hold styled text; toString keeps only the characters, and missing text
        // stays null.
        String text = textSeq != null ? textSeq.toString() : null;
        // Only an exact package match counts, and only the text is sent.
        if (wechatPackage.equals(pkg) && config.wechatOn) {
            forwardNotification(NotifyType.WECHAT, text);
        }  else if(qqPackage.equals(pkg) && config.qqOn) {
            forwardNotification(NotifyType.QQ, text);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
