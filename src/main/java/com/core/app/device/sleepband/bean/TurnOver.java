package com.core.app.device.sleepband.bean;

/** One turn-over of the sleeper: its time "yyyyMMdd HH:mm:ss" (SleepTimeUtil) and the period the band reports with it. */
public class TurnOver {
    private final String mac;
    private final String time;
    private final float period;

    public TurnOver(String mac, String time, float period) {
        this.mac = mac;
        this.time = time;
        this.period = period;
    }

    public String getMac() {
        return mac;
    }

    public String getTime() {
        return time;
    }

    public float getPeriod() {
        return period;
    }
}
