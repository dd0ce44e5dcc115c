package com.core.app.device.sleepband.utils;

import android.util.Log;

import com.core.app.device.sleepband.bean.BreathRate;
import com.core.app.device.sleepband.bean.HeartRate;
import com.core.app.device.sleepband.bean.SleepPacket;
import com.core.app.device.sleepband.bean.TurnOver;

import java.util.Arrays;
import java.util.List;

import app.util.DateUtils;

/**
 * The band's packets, as SBHomeActivity reads them: byte 0 the command, byte 1 a packet number or status, then
 * the payload. A time is 4 bytes; the callers fix its length only (turn-over period right after it), so it is
 * read as big-endian seconds since 1970.
 * Turn-over packet (21): two records at 2 and 11, each time(4) + period(4) + a byte whose 0 (at 10) ends the
 * transfer; the period is read as a big-endian unsigned count, an empty slot has time 0.
 * Breath/heart packets (23): 17 payload bytes each, four make a block: time(4) of its first minute, then 32
 * minutes of heart-rate byte + breath-rate byte (the plainest fill of the 64 bytes; 0 = no reading).
 */
public class SleepDataParser {
    private static final String TAG = "SleepDataParser";
    private static final int TIME_LENGTH = 4;
    private static final int MINUTES_PER_DAY = 1440;

    /** Byte {@code b} unsigned, shifted to byte position {@code index} of a big-endian int (0 = lowest). */
    public static int byteToInt(byte b, int index) {
        return (b & 0xFF) << (8 * index);
    }

    private static long readUnsigned(byte[] data, int offset, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) value |= (long) byteToInt(data[offset + i], length - 1 - i) & 0xFFFFFFFFL;
        return value;
    }

    public static byte[] readTimeBytes(byte[] data, int offset) {
        return Arrays.copyOfRange(data, offset, offset + TIME_LENGTH);
    }

    /** A time field as a record time "yyyyMMdd HH:mm:ss". */
    public static String formatTime(byte[] time) {
        return formatTime(readUnsigned(time, 0, TIME_LENGTH) * 1000);
    }

    private static String formatTime(long millis) {
        return DateUtils.formatTimeInZone(millis, "yyyyMMdd HH:mm:ss", DateUtils.DEFAULT_OFFSET_MILLIS);
    }

    /** A turn-over record, or null when its slot is empty or the packet too short. */
    public static TurnOver parseTurnOver(String mac, byte[] data, int timeOffset, int periodOffset) {
        if (data.length < periodOffset + 4 || readUnsigned(data, timeOffset, TIME_LENGTH) == 0) return null;
        return new TurnOver(mac, formatTime(readTimeBytes(data, timeOffset)), readUnsigned(data, periodOffset, 4));
    }

    /** A breath/heart block: one reading of each per minute from the block's time, minutes without one left out. */
    public static SleepPacket parsePacket(String mac, byte[] block) {
        SleepPacket packet = new SleepPacket();
        long start = readUnsigned(block, 0, TIME_LENGTH) * 1000;
        for (int i = TIME_LENGTH, minute = 0; i + 1 < block.length; i += 2, minute++) {
            String time = formatTime(start + minute * 60000L);
            int heart = byteToInt(block[i], 0);
            int breath = byteToInt(block[i + 1], 0);
            if (heart > 0) packet.getHeartRates().add(new HeartRate(mac, time, heart));
            if (breath > 0) packet.getBreathRates().add(new BreathRate(mac, time, breath));
        }
        return packet;
    }

    /** A sleep-data packet (20): the app keeps no such records (the analyser works from the curves), so it is logged. */
    public static void handleSleepData(byte[] data) {
        if (data.length < 2 + TIME_LENGTH) return;
        Log.i(TAG, "sleep data " + formatTime(readTimeBytes(data, 2)) + " "
                + Arrays.toString(Arrays.copyOfRange(data, 2 + TIME_LENGTH, data.length)));
    }

    /** Heart rate per minute of the "yyyy.MM.dd" date, 0 where there is no reading. */
    public static float[] heartRateCurve(List<HeartRate> records, String date) {
        float[] curve = new float[MINUTES_PER_DAY];
        for (HeartRate r : records) put(curve, date, r.getTime(), r.getHeartRate());
        return curve;
    }

    /** Breath rate per minute of the "yyyy.MM.dd" date, 0 where there is no reading. */
    public static float[] breathCurve(List<BreathRate> records, String date) {
        float[] curve = new float[MINUTES_PER_DAY];
        for (BreathRate r : records) put(curve, date, r.getTime(), r.getBreathRate());
        return curve;
    }

    private static void put(float[] curve, String date, String time, float value) {
        if (!time.startsWith(date.replace(".", ""))) return;
        curve[Integer.parseInt(time.substring(9, 11)) * 60 + Integer.parseInt(time.substring(12, 14))] = value;
    }
}
