package com.core.app.device.sleepband.bean;

/** One heart-rate reading of a sleep band: beats per minute at a time "yyyyMMdd HH:mm:ss" (SleepTimeUtil). */
public class HeartRate {
    private final String mac;
    private final String time;
    private final int heartRate;

    public HeartRate(String mac, String time, int heartRate) {
        this.mac = mac;
        this.time = time;
        this.heartRate = heartRate;
    }

    public String getMac() {
        return mac;
    }

    public String getTime() {
        return time;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
