package com.core.app.device.sleepband.db;

import android.content.ContentValues;

import com.core.app.device.sleepband.bean.BreathRate;

import java.util.ArrayList;
import java.util.List;

/** BreathRate records of the sleep bands, kept in SleepBandDb. */
public class BreathRateDao {

    public static void save(List<BreathRate> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (BreathRate r : records) rows.add(SleepBandDb.row(r.getMac(), r.getTime(), r.getBreathRate()));
        SleepBandDb.save(SleepBandDb.BREATH_RATE, rows);
    }

    /** The band's records from the start of fromDate to the start of toDate ("yyyy.MM.dd"), oldest first. */
    public static List<BreathRate> query(String mac, String fromDate, String toDate) {
        return SleepBandDb.query(SleepBandDb.BREATH_RATE, mac, fromDate, toDate, (m, time, value) -> new BreathRate(m, time, (int) value));
    }
}
