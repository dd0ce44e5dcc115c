/*
 * Carries one HRV record: a timestamp split into date and time fields, plus an hrv value and a
 * fatigue value.
 */
package app.ble.device.bean;

public class HrvBean {

    public long id;

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    public int hrv;

    public int fatigue;

    @Override
    public String toString() {
        return "HrvBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", hrv=" + hrv +
                ", fatigue=" + fatigue +
                '}';
    }
}
