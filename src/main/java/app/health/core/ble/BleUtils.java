package app.health.core.ble;

import android.content.Context;

import app.ble.BleManager;

/**
 * Starts the app's Bluetooth plumbing once: the BLE manager and its bound service.
 */
public class BleUtils {
    public static void init(Context context) {
        BleManager.init(context.getApplicationContext());
    }
}
