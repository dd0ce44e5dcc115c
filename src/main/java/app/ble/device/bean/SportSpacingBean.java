/*
 * Holds a sport reminder setting: start and end times as strings, a days array, a spacing value, a
 * step value and an enable flag.
 */
package app.ble.device.bean;

import java.util.Arrays;

public class SportSpacingBean {

    public String startHour;

    public String startMinute;

    public String endHour;

    public String endMinute;

    /**
     * Printed through Arrays.toString, so the log lists each char rather than an array reference.
     */
    public char[] days;

    public int spacing;

    public int step;

    public boolean enable;

    @Override
    public String toString() {
        return "SportSpacingBean{" +
                "startHour='" + startHour + '\'' +
                ", startMinute='" + startMinute + '\'' +
                ", endHour='" + endHour + '\'' +
                ", endMinute='" + endMinute + '\'' +
                ", days=" + Arrays.toString(days) +
                ", spcaing=" + spacing +
                ", step=" + step +
                ", enable=" + enable +
                '}';
    }
}
