/*
 * Holds a sleep record as plain data: a date string, start and end time strings, several integer
 * durations, a quality score, a target, and a list of Details entries. Each Details entry pairs a
 * start and end time string with two integers. Every field is public and also has a plain getter
 * and setter, so callers can use either route. Nothing checks any value or derives one value from
 * another.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthSleepDayBean {

    public String collectDt;
    public int deepDuration;
    /**
     * Stays null until it is set, and getDetails returns the stored reference itself, so any
     * change made through that list shows up in this bean.
     */
    public List<Details> details;
    public String endTime;
    public int fallDuration;
    public int lightDuration;
    public int sleepQuality;
    public String startTime;
    public int targetDuration;
    /**
     * Stored as given; no code here checks it against the deep, light or fall durations, so the
     * four values can disagree.
     */
    public int totalDuration;

    public String getCollectDt() {
        return collectDt;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public List<Details> getDetails() {
        return details;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFallDuration() {
        return fallDuration;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTargetDuration() {
        return targetDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setCollectDt(String collectDt) {
        this.collectDt = collectDt;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFallDuration(int fallDuration) {
        this.fallDuration = fallDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTargetDuration(int targetDuration) {
        this.targetDuration = targetDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * Has no accessors, so its four fields can only be read and written directly.
     */
    public static class Details {
        public String endTime;
        public String startTime;
        public int status;
        public int statusQty;

    }
}
