package com.core.app.device.sleepband.bean;

/**
 * A run of minutes at one sleep level (SleepReport: 0 awake, 1 light, 2 deep) for the sleep view; times "HH:mm",
 * duration in minutes, index the 1-based number of the stretch of readings the run starts.
 */
public class SleepSegment {
    private byte level;
    private String startTime;
    private String endTime;
    private int duration;
    private String index;

    public byte getLevel() {
        return level;
    }

    public int getDuration() {
        return duration;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
