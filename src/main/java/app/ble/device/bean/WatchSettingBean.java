package app.ble.device.bean;

/**
 * Watch settings as read from a 9-byte settings packet. raw is that packet, sent back with only
 * the header changed; the ANCS bits are the notification switches, bit 0 first.
 */
public class WatchSettingBean {

    public byte[] raw;

    public int firstFlag;

    public int secondFlag;

    public boolean thirdEnabled;

    public boolean sixthEnabled;

    public char[] ancsBits;

    public boolean ancsBit0;

    public boolean ancsBit1;

    public boolean ancsBit2;

    public boolean ancsBit3;

    public boolean ancsBit4;

    public boolean ancsBit5;

    public boolean ancsBit6;
}
