package com.core.app.watch.util;

import com.fenravel.xmhealth.warmheart.ble.WatchDevice;

/**
 * The sleep band the sleep band screen connects to, kept apart from the home page's current device
 * (CurrentDeviceHolder), which the home page reads on every connection.
 */
public class WatchDeviceHolder {
    private static WatchDevice device;

    public static WatchDevice get() {
        return device;
    }

    public static void save(WatchDevice watchDevice) {
        device = watchDevice;
    }
}
