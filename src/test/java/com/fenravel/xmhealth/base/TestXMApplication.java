package com.fenravel.xmhealth.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

/**
 * Robolectric runs this in place of XMApplication (its "Test" + name rule). Robolectric answers a
 * bind with a null binder; there is no BLE hardware here, so the BLE service is declared
 * unbindable and BleManager works as if the service never connected.
 */
public class TestXMApplication extends XMApplication {

    @Override
    public void onCreate() {
        shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.fenravel.xmhealth.ble.BleService"));
        super.onCreate();
    }
}
