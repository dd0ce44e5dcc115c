// Local replacement backend: the health pages of the app's other versions (day/week/month details,
// single-metric pages, abnormal readings, alert thresholds, goal history), computed from the
// readings the band uploads (Devices: /collect/upload/mobile). Blood oxygen and breath rate have no
// upload in this app: their readings are kept here, in tables of their own, as a device reports them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

public class HealthMore {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/health/detail/info", r -> detail(r, r.need("healthType"), r.need("dtType")));
        s.route("/health/current/info", r -> {
            // Today's figures of every card; the fields a card reads.
            String today = LocalDate.now().toString();
            r.params.addProperty("startTime", today + " 00:00:00");
            r.params.addProperty("endTime", today + " 23:59:59");
            JsonObject out = new JsonObject();
            JsonObject steps = motion(r, true);
            JsonObject motion = new JsonObject();
            motion.add("steps", steps.get("steps"));
            motion.add("targetSteps", steps.get("targetStep"));
            out.add("motion", motion);
            out.add("heart_rate", detail(r, "HEART_RATE", "DAY"));
            out.add("hrv", detail(r, "HRV", "DAY"));
            out.add("fatigue", detail(r, "FATIGUE", "DAY"));
            out.add("temperature", detail(r, "TEMPERATURE", "DAY"));
            out.add("blood_oxygen", detail(r, "BLOOD_OXYGEN", "DAY"));
            out.add("blood_pressure", detail(r, "BLOOD_PRESSURE", "DAY"));
            // The night that ended this morning, the one the sleep page opens on.
            r.params.addProperty("startTime", LocalDate.now().minusDays(1) + " 00:00:00");
            out.add("sleep", night(st, r.userId(), LocalDate.now().minusDays(1)).isEmpty() ? null : sleepDay(r));
            return out;
        });
        s.route("/collect/names", r -> {
            // What the user's devices collect: a bound band every band reading (pressure comes from
            // its HRV), and any kind the user has readings of.
            long me = r.userId();
            JsonArray out = new JsonArray();
            boolean band = !st.devices.where(d -> Table.num(d, "bindUserId") == me
                    && "bluetooth".equals(Table.str(st.deviceTypes.get(Table.num(d, "typeId")), "appHandle"))).isEmpty();
            Object[][] kinds = {{"collect_steps", st.steps}, {"collect_sleep", st.sleeps}, {"collect_heart_rate", st.heartRates},
                    {"collect_blood_pressure", st.bloodPressures}, {"collect_temperature", st.temperatures},
                    {"collect_fatigue", st.hrvs}, {"collect_hrv", st.hrvs}, {"collect_blood_oxygen", st.bloodOxygens}};
            for (Object[] kind : kinds) {
                boolean any = !((Table) kind[1]).where(x -> Table.num(x, "userId") == me).isEmpty();
                if (any || band && !kind[0].equals("collect_blood_oxygen")) {
                    out.add((String) kind[0]);
                }
            }
            return out;
        });
        s.route("/health/anomaly/list", r -> anomalies(r));
        s.route("/health/temperature/monitorList", r -> {
            // Per day of the range, the first reading taken in the monitor hour (8 morning, 18 evening).
            long hour = r.num("monitorHour", 8);
            JsonArray out = new JsonArray();
            for (List<JsonObject> day : group(readings(r, st.temperatures, "temperature"), 10).values()) {
                day.stream().filter(x -> hour(x) == hour).findFirst().ifPresent(x -> out.add(point(x, "temperature", "collectDt", 10)));
            }
            return out;
        });
        s.route("/collect/hrv", r -> collect(r, st.hrvs, "hrv", "Hrv", x -> value(x, "hrv")));
        s.route("/collect/temperature", r -> collect(r, st.temperatures, "temperature", "Temperature", x -> value(x, "temperature")));
        s.route("/collect/bloodOxygen", r -> collect(r, st.bloodOxygens, "bloodOxygen", "BloodOxygen", x -> value(x, "bloodOxygen")));
        s.route("/device/vica/respiratoryAverage", r -> collect(r, st.breathRates, "respiratoryRate", "Respirator", "RespiratoryRate",
                x -> value(x, "respiratoryRate")));
        s.route("/collect/fatigue", r -> {
            JsonObject out = collect(r, st.hrvs, "hrv", "Fatigue", HealthMore::fatigue);
            int[] shares = shares(readings(r, st.hrvs, "hrv"));
            JsonObject rate = new JsonObject();
            String[] names = {"1-29", "30-59", "60-79", "80-99"};
            for (int i = 0; i < 4; i++) {
                rate.addProperty(names[i], shares[i]);
            }
            out.add("rate", rate);
            return out;
        });
        s.route("/user/healthThreshold", r -> threshold(r.user()));
        s.route("/user/healthThreshold/save", r -> {
            JsonObject user = r.user();
            JsonObject saved = new JsonObject();
            String[][] pairs = {{"heartRateMin", "heartRateMax"}, {"temperatureMin", "temperatureMax"},
                    {"systolicPressureMin", "systolicPressureMax"}, {"diastolicPressureMin", "diastolicPressureMax"}};
            for (String[] pair : pairs) {
                double min = number(r, pair[0]), max = number(r, pair[1]);
                if (min > max) {
                    throw new ApiError("下限不能高于上限: " + pair[0]);
                }
                saved.addProperty(pair[0], r.need(pair[0]));
                saved.addProperty(pair[1], r.need(pair[1]));
            }
            number(r, "bloodOxygenMin");
            saved.addProperty("bloodOxygenMin", r.need("bloodOxygenMin"));
            saved.addProperty("id", Table.num(user, "userId"));
            user.add("healthThreshold", saved);
            return "保存成功";
        });
        s.route("/user/target/log/page", r -> {
            List<JsonObject> records = new ArrayList<>();
            LocalDate today = LocalDate.now();
            LocalDate first = firstDay(st, r.userId(), today);
            for (LocalDate day = today; !day.isBefore(first); day = day.minusDays(1)) {
                records.add(targetRecord(st, r.user(), day));
            }
            return Store.page(r, records);
        });
        s.route("/user/target/log/day", r -> targetRecord(st, r.user(), date(r.need("date"))));
    }

    /** /health/detail/info: one metric over a day (each reading) or a week or month (per day). */
    private static JsonObject detail(Req r, String type, String dtType) throws ApiError {
        Store st = r.store;
        boolean day = "DAY".equals(dtType);
        if (!day && !"WEEK".equals(dtType) && !"MONTH".equals(dtType)) {
            throw new ApiError("dtType 只能为 DAY、WEEK 或 MONTH");
        }
        JsonObject out;
        switch (type) {
            case "HEART_RATE":
                out = stats(r, st.heartRates, "heartRate", "HeartRate", day, x -> value(x, "heartRate"));
                out.addProperty("heartRateStatus", level(out, "avgHeartRate", 60, 80, 100));
                return out;
            case "HRV":
                out = stats(r, st.hrvs, "hrv", "Hrv", day, x -> value(x, "hrv"));
                out.addProperty("hrvStatus", level(out, "avgHrv", 30, 50, 70));
                addShares(out, readings(r, st.hrvs, "hrv"));
                return out;
            case "FATIGUE":
                out = stats(r, st.hrvs, "hrv", "Fatigue", day, HealthMore::fatigue);
                out.addProperty("fatigueStatus", level(out, "avgFatigue", 30, 60, 80));
                addShares(out, readings(r, st.hrvs, "hrv"));
                return out;
            case "TEMPERATURE":
                out = stats(r, st.temperatures, "temperature", "Temperature", day, x -> value(x, "temperature"));
                List<JsonObject> temps = readings(r, st.temperatures, "temperature");
                out.addProperty("temperature", temps.isEmpty() ? 0 : value(temps.get(temps.size() - 1), "temperature"));
                return out;
            case "BLOOD_OXYGEN":
                return stats(r, st.bloodOxygens, "bloodOxygen", "BloodOxygen", day, x -> value(x, "bloodOxygen"));
            case "BLOOD_PRESSURE":
                return bloodPressure(r, day);
            case "MOTION":
                return motion(r, day);
            case "SLEEP":
                return day ? sleepDay(r) : sleepDays(r);
            default:
                throw new ApiError("不支持的 healthType: " + type);
        }
    }

    /**
     * avg/max/min of a metric ("avg" + name...) and its details: each reading {collectDt "HH:mm:ss",
     * key} for a day; per day {collectDt "yyyy-MM-dd", avg/max/min + name} for a week or month.
     */
    private static JsonObject stats(Req r, Table t, String key, String name, boolean day, ToDoubleFunction<JsonObject> f) throws ApiError {
        List<JsonObject> rows = readings(r, t, key);
        JsonObject out = summary(rows, name, f);
        JsonArray details = new JsonArray();
        if (day) {
            for (JsonObject row : rows) {
                JsonObject item = new JsonObject();
                item.addProperty("collectDt", Table.str(row, "dateTime").substring(11));
                item.addProperty(key.equals("hrv") && !name.equals("Hrv") ? "fatigue" : key, round(f.applyAsDouble(row), key));
                details.add(item);
            }
        } else {
            for (Map.Entry<String, List<JsonObject>> g : group(rows, 10).entrySet()) {
                JsonObject item = summary(g.getValue(), name, f);
                item.addProperty("collectDt", g.getKey());
                details.add(item);
            }
        }
        out.add("details", details);
        return out;
    }

    private static JsonObject summary(List<JsonObject> rows, String name, ToDoubleFunction<JsonObject> f) {
        JsonObject out = new JsonObject();
        boolean decimal = name.equals("Temperature");
        double avg = rows.stream().mapToDouble(f).average().orElse(0);
        double max = rows.stream().mapToDouble(f).max().orElse(0);
        double min = rows.stream().mapToDouble(f).min().orElse(0);
        out.addProperty("avg" + name, decimal || name.equals("Respirator") ? Math.round(avg * 10) / 10.0 : Math.round(avg));
        out.addProperty("max" + name, decimal ? max : Math.round(max));
        out.addProperty("min" + name, decimal ? min : Math.round(min));
        return out;
    }

    /** Systolic/diastolic as sp/dp: per reading for a day, per-day averages for a week or month. */
    private static JsonObject bloodPressure(Req r, boolean day) throws ApiError {
        List<JsonObject> rows = readings(r, r.store.bloodPressures, "systolicPressure");
        rows.removeIf(x -> Table.str(x, "diastolicPressure").isEmpty());
        JsonObject out = new JsonObject();
        String[][] keys = {{"Sp", "systolicPressure"}, {"Dp", "diastolicPressure"}};
        for (String[] k : keys) {
            JsonObject s = summary(rows, k[0], x -> value(x, k[1]));
            for (String p : new String[]{"avg", "max", "min"}) {
                out.add(p + k[0], s.get(p + k[0]));
            }
        }
        long sp = out.get("avgSp").getAsLong(), dp = out.get("avgDp").getAsLong();
        out.addProperty("analysisResult", rows.isEmpty() ? -1 : sp < 130 && dp < 85 ? 1 : sp < 140 && dp < 90 ? 2 : 3);
        JsonArray details = new JsonArray();
        if (day) {
            for (JsonObject row : rows) {
                JsonObject item = new JsonObject();
                item.addProperty("collectDt", Table.str(row, "dateTime").substring(11));
                item.addProperty("sp", Math.round(value(row, "systolicPressure")));
                item.addProperty("dp", Math.round(value(row, "diastolicPressure")));
                details.add(item);
            }
        } else {
            for (Map.Entry<String, List<JsonObject>> g : group(rows, 10).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("collectDt", g.getKey());
                item.addProperty("avgSp", Math.round(g.getValue().stream().mapToDouble(x -> value(x, "systolicPressure")).average().orElse(0)));
                item.addProperty("avgDp", Math.round(g.getValue().stream().mapToDouble(x -> value(x, "diastolicPressure")).average().orElse(0)));
                details.add(item);
            }
        }
        out.add("details", details);
        return out;
    }

    /**
     * Steps, calories and distance of the range. A day lists each hour with a heart reading or the
     * day's step count (collectDt "H"); a week or month lists each day against the step target.
     */
    private static JsonObject motion(Req r, boolean day) throws ApiError {
        Store st = r.store;
        List<JsonObject> steps = readings(r, st.steps, "steps");
        List<JsonObject> rates = readings(r, st.heartRates, "heartRate");
        long target = Table.num(r.user(), "targetStep");
        JsonObject out = new JsonObject();
        double calorie = steps.stream().mapToDouble(x -> value(x, "calorie")).sum();
        out.addProperty("steps", Math.round(steps.stream().mapToDouble(x -> value(x, "steps")).sum()));
        out.addProperty("calorie", Math.round(calorie * 100) / 100.0);
        out.addProperty("burnCalories", Math.round(calorie * 100) / 100.0);
        out.addProperty("distance", Math.round(steps.stream().mapToDouble(x -> value(x, "distance")).sum() * 100) / 100.0);
        out.addProperty("avgHeartRate", Math.round(rates.stream().mapToDouble(x -> value(x, "heartRate")).average().orElse(0)));
        out.addProperty("targetStep", target);
        out.addProperty("collectDt", r.need("startTime").substring(0, 10));
        JsonArray details = new JsonArray();
        if (day) {
            Map<Integer, JsonObject> hours = new java.util.TreeMap<>();
            for (JsonObject row : rates) {
                hours.computeIfAbsent(hour(row), h -> new JsonObject()).addProperty("avgHeartRate", Math.round(
                        rates.stream().filter(x -> hour(x) == hour(row)).mapToDouble(x -> value(x, "heartRate")).average().orElse(0)));
            }
            for (JsonObject row : steps) {
                hours.computeIfAbsent(hour(row), h -> new JsonObject()).addProperty("steps", Math.round(value(row, "steps")));
            }
            for (Map.Entry<Integer, JsonObject> h : hours.entrySet()) {
                JsonObject item = h.getValue();
                item.addProperty("collectDt", String.valueOf(h.getKey()));
                for (String k : new String[]{"steps", "avgHeartRate"}) {
                    if (!item.has(k)) {
                        item.addProperty(k, 0);
                    }
                }
                details.add(item);
            }
        } else {
            for (Map.Entry<String, List<JsonObject>> g : group(steps, 10).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("collectDt", g.getKey());
                item.addProperty("steps", Math.round(g.getValue().stream().mapToDouble(x -> value(x, "steps")).sum()));
                item.addProperty("calorie", g.getValue().stream().mapToDouble(x -> value(x, "calorie")).sum());
                item.addProperty("distance", g.getValue().stream().mapToDouble(x -> value(x, "distance")).sum());
                item.addProperty("targetStep", target);
                details.add(item);
            }
        }
        out.add("details", details);
        return out;
    }

    /**
     * The readings of the range outside the user's thresholds, newest first, one page (page,
     * limit). Each item carries the names all four pages read (time/date/collectDt, the value).
     */
    private static JsonObject anomalies(Req r) throws ApiError {
        Store st = r.store;
        JsonObject th = threshold(r.user());
        List<JsonObject> rows;
        String type = r.need("healthType");
        switch (type) {
            case "HEART_RATE":
                rows = outside(readings(r, st.heartRates, "heartRate"), "heartRate", num(th, "heartRateMin"), num(th, "heartRateMax"));
                break;
            case "TEMPERATURE":
                rows = outside(readings(r, st.temperatures, "temperature"), "temperature", num(th, "temperatureMin"), num(th, "temperatureMax"));
                break;
            case "BLOOD_OXYGEN":
                rows = outside(readings(r, st.bloodOxygens, "bloodOxygen"), "bloodOxygen", num(th, "bloodOxygenMin"), 100);
                break;
            case "BLOOD_PRESSURE":
                List<JsonObject> all = readings(r, st.bloodPressures, "systolicPressure");
                all.removeIf(x -> Table.str(x, "diastolicPressure").isEmpty());
                List<JsonObject> high = outside(all, "systolicPressure", num(th, "systolicPressureMin"), num(th, "systolicPressureMax"));
                for (JsonObject x : outside(all, "diastolicPressure", num(th, "diastolicPressureMin"), num(th, "diastolicPressureMax"))) {
                    if (!high.contains(x)) {
                        high.add(x);
                    }
                }
                rows = high;
                break;
            default:
                throw new ApiError("不支持的 healthType: " + type);
        }
        rows.sort(Comparator.comparing((JsonObject x) -> Table.str(x, "dateTime")).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            String time = Table.str(row, "dateTime");
            item.addProperty("time", time);
            item.addProperty("date", time);
            item.addProperty("collectDt", time);
            item.addProperty("abnormal", true);
            item.addProperty("isAbnormal", true);
            item.addProperty("isValid", true);
            for (String k : new String[]{"heartRate", "bloodOxygen"}) {
                if (!Table.str(row, k).isEmpty()) {
                    item.addProperty(k, Math.round(value(row, k)));
                }
            }
            if (!Table.str(row, "temperature").isEmpty()) {
                item.addProperty("level", (int) value(row, "temperature"));
            }
            if (!Table.str(row, "systolicPressure").isEmpty()) {
                item.addProperty("sp", Math.round(value(row, "systolicPressure")));
                item.addProperty("dp", Math.round(value(row, "diastolicPressure")));
            }
            items.add(item);
        }
        JsonObject page = Store.page(r, items);
        JsonObject out = new JsonObject();
        out.add("items", page.get("records"));
        out.add("records", page.get("records"));
        out.addProperty("total", items.size());
        out.addProperty("totalCount", items.size());
        return out;
    }

    private static List<JsonObject> outside(List<JsonObject> rows, String key, double min, double max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            double v = value(row, key);
            if (v < min || v > max) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The single-metric pages' body {startTime, endTime, groupBy, deviceId}: "max"/"min"/"avg" +
     * name + "1", and collectList per reading (groupBy empty), per day or per month.
     */
    private static JsonObject collect(Req r, Table t, String key, String name, ToDoubleFunction<JsonObject> f) throws ApiError {
        return collect(r, t, key, name, name, f);
    }

    /** As above, with the list items' figures named after item (avgRespiratoryRate, respiratoryRate). */
    private static JsonObject collect(Req r, Table t, String key, String name, String item, ToDoubleFunction<JsonObject> f) throws ApiError {
        List<JsonObject> rows = readings(r, t, key);
        JsonObject s = summary(rows, name, f);
        JsonObject out = new JsonObject();
        out.add("max" + name, s.get("max" + name));
        out.add("min" + name, s.get("min" + name));
        out.add("avg" + name + "1", s.get("avg" + name));
        out.add("avg" + name + "2", s.get("avg" + name));
        String groupBy = r.str("groupBy");
        String value = Character.toLowerCase(item.charAt(0)) + item.substring(1);
        JsonArray list = new JsonArray();
        if (groupBy.isEmpty()) {
            for (JsonObject row : rows) {
                JsonObject point = new JsonObject();
                point.addProperty("collectTime", Table.str(row, "dateTime"));
                point.addProperty(value, round(f.applyAsDouble(row), name));
                point.addProperty("avg" + item, round(f.applyAsDouble(row), name));
                list.add(point);
            }
        } else if (groupBy.equals("day") || groupBy.equals("month")) {
            boolean byDay = groupBy.equals("day");
            for (Map.Entry<String, List<JsonObject>> g : group(rows, byDay ? 10 : 7).entrySet()) {
                JsonObject point = summary(g.getValue(), item, f);
                point.add(value, point.get("avg" + item));
                point.addProperty(byDay ? "collectDay" : "collectMonth", g.getKey());
                // The group's latest reading, for a page that draws a day's groups by time.
                point.addProperty("collectTime", Table.str(g.getValue().get(g.getValue().size() - 1), "dateTime"));
                point.addProperty("totalNum", g.getValue().size());
                list.add(point);
            }
        } else {
            throw new ApiError("groupBy 只能为空、day 或 month");
        }
        out.add("collectList", list);
        return out;
    }

    /**
     * The rows of t from startTime to endTime (yyyy-MM-dd HH:mm:ss, or beginTime) that hold key, in
     * time order: the signed-in user's, or only the given device's (theirs or shared with them) when deviceId is sent.
     */
    static List<JsonObject> readings(Req r, Table t, String key) throws ApiError {
        long me = Health.owner(r);
        String from = r.has("startTime") ? r.need("startTime") : r.need("beginTime"), to = r.need("endTime");
        for (String time : new String[]{from, to}) {
            try {
                LocalDateTime.parse(time, TIME);
            } catch (DateTimeParseException e) {
                throw new ApiError("时间格式不正确: " + time);
            }
        }
        String device = r.str("deviceId");
        List<JsonObject> rows = t.where(x -> Table.num(x, "userId") == me && !Table.str(x, key).isEmpty()
                && (device.isEmpty() || device.equals(Table.str(x, "deviceId")))
                && Table.str(x, "dateTime").compareTo(from) >= 0 && Table.str(x, "dateTime").compareTo(to) <= 0);
        rows.sort(Comparator.comparing(x -> Table.str(x, "dateTime")));
        return rows;
    }

    static Map<String, List<JsonObject>> group(List<JsonObject> rows, int length) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            groups.computeIfAbsent(Table.str(row, "dateTime").substring(0, length), k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    private static JsonObject point(JsonObject row, String key, String timeKey, int length) {
        JsonObject item = new JsonObject();
        item.addProperty(timeKey, Table.str(row, "dateTime").substring(0, length));
        item.addProperty(key, value(row, key));
        return item;
    }

    /** Pressure (fatigue) 1-99 from a heart-rate variability reading: the lower the HRV, the higher. */
    static double fatigue(JsonObject hrvRow) {
        return Math.max(1, Math.min(99, Math.round(100 - value(hrvRow, "hrv"))));
    }

    /** Per cent of the readings in each pressure band 1-29, 30-59, 60-79, 80-99 (they add up to 100). */
    static int[] shares(List<JsonObject> hrvRows) {
        int[] count = new int[4];
        for (JsonObject row : hrvRows) {
            double f = fatigue(row);
            count[f < 30 ? 0 : f < 60 ? 1 : f < 80 ? 2 : 3]++;
        }
        int[] out = new int[4];
        int given = 0;
        for (int i = 0; i < 4 && !hrvRows.isEmpty(); i++) {
            out[i] = i == 3 ? 100 - given : Math.round(count[i] * 100f / hrvRows.size());
            given += out[i];
        }
        return out;
    }

    private static void addShares(JsonObject out, List<JsonObject> hrvRows) {
        int[] shares = shares(hrvRows);
        for (int i = 0; i < 4; i++) {
            out.addProperty("scale" + (i + 1), shares[i]);
        }
    }

    /** 1 below a, 2 below b, 3 below c, else 4; -1 when the range has no reading (average 0). */
    private static int level(JsonObject out, String avgKey, int a, int b, int c) {
        double avg = out.get(avgKey).getAsDouble();
        return avg == 0 ? -1 : avg < a ? 1 : avg < b ? 2 : avg < c ? 3 : 4;
    }

    /** The user's alert thresholds, the app's defaults where none were saved. */
    private static JsonObject threshold(JsonObject user) {
        if (user.has("healthThreshold")) {
            return user.getAsJsonObject("healthThreshold");
        }
        JsonObject th = new JsonObject();
        th.addProperty("heartRateMin", 50);
        th.addProperty("heartRateMax", 120);
        th.addProperty("temperatureMin", 35.0);
        th.addProperty("temperatureMax", 38.0);
        th.addProperty("systolicPressureMin", 90);
        th.addProperty("systolicPressureMax", 140);
        th.addProperty("diastolicPressureMin", 60);
        th.addProperty("diastolicPressureMax", 90);
        th.addProperty("bloodOxygenMin", 94);
        return th;
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(Table.str(o, key));
    }

    private static double number(Req r, String key) throws ApiError {
        String v = r.need(key);
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("数值不正确: " + key + "=" + v);
        }
    }

    /** The day's goal record: the day's steps and the night's sleep against the targets logged for it. */
    private static JsonObject targetRecord(Store st, JsonObject user, LocalDate day) {
        long me = Table.num(user, "userId");
        String d = day.toString();
        JsonObject log = st.targetLog.first(x -> Table.num(x, "userId") == me && d.equals(Table.str(x, "day")));
        if (log == null) {
            log = new JsonObject();
            log.addProperty("userId", me);
            log.addProperty("day", d);
            for (String k : new String[]{"targetStep", "sleepTime", "wakeTime"}) {
                log.addProperty(k, Table.str(user, k));
            }
            st.targetLog.insert(log);
        }
        long steps = Devices.stepsOn(st, me, d);
        long target = Table.num(log, "targetStep");
        int slept = sleptMinutes(st, me, day);
        int goal = minutesBetween(Table.str(log, "sleepTime"), Table.str(log, "wakeTime"));
        JsonObject out = new JsonObject();
        out.addProperty("createTime", d);
        out.addProperty("targetStep", target);
        out.addProperty("steps", steps);
        out.addProperty("stepTargetStatus", steps == 0 ? 0 : steps >= target ? 1 : -1);
        out.addProperty("sleepTargetTime", goal / 60.0);
        out.addProperty("sleepTargetStatus", slept == 0 ? 0 : slept >= goal ? 1 : -1);
        out.addProperty("sleepHour", String.valueOf(slept / 60));
        out.addProperty("sleepMin", String.valueOf(slept % 60));
        out.addProperty("sleepTime", Table.str(log, "sleepTime"));
        out.addProperty("wakeTime", Table.str(log, "wakeTime"));
        return out;
    }

    /** Minutes of light or deep sleep in the day's night. */
    private static int sleptMinutes(Store st, long me, LocalDate day) {
        return (int) night(st, me, day).values().stream().filter(q -> q != 1).count();
    }

    /**
     * The band's per-minute sleep samples of the day's night (12:00 that day to 12:00 the next; the
     * sleep page opens on yesterday for last night), from the first sample to the last sleeping minute, as the pages' statuses: 3 deep (quality
     * 1-8), 2 light (9-40), 1 awake or moving.
     */
    static java.util.TreeMap<LocalDateTime, Integer> night(Store st, long me, LocalDate day) {
        LocalDateTime from = day.atTime(12, 0), to = day.plusDays(1).atTime(12, 0);
        java.util.TreeMap<LocalDateTime, Integer> samples = new java.util.TreeMap<>();
        for (JsonObject row : st.sleeps.where(x -> Table.num(x, "userId") == me)) {
            LocalDateTime start = LocalDateTime.parse(Table.str(row, "dateTime"), TIME);
            String[] values = Table.str(row, "qualityArr").split(",");
            for (int i = 0; i < values.length; i++) {
                LocalDateTime at = start.plusMinutes(i);
                if (!values[i].trim().isEmpty() && !at.isBefore(from) && at.isBefore(to)) {
                    int q = Integer.parseInt(values[i].trim());
                    samples.put(at, q >= 1 && q <= 8 ? 3 : q >= 9 && q <= 40 ? 2 : 1);
                }
            }
        }
        java.util.Optional<LocalDateTime> first = samples.keySet().stream().filter(t -> samples.get(t) != 1).findFirst();
        java.util.Optional<LocalDateTime> last = samples.descendingKeySet().stream().filter(t -> samples.get(t) != 1).findFirst();
        if (!first.isPresent()) {
            return new java.util.TreeMap<>();
        }
        return new java.util.TreeMap<>(samples.subMap(samples.firstKey(), true, last.get(), true));
    }

    /**
     * One night's figures in seconds (fall, light, deep, total, target), its quality 1 excellent to
     * 4 abnormal from the share of the target slept, and its start and end.
     */
    private static JsonObject nightFigures(Store st, JsonObject user, LocalDate day) {
        java.util.TreeMap<LocalDateTime, Integer> n = night(st, Table.num(user, "userId"), day);
        JsonObject out = new JsonObject();
        long light = n.values().stream().filter(q -> q == 2).count(), deep = n.values().stream().filter(q -> q == 3).count();
        LocalDateTime asleep = n.keySet().stream().filter(t -> n.get(t) != 1).findFirst().orElse(null);
        long fall = asleep == null ? 0 : java.time.Duration.between(n.firstKey(), asleep).toMinutes();
        int target = minutesBetween(Table.str(user, "sleepTime"), Table.str(user, "wakeTime"));
        double share = target == 0 ? 1 : (light + deep) / (double) target;
        out.addProperty("collectDt", day.toString());
        out.addProperty("startTime", n.isEmpty() ? "" : n.firstKey().format(TIME));
        out.addProperty("endTime", n.isEmpty() ? "" : n.lastKey().plusMinutes(1).format(TIME));
        out.addProperty("fallDuration", fall * 60);
        out.addProperty("lightDuration", light * 60);
        out.addProperty("deepDuration", deep * 60);
        out.addProperty("totalDuration", (light + deep) * 60);
        out.addProperty("targetDuration", target * 60);
        out.addProperty("sleepQuality", share >= 0.9 ? 1 : share >= 0.75 ? 2 : share >= 0.5 ? 3 : 4);
        return out;
    }

    /** The night of the range's day, with its runs of one status as details. */
    private static JsonObject sleepDay(Req r) throws ApiError {
        LocalDate day = date(r.need("startTime"));
        java.util.TreeMap<LocalDateTime, Integer> n = night(r.store, r.userId(), day);
        if (n.isEmpty()) {
            throw new ApiError("暂无睡眠数据");
        }
        JsonObject out = nightFigures(r.store, r.user(), day);
        JsonArray details = new JsonArray();
        JsonObject run = null;
        LocalDateTime previous = null;
        for (Map.Entry<LocalDateTime, Integer> e : n.entrySet()) {
            if (run == null || run.get("status").getAsInt() != e.getValue() || !e.getKey().equals(previous.plusMinutes(1))) {
                run = new JsonObject();
                run.addProperty("startTime", e.getKey().format(TIME));
                run.addProperty("status", e.getValue());
                run.addProperty("statusQty", 0);
                details.add(run);
            }
            run.addProperty("endTime", e.getKey().plusMinutes(1).format(TIME));
            run.addProperty("statusQty", run.get("statusQty").getAsInt() + 1);
            previous = e.getKey();
        }
        out.add("details", details);
        return out;
    }

    /** Each night of the range that has samples, and the averages of their durations. */
    private static JsonObject sleepDays(Req r) throws ApiError {
        LocalDate from = date(r.need("startTime")), to = date(r.need("endTime"));
        JsonArray details = new JsonArray();
        String[] keys = {"fallDuration", "lightDuration", "deepDuration", "totalDuration"};
        long[] sums = new long[keys.length];
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (night(r.store, r.userId(), d).isEmpty()) {
                continue;
            }
            JsonObject item = nightFigures(r.store, r.user(), d);
            for (int i = 0; i < keys.length; i++) {
                sums[i] += item.get(keys[i]).getAsLong();
            }
            details.add(item);
        }
        JsonObject out = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            out.addProperty(keys[i], details.size() == 0 ? 0 : sums[i] / details.size());
        }
        out.add("details", details);
        return out;
    }

    static int minutesBetween(String sleep, String wake) {
        try {
            int a = LocalTime.parse(sleep).toSecondOfDay() / 60, b = LocalTime.parse(wake).toSecondOfDay() / 60;
            return ((b - a) % 1440 + 1440) % 1440;
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** The first day with a step count or a logged goal, at most 30 days back. */
    private static LocalDate firstDay(Store st, long me, LocalDate today) {
        LocalDate first = today;
        for (JsonObject row : st.steps.where(x -> Table.num(x, "userId") == me)) {
            LocalDate d = LocalDate.parse(Table.str(row, "day"));
            first = d.isBefore(first) ? d : first;
        }
        for (JsonObject row : st.targetLog.where(x -> Table.num(x, "userId") == me)) {
            LocalDate d = LocalDate.parse(Table.str(row, "day"));
            first = d.isBefore(first) ? d : first;
        }
        return first.isBefore(today.minusDays(30)) ? today.minusDays(30) : first;
    }

    static LocalDate date(String text) throws ApiError {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw new ApiError("日期格式不正确: " + text);
        }
    }

    private static int hour(JsonObject row) {
        return Integer.parseInt(Table.str(row, "dateTime").substring(11, 13));
    }

    static double value(JsonObject row, String key) {
        return Double.parseDouble(Table.str(row, key));
    }

    private static Number round(double v, String key) {
        return key.equalsIgnoreCase("temperature") ? (Number) (Math.round(v * 10) / 10.0) : (Number) Math.round(v);
    }
}
