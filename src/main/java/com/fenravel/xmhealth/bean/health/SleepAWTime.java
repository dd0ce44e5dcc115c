/*
 * Holds a fall and wake record: a string and a float for each, an int total and an int week. All
 * fields are public with plain accessors.
 */
package com.fenravel.xmhealth.bean.health;

public class SleepAWTime {

    public String fallData;
    /**
     * Float while totalTime is int, and the class never derives the total from the fall and wake
     * values.
     */
    public float fallTime;
    public int totalTime;
    public String wakeData;
    public float wakeTime;
    /**
     * Stored as given, with no range check.
     */
    public int week;

    public String getFallData() {
        return fallData;
    }

    public float getFallTime() {
        return fallTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getWakeData() {
        return wakeData;
    }

    public float getWakeTime() {
        return wakeTime;
    }

    public int getWeek() {
        return week;
    }

    public void setFallData(String fallData) {
        this.fallData = fallData;
    }

    public void setFallTime(float fallTime) {
        this.fallTime = fallTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setWakeData(String wakeData) {
        this.wakeData = wakeData;
    }

    public void setWakeTime(float wakeTime) {
        this.wakeTime = wakeTime;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
