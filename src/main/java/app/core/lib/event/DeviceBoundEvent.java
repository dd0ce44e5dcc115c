package app.core.lib.event;

import com.fenravel.xmhealth.warmheart.ble.WatchDevice;

/**
 * Posted once a scanned watch has been bound to the account.
 */
public class DeviceBoundEvent {
    public final WatchDevice device;

    public DeviceBoundEvent(WatchDevice device) {
        this.device = device;
    }
}
