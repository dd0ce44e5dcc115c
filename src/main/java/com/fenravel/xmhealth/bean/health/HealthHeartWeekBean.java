/*
 * Matches HealthHeartDayBean at the top level, but each Details entry holds an avg, max and min
 * heart rate for its collectDt instead of a single heartRate. These Details also have getters and
 * setters next to their public fields.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthHeartWeekBean {

    /**
     * All values are ints that default to 0, so an unset max or min reads as zero. Nothing checks
     * that min ≤ avg ≤ max, either here or in each Details entry.
     */
    public int avgHeartRate;
    public int heartRateStatus;
    public int maxHeartRate;
    public int minHeartRate;
    public List<Details> details;


    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    /**
     * Returns the list itself rather than a copy, so edits through it change this bean.
     */
    public List<Details> getDetails() {
        return details;
    }

    public int getHeartRateStatus() {
        return heartRateStatus;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setHeartRateStatus(int heartRateStatus) {
        this.heartRateStatus = heartRateStatus;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    /**
     * A separate type from HealthHeartDayBean.Details, so code that reads the day entries'
     * heartRate field will not compile against these entries.
     */
    public static class Details {

        public int avgHeartRate;
        public String collectDt;
        public int maxHeartRate;
        public int minHeartRate;

        public int getAvgHeartRate() {
            return avgHeartRate;
        }

        public String getCollectDt() {
            return collectDt;
        }

        public int getMaxHeartRate() {
            return maxHeartRate;
        }

        public int getMinHeartRate() {
            return minHeartRate;
        }

        public void setAvgHeartRate(int avgHeartRate) {
            this.avgHeartRate = avgHeartRate;
        }

        public void setCollectDt(String collectDt) {
            this.collectDt = collectDt;
        }

        public void setMaxHeartRate(int maxHeartRate) {
            this.maxHeartRate = maxHeartRate;
        }

        public void setMinHeartRate(int minHeartRate) {
            this.minHeartRate = minHeartRate;
        }
    }
}
