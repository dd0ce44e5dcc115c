/*
 * Plugs into the Nordic DFU library's base service, naming DfuNotificationActivity as the screen
 * its notifications open and reporting debug mode as always on.
 */
package com.fenravel.xmhealth.ble.dfu;

import android.app.Activity;

import androidx.annotation.Nullable;

import vendor.health.app.ble.dfu.DfuNotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Dfu升级service
 */
public class DfuService extends DfuBaseService {

    @Override
    @Nullable
    public Class<? extends Activity> getNotificationTarget() {
        return DfuNotificationActivity.class;
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
