package com.fenravel.xmhealth.bean.h19;

import java.util.List;

/**
 * A watch alarm as the server keeps it (/device/watch/alarm/...): name, "HH:mm" time, the seven
 * days it repeats on and whether it is on.
 */
public class H19AlarmBean {
    private int id;
    private String name;
    private String time;
    private List<WeekBean> week;
    private boolean status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<WeekBean> getWeek() {
        return week;
    }

    public void setWeek(List<WeekBean> week) {
        this.week = week;
    }

    public boolean isStatus() {
        return status;
    }

    /** One day of the week: its label and whether the alarm rings on it. */
    public static class WeekBean {
        private String key;
        private boolean value;

        public WeekBean(String key, boolean value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public boolean isValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }
}
