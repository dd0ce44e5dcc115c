package com.core.app.device.sleepband.db;

import android.content.ContentValues;

import com.core.app.device.sleepband.bean.TurnOver;

import java.util.ArrayList;
import java.util.List;

/** TurnOver records of the sleep bands, kept in SleepBandDb. */
public class TurnOverDao {

    public static void save(List<TurnOver> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (TurnOver r : records) rows.add(SleepBandDb.row(r.getMac(), r.getTime(), r.getPeriod()));
        SleepBandDb.save(SleepBandDb.TURN_OVER, rows);
    }

    /** The band's records from the start of fromDate to the start of toDate ("yyyy.MM.dd"), oldest first. */
    public static List<TurnOver> query(String mac, String fromDate, String toDate) {
        return SleepBandDb.query(SleepBandDb.TURN_OVER, mac, fromDate, toDate, (m, time, value) -> new TurnOver(m, time, value));
    }

    /** Time of the newest TurnOver stored for the band, or null. */
    public static String getLastTime(String mac) {
        return SleepBandDb.getLastTime(SleepBandDb.TURN_OVER, mac);
    }
}
