/*
 * Holds one temperature record: a timestamp split into date and time fields, and the temperature
 * as text.
 */
package app.ble.device.bean;

public class TemperatureBean {

    public long id;

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    /**
     * Kept as a String, so no numeric scaling is applied.
     */
    public String temperature;

    @Override
    public String toString() {
        return "TemperatureBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", temperature='" + temperature + '\'' +
                '}';
    }
}
