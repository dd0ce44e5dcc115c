/*
 * Carries one heart-rate record: a timestamp split into separate date and time fields, a single
 * rate value and a list of rate readings.
 */
package app.ble.device.bean;

import java.util.ArrayList;

public class HeartRateBean {

    public long id;

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    public int rateValue;

    /**
     * Can hold many readings next to the single rateValue, and may be null.
     */
    public ArrayList<Integer> rateList;

    @Override
    public String toString() {
        return "HeartRateBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", rateValue=" + rateValue +
                ", rateList=" + rateList +
                '}';
    }
}
