package com.fenravel.xmhealth.warmheart.ble;

import java.util.Arrays;

/**
 * One alarm of the watch. Hour and minute stay as the BCD hex text the watch sends ("07", "30"),
 * days holds one '0'/'1' flag per bit of the day mask.
 */
public class AlarmBean {

    public boolean enable;

    public int type;

    public String hour;

    public String minute;

    public char[] days;

    @Override
    public String toString() {
        return "AlarmBean{" +
                "enable=" + enable +
                ", type=" + type +
                ", hour='" + hour + '\'' +
                ", minute='" + minute + '\'' +
                ", days=" + Arrays.toString(days) +
                '}';
    }
}
