/*
 * Holds a date and time as six int fields that start at the current local time and can be
 * overwritten one by one.
 */
package app.model;

import java.util.Calendar;

/**
 * 设备时间信息
 */
public class DeviceTime extends BaseModel {

    // 年
    public int year;

    // 月
    public int month;

    // 日
    public int day;

    // 小时
    public int hour;

    // 分
    public int minute;

    // 秒
    public int second;

    {
        // This initializer runs on every construction, before any constructor body, so each new
        // instance captures the clock at that moment in the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so for March it returns 2 and the stored month is 3, in
        // the range 1 to 12.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives the 24-hour value, 0 to 23, so 3 PM is stored as 15.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public int getSecond() {
        return second;
    }

    public int getYear() {
        return year;
    }

    /**
     * Setters change one field each with no check, so day 31 with month 2 is kept as is.
     */
    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "MyDeviceTime{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
