/*
 * Plain settings object for a sedentary reminder: a start and end time, week value, interval,
 * minimum step count and enable flag, each a public field with a getter, setter and toString.
 */
package app.model;

/**
 * 久坐提醒
 */
public class SedentaryReminder extends BaseModel {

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
    public int intervalTime;

    /**
     * 最小步数
     */
    public int leastStep;

    /**
     * 是否启用
     */
    public boolean enable;

    /**
     * All int fields default to 0 and enable to false, so a new instance holds a disabled reminder
     * running from 00:00 to 00:00.
     */
    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getLeastStep() {
        return leastStep;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getWeek() {
        return week;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * The switch here is a boolean, whereas the heart-rate settings class stores its switch as an
     * int.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Setters store values as given with no range or order check; an end time before the start or
     * a negative step count is kept.
     */
    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setLeastStep(int leastStep) {
        this.leastStep = leastStep;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // The printed label differs from the class name; every field appears in the output.
        return "MySedentaryReminder{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", week=" + week +
                ", intervalTime=" + intervalTime +
                ", leastStep=" + leastStep +
                ", enable=" + enable +
                '}';
    }
}
