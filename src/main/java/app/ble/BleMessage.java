/*
 * Holds one Bluetooth message: a name, a payload, an address and a text message, with plain
 * accessors.
 */
package app.ble;

public class BleMessage {
    public String name;
    public byte[] data;
    public String address;
    public String message;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    // The address field carries the action name (e.g. "...ble.service.onDescriptorWrite").
    public String getAction() {
        return address;
    }

    /**
     * setAction and setAddress write the same field, so each replaces the other's value, and
     * getAddress then returns the action.
     */
    public void setAction(String action) {
        this.address = action;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
