package com.core.app.device.sleepband.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenravel.xmhealth.base.XMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The sleep band's readings on the device: one table per kind, rows (mac, time, value), one row per band and time.
 * Times are "yyyyMMdd HH:mm:ss" and dates "yyyy.MM.dd" (SleepTimeUtil), so a date without its dots is the
 * prefix of its day's times and times compare as text.
 */
class SleepBandDb extends SQLiteOpenHelper {
    static final String HEART_RATE = "heart_rate";
    static final String BREATH_RATE = "breath_rate";
    static final String TURN_OVER = "turn_over";
    private static SleepBandDb instance;

    interface Row<T> {
        T make(String mac, String time, float value);
    }

    private SleepBandDb(Context context) {
        super(context, "sleep_band.db", null, 1);
    }

    private static synchronized SQLiteDatabase db() {
        if (instance == null) instance = new SleepBandDb(XMApplication.getInstance());
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{HEART_RATE, BREATH_RATE, TURN_OVER}) {
            db.execSQL("CREATE TABLE " + table + " (mac TEXT NOT NULL, time TEXT NOT NULL, value REAL NOT NULL,"
                    + " PRIMARY KEY (mac, time))");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    static ContentValues row(String mac, String time, float value) {
        ContentValues values = new ContentValues();
        values.put("mac", mac);
        values.put("time", time);
        values.put("value", value);
        return values;
    }

    /** Stores the rows in one transaction; a row for a stored band and time replaces it. */
    static void save(String table, List<ContentValues> rows) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ContentValues values : rows) {
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The band's rows from the start of fromDate to the start of toDate, oldest first. */
    static <T> List<T> query(String table, String mac, String fromDate, String toDate, Row<T> row) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT mac, time, value FROM " + table
                        + " WHERE mac = ? AND time >= ? AND time < ? ORDER BY time",
                new String[]{mac, fromDate.replace(".", ""), toDate.replace(".", "")})) {
            while (c.moveToNext()) list.add(row.make(c.getString(0), c.getString(1), c.getFloat(2)));
        }
        return list;
    }

    /** Time of the band's newest row, or null when none is stored. */
    static String getLastTime(String table, String mac) {
        try (Cursor c = db().rawQuery("SELECT MAX(time) FROM " + table + " WHERE mac = ?", new String[]{mac})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
