/*
 * Holds one sleep record: a timestamp split into fields, a length value and a list of quality
 * values, with a clone method for copies.
 */
package app.ble.device.bean;

import java.util.ArrayList;

public class SleepBean implements Cloneable {

    public long id;

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    public int length;

    public ArrayList<Integer> quality;

    @Override
    public Object clone() {
        SleepBean copy = null;
        try {
            copy = (SleepBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", len=" + length +
                ", quality=" + quality +
                '}';
    }
}
