/*
 * Holds a weekly sleep summary as four integer durations and a list of Details entries. Each entry
 * carries a date string, start and end time strings, and integer durations, quality and target,
 * like the day bean's top level. Fields are public with plain getters and setters and no checks.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthSleepWeekBean {
    public int deepDuration;
    public List<Details> details;
    public int fallDuration;
    public int lightDuration;
    public int totalDuration;

    public int getDeepDuration() {
        return deepDuration;
    }

    public List<Details> getDetails() {
        return details;
    }

    public int getFallDuration() {
        return fallDuration;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setFallDuration(int fallDuration) {
        this.fallDuration = fallDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * A separate class from HealthSleepDayBean.Details despite sharing the simple name. It has
     * only public fields and no accessors.
     */
    public static class Details {
        public String collectDt;
        public int deepDuration;
        public String endTime;
        public int fallDuration;
        public int lightDuration;
        public int sleepQuality;
        public String startTime;
        public int targetDuration;
        public int totalDuration;

    }
}
