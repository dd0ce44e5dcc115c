package com.fenravel.xmhealth.base;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.fenravel.xmhealth.bean.XMUserBean;

import app.api.HttpConfig;
import app.ble.BleManager;
import app.chart.UserStore;
import app.push.JPushUtils;
import app.share.ShareConfigInitializer;
import app.share.UmengInitializer;
import lib.health.core.ble.NotificationConfig;

/**
 * The application: sets up the HTTP client, the saved user, BLE, push and share once per process.
 */
public class XMApplication extends Application {

    private static XMApplication instance;

    /**
     * The logged-in user; null until a login or a saved user is loaded.
     */
    public static XMUserBean user;

    /**
     * Notification-forwarding switches sent to the band, all off until the user sets them.
     */
    public static NotificationConfig notificationConfig = new NotificationConfig();

    public static XMApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpConfig.init(this);
        user = UserStore.loadUser(this);
        BleManager.init(this);
        JPushUtils.getInstance().initCrashHandler();
        JPushUtils.getInstance().init();
        UmengInitializer.init(this);
        ShareConfigInitializer.initShareConfig(this);
        // The map SDK: map views and the geocoding and place search of the watch screens need it.
        SDKInitializer.initialize(this);
    }
}
