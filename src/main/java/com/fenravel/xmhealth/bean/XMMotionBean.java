package com.fenravel.xmhealth.bean;

/**
 * One day of activity from /collect/motion: calories, distance, heart rate and steps against the
 * user's step target.
 */
public class XMMotionBean {

    public String burnCalories;
    public String distance;
    public int heartRate;
    public int steps;
    public int targetStep;

    public String getBurnCalories() {
        return burnCalories;
    }

    public String getDistance() {
        return distance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getSteps() {
        return steps;
    }

    public int getTargetStep() {
        return targetStep;
    }
}
