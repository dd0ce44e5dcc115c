/*
 * Declares callbacks for a connection being made and being lost.
 */
package app.ble;

public interface BleCallback {
    void onConnected();

    void onDisconnected();
}
