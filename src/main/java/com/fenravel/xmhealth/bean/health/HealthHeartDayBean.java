/*
 * Holds avg, max and min heart rate and a heartRateStatus as ints, plus a Details list with one
 * heartRate per collectDt. Details has public fields only and no accessors, and
 * HealthHomeBean.HeartRate reuses it for its own list.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthHeartDayBean {
    public int avgHeartRate;
    public int heartRateStatus;
    public int maxHeartRate;
    public int minHeartRate;
    public List<Details> details;

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    /**
     * Returns the stored list reference, which is null until setDetails runs.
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

    public static class Details {
        public String collectDt; // 采集时间
        public int heartRate;

    }
}
