/*
 * Bundles one group of values per metric into a single object: eight fields, each a nested holder
 * class or a HealthSleepDayBean, with getters and setters. Several nested holders reuse the
 * Details types of standalone beans (HealthBloodO2Bean, HealthBloodPressureBean,
 * HealthHeartDayBean, HealthHrvDayBean and HealthTemBean). A change to any of those Details
 * classes therefore also changes what these lists hold. The nested classes expose public fields
 * only.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthHomeBean {

    /**
     * Each of the eight fields is null until set, so a caller must check a group for null before
     * reading its fields.
     */
    public Blood_oxygen blood_oxygen;
    public Blood_pressure blood_pressure;
    public Fatigue fatigue;
    public HeartRate heart_rate;
    public Hrv hrv;
    public Motion motion;
    public HealthSleepDayBean sleep;
    public Temperature temperature;

    public Blood_oxygen getBlood_oxygen() {
        return blood_oxygen;
    }

    public Blood_pressure getBlood_pressure() {
        return blood_pressure;
    }

    public Fatigue getFatigue() {
        return fatigue;
    }

    public HeartRate getHeart_rate() {
        return heart_rate;
    }

    public Hrv getHrv() {
        return hrv;
    }

    public Motion getMotion() {
        return motion;
    }

    public HealthSleepDayBean getSleep() {
        return sleep;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public void setBlood_oxygen(Blood_oxygen blood_oxygen) {
        this.blood_oxygen = blood_oxygen;
    }

    public void setBlood_pressure(Blood_pressure blood_pressure) {
        this.blood_pressure = blood_pressure;
    }

    public void setFatigue(Fatigue fatigue) {
        this.fatigue = fatigue;
    }

    public void setHeart_rate(HeartRate heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setHrv(Hrv hrv) {
        this.hrv = hrv;
    }

    public void setMotion(Motion motion) {
        this.motion = motion;
    }

    public void setSleep(HealthSleepDayBean sleep) {
        this.sleep = sleep;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    public static class Blood_oxygen {

        /**
         * These summaries are ints while each Details bloodOxygen is a float, so comparing them
         * needs a conversion.
         */
        public int avgBloodOxygen;
        public int maxBloodOxygen;
        public int minBloodOxygen;
        public List<HealthBloodO2Bean.Details> details;

    }

    public static class Blood_pressure {

        /**
         * Holds only analysisResult and the averages; unlike HealthBloodPressureBean, it has no
         * max or min fields.
         */
        public int analysisResult;
        public int avgDp;
        public int avgSp;
        public List<HealthBloodPressureBean.Details> details;

    }

    public static class Fatigue {

        /**
         * Has the same field set as HealthPressureBean but no accessors, so values move between
         * the two only by copying each field.
         */
        public int avgFatigue;
        public int fatigueStatus;
        public int maxFatigue;
        public int minFatigue;
        public int scale1;
        public int scale2;
        public int scale3;
        public int scale4;

    }

    public static class HeartRate {

        public int avgHeartRate;
        public int heartRateStatus;
        public int maxHeartRate;
        public int minHeartRate;
        public List<HealthHeartDayBean.Details> details;

    }

    public static class Hrv {

        /**
         * Matches the fields of HealthHrvDayBean, including its Details list, yet is a distinct
         * type that cannot be assigned to or from it.
         */
        public int avgHrv;
        public int hrvStatus;
        public int maxHrv;
        public int minHrv;
        public int scale1;
        public int scale2;
        public int scale3;
        public int scale4;
        public List<HealthHrvDayBean.Details> details;

    }

    public static class Motion {

        public int steps;
        public int targetSteps;

    }

    public static class Temperature {

        /**
         * These are floats, unlike the int summaries of the other groups. The temperature field
         * sits beside avg, max and min, and nothing links it to them.
         */
        public float avgTemperature;
        public float maxTemperature;
        public float minTemperature;
        public float temperature;
        public List<HealthTemBean.Details> details;

    }
}
