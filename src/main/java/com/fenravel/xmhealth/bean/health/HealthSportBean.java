/*
 * Holds an activity summary: an average heart rate, two double calorie figures, a date string, a
 * distance, a step count and a step target. It also holds a list of Details entries that repeat
 * calorie, date, distance, steps and target for each entry. Both the outer class and Details
 * expose public fields alongside plain getters and setters, with no validation or derived values.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthSportBean {

    public int avgHeartRate;
    /**
     * Kept separate from calorie; no code here relates the two doubles.
     */
    public double burnCalories;
    public double calorie;
    public String collectDt;
    /**
     * Null until set; the getter hands back the same list reference rather than a copy.
     */
    public List<Details> details;
    public double distance;
    public int steps;
    /**
     * No ratio of steps to this target is held or computed here; for example, 6000 steps against
     * 8000 stays two unchanged numbers.
     */
    public int targetStep;

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public double getBurnCalories() {
        return burnCalories;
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

    public void setBurnCalories(double burnCalories) {
        this.burnCalories = burnCalories;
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
     * Unlike the outer class it has no heart-rate or burnCalories field. Its only code beyond the
     * fields is the plain accessors.
     */
    public static class Details {
        public double calorie;
        public String collectDt;
        public double distance;
        public int steps;
        public int targetStep;

        public double getCalorie() {
            return calorie;
        }

        public String getCollectDt() {
            return collectDt;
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

        public void setCalorie(double calorie) {
            this.calorie = calorie;
        }

        public void setCollectDt(String collectDt) {
            this.collectDt = collectDt;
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
    }
}
