// Stand-in for the sleep-analysis SDK's SleepReport. Minutes are indexes into the analysed per-minute
// curves; quality levels are 0 awake, 1 light sleep, 2 deep sleep, one byte per minute of a sleep period.
package com.sleep.analysis;

import java.util.ArrayList;
import java.util.List;

public class SleepReport {
    public static final byte AWAKE = 0;
    public static final byte LIGHT = 1;
    public static final byte DEEP = 2;

    final List<byte[]> qualityList = new ArrayList<>();
    final List<Segment> segments = new ArrayList<>();
    final List<Integer> startTimes = new ArrayList<>();
    final List<Integer> endTimes = new ArrayList<>();
    int deepSleep;
    int lightSleep;
    int wakeMinutes;
    int awakeCount;
    float organValue;
    float gallopCount;
    float apneaCount;
    float mouthOpenCount;
    float[] breathDataArray;

    /** Minutes asleep (light + deep). */
    public int getSleepMinutes() {
        return deepSleep + lightSleep;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    /** Minutes awake inside the sleep periods. */
    public int getWakeMinutes() {
        return wakeMinutes;
    }

    /** Times the sleeper woke up inside a sleep period. */
    public int getAwakeCount() {
        return awakeCount;
    }

    /** Mean heart rate while asleep. */
    public float getOrganValue() {
        return organValue;
    }

    /** Minutes asleep with a heart rate above 100. */
    public float getGallopCount() {
        return gallopCount;
    }

    /** Minutes asleep with a breath rate below 8. */
    public float getApneaCount() {
        return apneaCount;
    }

    /** Minutes asleep with a breath rate above 24. */
    public float getMouthOpenCount() {
        return mouthOpenCount;
    }

    public List<byte[]> getQualityList() {
        return qualityList;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public List<Integer> getStartTimes() {
        return startTimes;
    }

    public List<Integer> getEndTimes() {
        return endTimes;
    }

    public float[] getBreathDataArray() {
        return breathDataArray;
    }

    /** One sleep period: the first minute of each stretch with data it was joined from. */
    public static class Segment {
        final int[] startMinutes;

        Segment(int[] startMinutes) {
            this.startMinutes = startMinutes;
        }

        public int[] getStartMinutes() {
            return startMinutes;
        }
    }
}
