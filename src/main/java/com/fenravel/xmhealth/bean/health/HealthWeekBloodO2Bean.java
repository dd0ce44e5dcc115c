/*
 * Holds blood oxygen values as an int average, maximum and minimum, plus a list of Details
 * entries. Each entry gives a date string with its own average, maximum and minimum. Fields are
 * public with plain accessors, and the top-level values are stored as set, not computed from the
 * list.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthWeekBloodO2Bean {

    public int avgBloodOxygen;
    public List<Details> details;
    public int maxBloodOxygen;
    public int minBloodOxygen;

    public int getAvgBloodOxygen() {
        return avgBloodOxygen;
    }

    public List<Details> getDetails() {
        return details;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public static class Details {
        public int avgBloodOxygen;
        public String collectDt;
        public int maxBloodOxygen;
        public int minBloodOxygen;

    }
}
