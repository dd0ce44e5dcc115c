// Local replacement backend: device types, binding, the user's devices with their latest readings,
// readings uploaded from the band (or a blood-pressure meter), and phone locations.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class Devices {
    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/device/label/tree", r -> {
            long pid = r.num("pid", 0);
            boolean withTypes = Boolean.parseBoolean(r.str("includeType"));
            JsonArray out = new JsonArray();
            for (JsonObject cat : st.deviceCategories.where(c -> Table.num(c, "pid") == pid)) {
                JsonObject item = cat.deepCopy();
                if (withTypes) {
                    JsonArray types = new JsonArray();
                    for (JsonObject t : st.deviceTypes.where(t -> Table.num(t, "categoryId") == Table.num(cat, "id"))) {
                        types.add(t);
                    }
                    item.add("typeList", types);
                }
                out.add(item);
            }
            return out;
        });
        s.route("/device/bind", r -> {
            JsonObject user = r.user();
            JsonObject type = st.deviceTypes.get(r.num("typeId", -1));
            if (type == null) {
                throw new ApiError(500, "设备类型不存在");
            }
            String code = r.need("code");
            if (st.devices.first(d -> Table.num(d, "typeId") == Table.num(type, "id")
                    && code.equalsIgnoreCase(Table.str(d, "deviceCode"))) != null) {
                throw new ApiError(500, "该设备已被绑定");
            }
            JsonObject d = new JsonObject();
            d.addProperty("type", 1);
            d.addProperty("typeId", Table.num(type, "id"));
            d.addProperty("typeName", Table.str(type, "name"));
            d.addProperty("typeIcon", Table.str(type, "icon"));
            d.addProperty("typeCode", Table.str(type, "code"));
            d.addProperty("typeUniqueColumn", Table.str(type, "uniqueColumn"));
            d.addProperty("channelType", Table.str(type, "appHandle"));
            d.addProperty("deviceCode", code);
            d.addProperty(Table.str(type, "uniqueColumn"), code);
            d.addProperty("bindUserId", r.userId());
            d.addProperty("bindUserTime", Store.now());
            d.addProperty("bindUserRemark", r.str("deviceRemark"));
            d.addProperty("bindUserMobile", Table.str(user, "mobile"));
            d.addProperty("bindUserOrgId", Table.num(user, "orgId"));
            if (r.has("config")) {
                d.add("config", r.params.get("config"));
            }
            return withReadings(st, st.devices.insert(d));
        });
        s.route("/device/list", r -> {
            long me = r.userId();
            JsonArray out = new JsonArray();
            for (JsonObject d : st.devices.where(d -> Table.num(d, "bindUserId") == me)) {
                out.add(withReadings(st, d));
            }
            return out;
        });
        s.route("/device/info", r -> withReadings(st, mine(r, r.num("id", -1))));
        s.route("/device/unBind", r -> {
            st.devices.remove(Table.num(mine(r, r.num("id", -1)), "id"));
            return "解绑成功";
        });
        s.route("/collect/upload/mobile", r -> {
            JsonObject device = mine(r, r.num("deviceId", -1));
            long me = r.userId();
            long deviceId = Table.num(device, "id");
            JsonArray stepList = r.arr("stepList");
            if (stepList.size() == 0 && r.params.has("steps") && r.params.get("steps").isJsonObject()) {
                stepList.add(r.params.get("steps"));
            }
            steps(st, stepList, me, deviceId);
            store(st.heartRates, r.arr("heartRate"), "heartRate", me, deviceId);
            store(st.temperatures, r.arr("temperature"), "temperature", me, deviceId);
            store(st.hrvs, r.arr("hrv"), "hrv", me, deviceId);
            store(st.bloodPressures, r.arr("bloodPressure"), "systolicPressure", me, deviceId);
            store(st.bloodPressures, r.arr("bloodPressure"), "diastolicPressure", me, deviceId);
            for (JsonElement e : r.arr("sleepList")) {
                JsonObject in = e.getAsJsonObject();
                if (!Table.str(in, "dateTime").isEmpty()) {
                    JsonObject row = reading(me, deviceId, Table.str(in, "dateTime"));
                    row.add("qualityArr", in.get("qualityArr"));
                    st.sleeps.insert(row);
                }
            }
            return "上传成功";
        });
        s.route("/location/upload/mobile", r -> {
            JsonObject row = r.params.deepCopy();
            row.remove("token");
            row.addProperty("userId", r.userId());
            row.addProperty("createTime", Store.now());
            st.locations.insert(row);
            return "上传成功";
        });
    }

    /**
     * A device's own report (a watch's: {heartRate, systolicPressure, diastolicPressure, steps,
     * temperature, bloodOxygen}, each optional, at collectTime): its readings kept for the device and its owner.
     */
    static void report(Store st, JsonObject device, Req r) {
        long owner = Table.num(device, "bindUserId"), deviceId = Table.num(device, "id");
        JsonObject in = r.params.deepCopy();
        in.addProperty("dateTime", r.str("collectTime").isEmpty() ? Store.now() : r.str("collectTime"));
        JsonArray one = new JsonArray();
        one.add(in);
        steps(st, one, owner, deviceId);
        store(st.heartRates, one, "heartRate", owner, deviceId);
        store(st.temperatures, one, "temperature", owner, deviceId);
        store(st.bloodPressures, one, "systolicPressure", owner, deviceId);
        store(st.bloodPressures, one, "diastolicPressure", owner, deviceId);
        store(st.bloodOxygens, one, "bloodOxygen", owner, deviceId);
    }

    /** Day totals {dateTime, steps, calorie, distance}: one row a device and day, the latest count. */
    private static void steps(Store st, JsonArray stepList, long me, long deviceId) {
        for (JsonElement e : stepList) {
            JsonObject in = e.getAsJsonObject();
            String time = Table.str(in, "dateTime");
            if (time.length() < 10 || Table.str(in, "steps").isEmpty()) {
                continue;
            }
            String day = time.substring(0, 10);
            JsonObject row = st.steps.first(x -> Table.num(x, "deviceId") == deviceId && day.equals(Table.str(x, "day")));
            if (row == null) {
                row = st.steps.insert(reading(me, deviceId, time));
                row.addProperty("day", day);
            }
            row.addProperty("dateTime", time);
            row.addProperty("steps", Table.num(in, "steps"));
            row.addProperty("calorie", number(in, "calorie"));
            row.addProperty("distance", number(in, "distance"));
        }
    }

    /** Steps counted on a day ("yyyy-MM-dd") over all of a user's devices. */
    static long stepsOn(Store st, long userId, String day) {
        long sum = 0;
        for (JsonObject row : st.steps.where(x -> Table.num(x, "userId") == userId && day.equals(Table.str(x, "day")))) {
            sum += Table.num(row, "steps");
        }
        return sum;
    }

    static JsonObject mine(Req r, long id) throws ApiError {
        JsonObject d = r.store.devices.get(id);
        if (d == null || Table.num(d, "bindUserId") != r.userId()) {
            throw new ApiError("设备不存在");
        }
        return d;
    }

    /** A copy of the device with "collectData": its latest reading of each kind. */
    private static JsonObject withReadings(Store st, JsonObject device) {
        long id = Table.num(device, "id");
        JsonObject c = new JsonObject();
        c.addProperty("deviceId", id);
        c.addProperty("userId", Table.num(device, "bindUserId"));
        JsonObject steps = latest(st.steps, id);
        c.addProperty("steps", steps == null ? 0 : Table.num(steps, "steps"));
        c.addProperty("calorie", steps == null ? 0 : number(steps, "calorie"));
        c.addProperty("distance", steps == null ? 0 : number(steps, "distance"));
        c.addProperty("collectStepsTime", steps == null ? "" : Table.str(steps, "dateTime"));
        JsonObject hr = latest(st.heartRates, id);
        c.addProperty("heartRate", hr == null ? 0 : Table.num(hr, "heartRate"));
        c.addProperty("collectHeartRateTime", hr == null ? "" : Table.str(hr, "dateTime"));
        JsonObject temp = latest(st.temperatures, id);
        c.addProperty("temperature", temp == null ? 0 : number(temp, "temperature"));
        c.addProperty("collectTemperatureTime", temp == null ? "" : Table.str(temp, "dateTime"));
        JsonObject bp = latest(st.bloodPressures, id);
        c.addProperty("systolicPressure", bp == null ? "0" : Table.str(bp, "systolicPressure").replaceAll("\\.0$", ""));
        c.addProperty("diastolicPressure", bp == null ? "0" : Table.str(bp, "diastolicPressure").replaceAll("\\.0$", ""));
        c.addProperty("collectBloodPressureTime", bp == null ? "" : Table.str(bp, "dateTime"));
        JsonObject o2 = latest(st.bloodOxygens, id);
        c.addProperty("bloodOxygen", o2 == null ? 0 : Table.num(o2, "bloodOxygen"));
        JsonObject hrv = latest(st.hrvs, id);
        c.addProperty("hrv", hrv == null ? 0 : Table.num(hrv, "hrv"));
        c.addProperty("collectHrvTime", hrv == null ? "" : Table.str(hrv, "dateTime"));
        JsonObject out = device.deepCopy();
        out.add("collectData", c);
        return out;
    }

    private static JsonObject latest(Table t, long deviceId) {
        JsonObject best = null;
        for (JsonObject row : t.where(x -> Table.num(x, "deviceId") == deviceId)) {
            if (best == null || Table.str(row, "dateTime").compareTo(Table.str(best, "dateTime")) >= 0) {
                best = row;
            }
        }
        return best;
    }

    /** Point readings {dateTime, <key>}: each time is kept once per device. */
    private static void store(Table t, JsonArray list, String key, long userId, long deviceId) {
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            String time = Table.str(in, "dateTime");
            if (time.isEmpty() || Table.str(in, key).isEmpty()) {
                continue;
            }
            List<JsonObject> same = t.where(x -> Table.num(x, "deviceId") == deviceId && time.equals(Table.str(x, "dateTime")));
            JsonObject row = same.isEmpty() ? t.insert(reading(userId, deviceId, time)) : same.get(0);
            row.addProperty(key, number(in, key));
        }
    }

    private static JsonObject reading(long userId, long deviceId, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("deviceId", deviceId);
        row.addProperty("dateTime", time);
        return row;
    }

    private static double number(JsonObject row, String key) {
        try {
            return Double.parseDouble(Table.str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
