/*
 * Maps rows of string key/value pairs, one row per reading, onto record beans field by field,
 * keeping row order and the raw string values; no number is parsed or checked here. The five
 * static methods share no state, so they can be called in any order and from any thread that owns
 * its own input list.
 */
package health.app.core.ble;

import com.fenravel.xmhealth.bean.HeartRateData;
import com.fenravel.xmhealth.bean.HrvData;
import com.fenravel.xmhealth.bean.SleepData;
import com.fenravel.xmhealth.bean.TempData;
import com.fenravel.xmhealth.bean.TotalData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the "dicData" rows of the band's history replies (see app.command.ResolveUtil) into the
 * record beans the home page uploads. A null list gives an empty result.
 */
public class DicParser {

    /** Daily totals (dataType "24"): date, step, distance, calories, goal, ExerciseTime. */
    public static List<TotalData> parseTotal(List<Map<String, String>> rows) {
        List<TotalData> list = new ArrayList<>();
        // Returning before the loop still hands back a new, mutable ArrayList, so callers can add
        // to or iterate the result without a null check.
        if (rows == null) return list;
        // Each row yields exactly one bean, so the result has the same size and order as rows; a
        // null element inside rows would throw NullPointerException at row.get.
        for (Map<String, String> row : rows) {
            TotalData data = new TotalData();
            // A key absent from a row leaves the matching field null, because Map.get returns
            // null; present values are stored as sent, so a step of "1234" stays the string
            // "1234".
            data.totalDate = row.get("date");
            data.totalStep = row.get("step");
            data.totalDistance = row.get("distance");
            data.totalCal = row.get("calories");
            data.goal = row.get("goal");
            data.totalTime = row.get("ExerciseTime");
            list.add(data);
        }
        return list;
    }

    /** Temperatures (dataType "36"): strDate, temperature. */
    public static List<TempData> parseTemp(List<Map<String, String>> rows) {
        List<TempData> list = new ArrayList<>();
        if (rows == null) return list;
        for (Map<String, String> row : rows) {
            TempData data = new TempData();
            // Temperature rows carry their time under strDate rather than the date key used by the
            // totals, heart-rate and HRV rows.
            data.date = row.get("strDate");
            data.temp = row.get("temperature");
            list.add(data);
        }
        return list;
    }

    /** Single heart-rate readings (dataType "28"): date, onceHeartValue. */
    public static List<HeartRateData> parseHeartRate(List<Map<String, String>> rows) {
        List<HeartRateData> list = new ArrayList<>();
        if (rows == null) return list;
        for (Map<String, String> row : rows) {
            HeartRateData data = new HeartRateData();
            data.date = row.get("date");
            data.hr = row.get("onceHeartValue");
            list.add(data);
        }
        return list;
    }

    /** Sleep blocks (dataType "26"): arrayDetailSleepData (start), arraySleepQuality (values). */
    public static List<SleepData> parseSleep(List<Map<String, String>> rows) {
        List<SleepData> list = new ArrayList<>();
        if (rows == null) return list;
        for (Map<String, String> row : rows) {
            SleepData data = new SleepData();
            // The whole sleep block is kept as two strings, so any splitting of the start and
            // quality values is left to whoever reads the bean.
            data.date = row.get("arrayDetailSleepData");
            data.sleep = row.get("arraySleepQuality");
            list.add(data);
        }
        return list;
    }

    /** HRV readings (dataType "37"): date, hrv. */
    public static List<HrvData> parseHrv(List<Map<String, String>> rows) {
        List<HrvData> list = new ArrayList<>();
        if (rows == null) return list;
        for (Map<String, String> row : rows) {
            HrvData data = new HrvData();
            data.date = row.get("date");
            data.hrv = row.get("hrv");
            list.add(data);
        }
        return list;
    }
}
