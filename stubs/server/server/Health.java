// Local replacement backend: the health screens' figures, computed from the readings stored by
// /collect/upload/mobile: a day's activity and night's sleep, heart-rate and blood-pressure history.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Health {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/collect/motion", r -> {
            long me = owner(r);
            String day = HealthMore.date(r.need("day")).toString();
            long steps = 0;
            double calorie = 0, distance = 0;
            for (JsonObject row : st.steps.where(x -> Table.num(x, "userId") == me && day.equals(Table.str(x, "day")) && ofDevice(r, x))) {
                steps += Table.num(row, "steps");
                calorie += Double.parseDouble(Table.str(row, "calorie"));
                distance += Double.parseDouble(Table.str(row, "distance"));
            }
            List<JsonObject> rates = st.heartRates.where(x -> Table.num(x, "userId") == me && Table.str(x, "dateTime").startsWith(day) && ofDevice(r, x));
            JsonObject out = new JsonObject();
            out.addProperty("burnCalories", plain(calorie));
            out.addProperty("distance", plain(distance));
            out.addProperty("heartRate", Math.round(average(rates, "heartRate")));
            out.addProperty("steps", steps);
            out.addProperty("targetStep", Table.num(r.user(), "targetStep"));
            return out;
        });
        s.route("/collect/sleep", r -> sleep(st, r, HealthMore.date(r.need("day")), r.user()));
        s.route("/device/heartRate", r -> {
            List<JsonObject> rows = inRange(st.heartRates, r);
            JsonObject out = new JsonObject();
            out.addProperty("maxHeartRate", rows.stream().mapToLong(x -> Table.num(x, "heartRate")).max().orElse(0));
            out.addProperty("minHeartRate", rows.stream().mapToLong(x -> Table.num(x, "heartRate")).min().orElse(0));
            out.addProperty("avgHeartRate1", Math.round(average(rows, "heartRate")));
            out.add("collectList", series(rows, r.str("groupBy"), "heartRate"));
            return out;
        });
        s.route("/device/bloodPressure", r -> {
            List<JsonObject> rows = inRange(st.bloodPressures, r);
            long me = owner(r);
            // The latest reading of all, so each period's page reports the same one.
            JsonObject last = st.bloodPressures.where(x -> Table.num(x, "userId") == me).stream()
                    .max(Comparator.comparing((JsonObject x) -> Table.str(x, "dateTime"))).orElse(new JsonObject());
            JsonObject out = new JsonObject();
            out.addProperty("lastSystolicPressure", Table.num(last, "systolicPressure"));
            out.addProperty("lastDiastolicPressure", Table.num(last, "diastolicPressure"));
            out.addProperty("lastCollectTime", Table.str(last, "dateTime"));
            out.add("collectList", series(rows, r.str("groupBy"), "systolicPressure", "diastolicPressure"));
            return out;
        });
    }

    /**
     * The night that ends on the given day: the band's per-minute samples from 12:00 the day before
     * to 12:00 that day. It starts at the first sample and ends after the last light or deep one;
     * falling asleep is the time up to the first of those. Qualities 1-8 are deep, 9-40 light.
     */
    private static JsonObject sleep(Store st, Req r, LocalDate day, JsonObject user) throws ApiError {
        long me = owner(r);
        LocalDateTime from = day.minusDays(1).atTime(12, 0), to = day.atTime(12, 0);
        TreeMap<LocalDateTime, Integer> samples = new TreeMap<>();
        for (JsonObject row : st.sleeps.where(x -> Table.num(x, "userId") == me && ofDevice(r, x))) {
            LocalDateTime start = LocalDateTime.parse(Table.str(row, "dateTime"), TIME);
            String[] values = Table.str(row, "qualityArr").split(",");
            for (int i = 0; i < values.length; i++) {
                LocalDateTime at = start.plusMinutes(i);
                if (!values[i].trim().isEmpty() && !at.isBefore(from) && at.isBefore(to)) {
                    samples.put(at, Integer.parseInt(values[i].trim()));
                }
            }
        }
        LocalDateTime firstSleep = null, end = null;
        int deep = 0, light = 0;
        for (Map.Entry<LocalDateTime, Integer> e : samples.entrySet()) {
            int q = e.getValue();
            if (q >= 1 && q <= 40) {
                firstSleep = firstSleep == null ? e.getKey() : firstSleep;
                end = e.getKey().plusMinutes(1);
                deep += q <= 8 ? 1 : 0;
                light += q > 8 ? 1 : 0;
            }
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        int fall = 0;
        if (end != null) {
            LocalDateTime start = samples.firstKey();
            fall = (int) Duration.between(start, firstSleep).toMinutes();
            for (Map.Entry<LocalDateTime, Integer> e : samples.subMap(start, end).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("collectTime", e.getKey().format(TIME));
                item.addProperty("quality", e.getValue());
                list.add(item);
            }
        }
        out.addProperty("startSleepTime", end == null ? "" : samples.firstKey().format(TIME));
        out.addProperty("endSleepTime", end == null ? "" : end.format(TIME));
        String[] names = {"fallSleep", "lightSleep", "deepSleep", "totalSleep"};
        int[] minutes = {fall, light, deep, light + deep};
        for (int i = 0; i < names.length; i++) {
            // The screen reads a length as the time of day of a date-time.
            out.addProperty(names[i], day.atStartOfDay().plusMinutes(minutes[i]).format(TIME));
            out.addProperty(names[i] + "Minute", minutes[i]);
        }
        out.addProperty("targetSleepMinute", HealthMore.minutesBetween(Table.str(user, "sleepTime"), Table.str(user, "wakeTime")));
        out.add("dateList", list);
        return out;
    }

    /** The readings of owner(r) from startTime to endTime ("yyyy-MM-dd HH:mm:ss"), in time order. */
    private static List<JsonObject> inRange(Table t, Req r) throws ApiError {
        long me = owner(r);
        String from = r.need("startTime"), to = r.need("endTime");
        for (String time : new String[]{from, to}) {
            try {
                LocalDateTime.parse(time, TIME);
            } catch (DateTimeParseException e) {
                throw new ApiError("时间格式不正确: " + time);
            }
        }
        List<JsonObject> rows = t.where(x -> Table.num(x, "userId") == me && ofDevice(r, x)
                && Table.str(x, "dateTime").compareTo(from) >= 0 && Table.str(x, "dateTime").compareTo(to) <= 0);
        rows.sort(Comparator.comparing(x -> Table.str(x, "dateTime")));
        return rows;
    }

    /**
     * Chart points: each reading as {collectTime, keys...} when groupBy is empty, else the rounded
     * averages per "day" {collectDay: yyyy-MM-dd} or per "month" {collectMonth: yyyy-MM}.
     */
    static JsonArray series(List<JsonObject> rows, String groupBy, String... keys) throws ApiError {
        String field;
        int length;
        switch (groupBy) {
            case "":
                field = "collectTime";
                length = 19;
                break;
            case "day":
                field = "collectDay";
                length = 10;
                break;
            case "month":
                field = "collectMonth";
                length = 7;
                break;
            default:
                throw new ApiError("groupBy 只能为空、day 或 month");
        }
        Map<String, List<JsonObject>> groups = HealthMore.group(rows, length);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty(field, g.getKey());
            for (String key : keys) {
                item.addProperty(key, Math.round(average(g.getValue(), key)));
            }
            out.add(item);
        }
        return out;
    }

    /** Whose readings: the signed-in user's, or the owner's of the deviceId asked for (theirs or shared with them). */
    static long owner(Req r) throws ApiError {
        String device = r.str("deviceId");
        return device.isEmpty() ? r.userId() : Table.num(DeviceFamilies.readable(r, r.store.deviceShares, DeviceFamilies.parse(device)), "bindUserId");
    }

    /** True unless a deviceId is asked for (a shared band's page) and the reading is another device's. */
    private static boolean ofDevice(Req r, JsonObject row) {
        return r.str("deviceId").isEmpty() || r.str("deviceId").equals(Table.str(row, "deviceId"));
    }

    private static double average(List<JsonObject> rows, String key) {
        return rows.stream().mapToDouble(x -> Double.parseDouble(Table.str(x, key))).average().orElse(0);
    }

    /** A number as text without a trailing ".0". */
    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }
}
