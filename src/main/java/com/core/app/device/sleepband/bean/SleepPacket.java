package com.core.app.device.sleepband.bean;

import java.util.ArrayList;
import java.util.List;

/** The readings of one breath/heart block of the band (SleepDataParser.parsePacket). */
public class SleepPacket {
    private final List<HeartRate> heartRates = new ArrayList<>();
    private final List<BreathRate> breathRates = new ArrayList<>();

    public List<HeartRate> getHeartRates() {
        return heartRates;
    }

    public List<BreathRate> getBreathRates() {
        return breathRates;
    }
}
