package com.fenravel.xmhealth.warmheart.ble;

import android.bluetooth.BluetoothDevice;

/**
 * A band seen in a Bluetooth scan or picked as the current device: its address and how it
 * announced itself.
 */
public class WatchDevice implements Comparable<WatchDevice> {
    public BluetoothDevice bluetoothDevice;
    public String deviceAddress;
    public String deviceName;
    public String mac;
    public String name;
    public CharSequence model;
    public int rssi;
    public boolean connected;

    /**
     * Stronger signal first, so the nearest watch heads a scan list.
     */
    @Override
    public int compareTo(WatchDevice other) {
        return Integer.compare(other.rssi, rssi);
    }
}
