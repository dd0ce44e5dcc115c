/*
 * Collects the readings of one band sync into a single request body. The caller fills it through
 * the setters, one list per kind of reading, and then the whole object is serialized, each field's
 * name becoming its JSON key. Kinds that are not set stay null, and each nested bean is a plain
 * holder of a time string and its value.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * Body of collect/upload/mobile (sent as JSON through Gson): the band (or sleep band) readings of one sync. type is
 * 0 for a sync the user started, 1 for the timer's.
 */
public class XMUpLoadBean {
    public int type;
    public int deviceId;
    /**
     * A single StepBean, beside stepList, which holds many of the same type; a change to StepBean
     * alters both parts of the body.
     */
    public StepBean steps;
    public List<StepBean> stepList;
    /**
     * Each list below has no initializer and stays null until its setter runs, so a body may carry
     * only some kinds of reading.
     */
    public List<HeartRateBean> heartRate;
    public List<TemperatureBean> temperature;
    public List<HrvBean> hrv;
    public List<SleepBean> sleepList;
    public List<BreathRateBean> breathRate;
    public List<TurnOverBean> turnOver;

    public void setType(int type) {
        this.type = type;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setSteps(StepBean steps) {
        this.steps = steps;
    }

    public void setStepList(List<StepBean> stepList) {
        this.stepList = stepList;
    }

    public void setBreathRate(List<BreathRateBean> breathRate) {
        this.breathRate = breathRate;
    }

    public void setTurnOver(List<TurnOverBean> turnOver) {
        this.turnOver = turnOver;
    }

    public void setHeartRate(List<HeartRateBean> heartRate) {
        this.heartRate = heartRate;
    }

    public void setTemperature(List<TemperatureBean> temperature) {
        this.temperature = temperature;
    }

    public void setHrv(List<HrvBean> hrv) {
        this.hrv = hrv;
    }

    public void setSleepList(List<SleepBean> sleepList) {
        this.sleepList = sleepList;
    }

    /**
     * Every value here, steps included, is a String, so it goes out as JSON text rather than a
     * number; numbers must be turned into text before they are set.
     */
    public static class StepBean {
        public String dateTime;
        public String steps;
        public String calorie;
        public String distance;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setSteps(String steps) {
            this.steps = steps;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    public static class HeartRateBean {
        public String dateTime;
        public String heartRate;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }
    }

    /** A sleep band's breath rate (breaths a minute) at a time. */
    public static class BreathRateBean {
        public String dateTime;
        /**
         * An int, unlike the String values of the step, heart-rate, temperature and HRV beans, so
         * it is written as a JSON number.
         */
        public int breathRate;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setBreathRate(int breathRate) {
            this.breathRate = breathRate;
        }
    }

    /** A sleep band's turn-over: when, and how long the body moved (seconds, at most 20). */
    public static class TurnOverBean {
        public String dateTime;
        /**
         * Also an int and so a JSON number; the bound of 20 seconds in the comment above is not
         * enforced by the setter.
         */
        public int periodTime;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setPeriodTime(int periodTime) {
            this.periodTime = periodTime;
        }
    }

    public static class TemperatureBean {
        public String dateTime;
        public String temperature;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }

    public static class HrvBean {
        public String dateTime;
        public String hrv;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setHrv(String hrv) {
            this.hrv = hrv;
        }
    }

    public static class SleepBean {
        public String dateTime;
        /** The minute-by-minute sleep values, comma-separated. */
        public String qualityArr;
        public String qualityType;
        /**
         * The only int in SleepBean; dateTime, qualityArr and qualityType are all text.
         */
        public int timeDiff;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setQualityArr(String qualityArr) {
            // Takes the whole comma-separated string as given; nothing here splits or checks it.
            this.qualityArr = qualityArr;
        }

        public void setQualityType(String qualityType) {
            this.qualityType = qualityType;
        }

        public void setTimeDiff(int timeDiff) {
            this.timeDiff = timeDiff;
        }
    }
}
