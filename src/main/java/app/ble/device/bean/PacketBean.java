/*
 * Holds one received Bluetooth packet as a length, a type byte and a payload.
 */
package app.ble.device.bean;

/**
 *  蓝牙收到的数据
 */
public class PacketBean {

    public static final byte MODE_0 = 0;

    public static final byte MODE_1 = 1;

    public static final byte MODE_2 = 2;

    public int length;

    public byte type;

    public byte[] payload;

}
