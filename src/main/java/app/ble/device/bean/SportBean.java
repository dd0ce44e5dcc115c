/*
 * Holds one sport session: a timestamp, type, heart rate, time, steps, pace as minutes and
 * seconds, and float calorie and distance, with two helpers that format these values.
 */
package app.ble.device.bean;

public class SportBean {

    public long id;

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    public int type;

    public int heartRate;

    public long time;

    public long step;

    public int speedMinute;

    public int speedSecond;

    public float calorie;

    public float distance;

    /**
     * Uses plain float-to-string conversion with no scaling or rounding, so 1.5f gives "1.5".
     */
    public String getDistanceText() {
        return distance + "";
    }

    /**
     * Combines the pace parts into seconds, for example 5 minutes and 30 seconds gives 5 * 60 + 30
     * = 330.
     */
    public int getSpeedTotalSeconds() {
        return speedMinute * 60 + speedSecond;
    }

    @Override
    public String toString() {
        return "SportBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", type=" + type +
                ", heartRate=" + heartRate +
                ", time=" + time +
                ", step=" + step +
                ", speedMinute=" + speedMinute +
                ", speedSecond=" + speedSecond +
                ", calorie=" + calorie +
                ", distance=" + distance +
                '}';
    }
}
