package app.ble.device.util;

import com.fenravel.xmhealth.warmheart.ble.WatchDevice;

/**
 * The watch the app talks to over Bluetooth: set when a device is bound or picked on the home
 * page, cleared when it is unbound.
 */
public class CurrentDeviceHolder {
    private static WatchDevice device;

    public static WatchDevice getDevice() {
        return device;
    }

    public static void setDevice(WatchDevice watchDevice) {
        device = watchDevice;
    }

    public static void clear() {
        device = null;
    }

    public static boolean isBound() {
        return device != null;
    }
}
