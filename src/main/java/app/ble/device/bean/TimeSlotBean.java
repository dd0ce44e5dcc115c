/*
 * Holds a time slot as start and end hours and minutes in ints.
 */
package app.ble.device.bean;

public class TimeSlotBean {

    public int startHour;

    public int startMinute;

    public int endHour;

    public int endMinute;

    @Override
    public String toString() {
        return "TimeSlotBean{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
