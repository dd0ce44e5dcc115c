package com.core.app.device.sleepband.utils;

import android.content.Context;

import com.fenravel.xmhealth.R;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import app.util.DateUtils;

/**
 * Dates "yyyy.MM.dd" (SBHomeActivity turns the dots into dashes for the server), record times "yyyyMMdd HH:mm:ss"
 * (the callers cut HH:mm at 9..14 and split at the space), minutes of a day "HH:mm"; all at UTC+8, the offset
 * SBHomeActivity parses record times with.
 */
public class SleepTimeUtil {
    public static String formatDate(Date date) {
        return DateUtils.formatTimeInZone(date.getTime(), "yyyy.MM.dd", DateUtils.DEFAULT_OFFSET_MILLIS);
    }

    /** The day after a "yyyy.MM.dd" date. */
    public static String nextDay(String date) {
        try {
            return DateUtils.getTomorrowString(date, "yyyy.MM.dd");
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /** Whether record time {@code time} is later than {@code last}. */
    public static boolean isNewer(String last, String time) {
        return time.compareTo(last) > 0;
    }

    /** Minute of the day as "HH:mm"; the day's end, 1440, gives "24:00". */
    public static String minuteToTime(int minute) {
        return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
    }

    /** Minutes as "7小时30分钟". */
    public static String formatDuration(Context context, int minutes) {
        return minutes / 60 + context.getString(R.string.hour) + minutes % 60 + context.getString(R.string.minute);
    }
}
