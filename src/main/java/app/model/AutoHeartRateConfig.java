/*
 * Plain settings object for automatic heart-rate monitoring: a switch, a start and end time of
 * day, a week value and an interval, all stored as ints with getters, setters and a readable
 * toString.
 */
package app.model;

/**
 * 自动心率监测设置
 */
public class AutoHeartRateConfig extends BaseModel {

    /**
     * 开关
     */
    public int open;

    /**
     * 开始小时
     */
    public int startHour;

    /**
     * 开始分钟
     */
    public int startMinute;

    /**
     * 结束小时
     */
    public int endHour;

    /**
     * 结束分钟
     */
    public int endMinute;

    /**
     * 星期
     */
    public int week;

    /**
     * 时间间隔
     */
    public int time;

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getOpen() {
        return open;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getTime() {
        return time;
    }

    public int getWeek() {
        return week;
    }

    /**
     * Setters store values exactly as given with no range or order check, so an end time before
     * the start, or hour 25, is kept; the public fields can also be written directly.
     */
    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name, so search logs for that label rather than
        // the class name.
        return "MyAutomaticHRMonitoring{" +
                "open=" + open +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", week=" + week +
                ", time=" + time +
                '}';
    }
}
