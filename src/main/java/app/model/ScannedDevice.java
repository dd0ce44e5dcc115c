/*
 * Wraps a scanned Bluetooth device with a name and signal strength; the one-argument constructor
 * copies the device's name and sets rssi to NO_RSSI.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

public class ScannedDevice {

    public static final int NO_RSSI = -1000;

    public final BluetoothDevice device;
    public String name;
    public int rssi;

    public ScannedDevice(BluetoothDevice device) {
        this.device = device;
        this.name = device.getName();
        this.rssi = NO_RSSI;
    }

    public boolean isSameDevice(BluetoothDevice device) {
        // Matches by hardware address, so two wrappers for the same device match even if their
        // names or rssi differ.
        return this.device.getAddress().equals(device.getAddress());
    }

    public ScannedDevice(BluetoothDevice device, String name, int rssi) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
    }
}
