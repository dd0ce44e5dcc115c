package com.core.app.device.sleepband.bean;

/** One breath-rate reading of a sleep band: breaths per minute at a time "yyyyMMdd HH:mm:ss" (SleepTimeUtil). */
public class BreathRate {
    private final String mac;
    private final String time;
    private final int breathRate;

    public BreathRate(String mac, String time, int breathRate) {
        this.mac = mac;
        this.time = time;
        this.breathRate = breathRate;
    }

    public String getMac() {
        return mac;
    }

    public String getTime() {
        return time;
    }

    public int getBreathRate() {
        return breathRate;
    }
}
