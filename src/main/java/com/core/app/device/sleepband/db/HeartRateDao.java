package com.core.app.device.sleepband.db;

import android.content.ContentValues;

import com.core.app.device.sleepband.bean.HeartRate;

import java.util.ArrayList;
import java.util.List;

/** HeartRate records of the sleep bands, kept in SleepBandDb. */
public class HeartRateDao {

    public static void save(List<HeartRate> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (HeartRate r : records) rows.add(SleepBandDb.row(r.getMac(), r.getTime(), r.getHeartRate()));
        SleepBandDb.save(SleepBandDb.HEART_RATE, rows);
    }

    /** The band's records from the start of fromDate to the start of toDate ("yyyy.MM.dd"), oldest first. */
    public static List<HeartRate> query(String mac, String fromDate, String toDate) {
        return SleepBandDb.query(SleepBandDb.HEART_RATE, mac, fromDate, toDate, (m, time, value) -> new HeartRate(m, time, (int) value));
    }

    /** Time of the newest HeartRate stored for the band, or null. */
    public static String getLastTime(String mac) {
        return SleepBandDb.getLastTime(SleepBandDb.HEART_RATE, mac);
    }
}
