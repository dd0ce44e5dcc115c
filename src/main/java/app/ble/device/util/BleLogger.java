package app.ble.device.util;

import android.util.Log;

/**
 * Debug log of the Bluetooth traffic, under one tag.
 */
public class BleLogger {
    private static final String TAG = "BleLogger";
    private static final BleLogger INSTANCE = new BleLogger();

    public static BleLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.d(TAG, msg);
    }
}
