/*
 * Holds a day's activity totals: average heart rate, calorie, a date string, distance, steps and
 * step target. It also holds a list of Details entries that each carry only an average heart rate,
 * a date string and a step count. All fields are public with plain getters and setters, and
 * nothing is computed or checked.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthSportDayBean {

    public int avgHeartRate;
    public double calorie;
    public String collectDt;
    /**
     * Null until setDetails runs. No code here sums these entries into steps or avgHeartRate, so
     * the stored totals and the list can disagree.
     */
    public List<Details> details;
    public double distance;
    public int steps;
    public int targetStep;

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public double getCalorie() {
        return calorie;
    }

    public String getCollectDt() {
        return collectDt;
    }

    public List<Details> getDetails() {
        return details;
    }

    public double getDistance() {
        return distance;
    }

    public int getSteps() {
        return steps;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setCollectDt(String collectDt) {
        this.collectDt = collectDt;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    /**
     * Carries fewer fields than HealthSportBean.Details, with no calorie, distance or target.
     */
    public static class Details {

        public int avgHeartRate;
        public String collectDt;
        public int steps;

        public int getAvgHeartRate() {
            return avgHeartRate;
        }

        public String getCollectDt() {
            return collectDt;
        }

        public int getSteps() {
            return steps;
        }

        public void setAvgHeartRate(int avgHeartRate) {
            this.avgHeartRate = avgHeartRate;
        }

        public void setCollectDt(String collectDt) {
            this.collectDt = collectDt;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }
    }
}
