/*
 * Wraps one WatchDevice. The no-arg constructor leaves device null until setDevice is called,
 * while the other constructor sets it directly.
 */
package app.watch.model;

import com.fenravel.xmhealth.warmheart.ble.WatchDevice;

public class DeviceHolder {
    public WatchDevice device;

    public DeviceHolder() {}

    public WatchDevice getDevice() {
        return device;
    }

    public void setDevice(WatchDevice device) {
        this.device = device;
    }

    public DeviceHolder(WatchDevice device) {
        this.device = device;
    }
}
