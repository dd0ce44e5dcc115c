// Local replacement backend: the H19/H66 4G watch. Its settings, alarms, SOS and family numbers kept
// per IMEI; the commands the app sends to a watch (measure now, locate, restart, voice message) kept
// in a queue; a day's readings of a watch; the map service's circular fences of a device; the IM
// account of a user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Watch {
    /** What the server keeps for the watches, held by the Store. */
    public static class Data {
        /** One row a watch (by "imei"): its config and settings. */
        public final Table watches = new Table();
        public final Table alarms = new Table();
        public final Table sos = new Table();
        public final Table family = new Table();
        /** Commands for a watch ({imei, command, ...}), in the order sent. */
        public final Table commands = new Table();
        public final Table fences = new Table();
    }

    static void register(HealthServer s) {
        Store st = s.store;
        Data w = st.watch;
        // In the catalogue beside the seeded watch, with its picture.
        JsonObject watchType = st.deviceTypes.first(t -> "imeiCode".equals(Table.str(t, "uniqueColumn")));
        for (String[] type : new String[][]{{"jiai-watch-h19", "安心手表"}, {"jiai-watch-h66", "顺心手表"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("type", 1);
            row.addProperty("categoryId", Table.num(watchType, "categoryId"));
            row.addProperty("icon", Table.str(watchType, "icon"));
            row.addProperty("name", type[1]);
            row.addProperty("code", type[0]);
            row.addProperty("appHandle", "qrcode");
            row.addProperty("uniqueColumn", "imeiCode");
            st.deviceTypes.insert(row);
        }

        s.route("/device/watch/getConfig", r -> watch(r, w));
        s.route("/device/watch/watches/getSet", r -> watch(r, w));
        s.route("/device/watch/watches/set", r -> {
            JsonObject watch = watch(r, w);
            if (r.has("name") && r.str("name").trim().isEmpty()) {
                throw new ApiError("名称不能为空");
            }
            for (String key : r.params.keySet()) {
                if (!key.equals("imei") && !key.equals("token") && !key.equals("id")) {
                    watch.add(key, r.params.get(key));
                }
            }
            return "修改成功";
        });
        s.route("/device/watch/healthInterval", r -> {
            JsonObject watch = watch(r, w);
            for (String key : new String[]{"bloodPressureInterval", "heartRateInterval", "temperatureInterval"}) {
                if (r.has(key)) {
                    watch.addProperty(key, r.str(key));
                }
            }
            return command(r, w, "healthInterval");
        });
        s.route("/device/watch/positionMode", r -> {
            long mode = r.num("mode", -1);
            if (mode < 1 || mode > 3) {
                throw new ApiError("定位模式错误");
            }
            watch(r, w).addProperty("model", mode);
            return command(r, w, "positionMode");
        });
        s.route("/device/watch/location", r -> command(r, w, "location"));
        s.route("/device/watch/restart", r -> command(r, w, "restart"));
        s.route("/device/watch/heartRates", r -> command(r, w, "heartRate"));
        s.route("/device/watch/bloodPressure", r -> command(r, w, "bloodPressure"));
        s.route("/device/watch/temperature", r -> command(r, w, "temperature"));
        s.route("/device/watch/pBloodPressure", r -> {
            if (r.num("age", 0) <= 0) {
                throw new ApiError("请输入年龄");
            }
            JsonObject watch = watch(r, w);
            watch.addProperty("bpCorrectionHigh", r.str("dbp"));
            watch.addProperty("bpCorrectionLow", r.str("sbp"));
            return command(r, w, "bloodPressureCorrection");
        });
        s.route("/device/watch/sendAudio/easeMob", r -> {
            r.need("uuid");
            return command(r, w, "audio");
        });
        s.route("/device/watch/restore", r -> {
            JsonObject watch = watch(r, w);
            String imei = Table.str(watch, "imei");
            w.watches.remove(Table.num(watch, "id"));
            for (Table t : new Table[]{w.alarms, w.sos, w.family}) {
                for (JsonObject row : t.where(x -> imei.equals(Table.str(x, "imei")))) {
                    t.remove(Table.num(row, "id"));
                }
            }
            return command(r, w, "restore");
        });

        // Alarms: {name, "HH:mm" time, week: [{key, value}], status}
        s.route("/device/watch/alarm/list", r -> list(w.alarms, imei(r)));
        s.route("/device/watch/alarm", r -> done(w.alarms.insert(alarm(r, new JsonObject()))));
        s.route("/device/watch/alarm/update/{id}", r -> done(alarm(r, row(w.alarms, r))));
        s.route("/device/watch/alarm/delete/{id}", r -> done(w.alarms.remove(Table.num(row(w.alarms, r), "id"))));
        // SOS numbers (at most three, as the watch holds) and the family numbers allowed to call it
        s.route("/device/watch/sos/list", r -> list(w.sos, imei(r)));
        s.route("/device/watch/sos", r -> {
            // A name the watch already has is saved over: the tracker re-sends each slot (联系人N) on every save.
            String imei = imei(r), name = r.str("name").trim();
            JsonObject same = w.sos.first(x -> imei.equals(Table.str(x, "imei")) && name.equals(Table.str(x, "name")));
            if (same != null) {
                return done(contact(r, same));
            }
            if (list(w.sos, imei).size() >= 3) {
                throw new ApiError("最多设置3个SOS号码");
            }
            return done(w.sos.insert(contact(r, new JsonObject())));
        });
        s.route("/device/watch/sos/update/{id}", r -> done(contact(r, row(w.sos, r))));
        s.route("/device/watch/sos/delete/{id}", r -> done(w.sos.remove(Table.num(row(w.sos, r), "id"))));
        s.route("/device/watch/familyPhoneList", r -> list(w.family, imei(r)));
        s.route("/device/watch/familyNumber", r -> done(w.family.insert(contact(r, new JsonObject()))));
        s.route("/device/watch/familyNumber/update/{id}", r -> done(contact(r, row(w.family, r))));
        s.route("/device/watch/familyNumber/delete/{id}", r -> done(w.family.remove(Table.num(row(w.family, r), "id"))));

        // A day's readings of a device ("day": yyyy-MM-dd)
        s.route("/collect/day/heartRate", r -> day(r, st.heartRates, "heartRate"));
        s.route("/collect/day/temperature", r -> day(r, st.temperatures, "temperature"));
        s.route("/collect/day/bloodOxygen", r -> day(r, st.bloodOxygens, "bloodOxygen"));
        s.route("/collect/day/bloodPressure", r -> {
            JsonObject out = day(r, st.bloodPressures, "systolicPressure", "diastolicPressure");
            JsonObject diastolic = day(r, st.bloodPressures, "diastolicPressure");
            for (String k : new String[]{"avg", "max", "min"}) {
                String cap = Character.toUpperCase(k.charAt(0)) + k.substring(1);
                out.add("systolicPressure" + cap, out.remove(k));
                out.add("diastolicPressure" + cap, diastolic.get(k));
            }
            return out;
        });
        s.route("/collect/day/steps", r -> {
            long deviceId = device(r);
            String day = r.need("day");
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            JsonObject row = st.steps.first(x -> Table.num(x, "deviceId") == deviceId && day.equals(Table.str(x, "day")));
            out.addProperty("steps", row == null ? 0 : Table.num(row, "steps"));
            out.addProperty("calorie", row == null ? 0 : row.get("calorie").getAsDouble());
            out.addProperty("distance", row == null ? 0 : row.get("distance").getAsDouble());
            if (row != null && Table.str(row, "dateTime").length() >= 13) {
                JsonObject hour = new JsonObject();
                hour.addProperty("collectHour", Integer.parseInt(Table.str(row, "dateTime").substring(11, 13)));
                hour.addProperty("steps", Table.num(row, "steps"));
                list.add(hour);
            }
            out.add("list", list);
            return out;
        });

        // The map service's circular fences, one list a device ("deviceCode")
        s.route("/api/baidu/yingyan/fence/list", r -> list(w.fences, r.need("deviceCode")));
        s.route("/api/baidu/yingyan/fence/create/circle", r -> {
            String code = r.need("deviceCode");
            if (w.fences.where(x -> code.equals(Table.str(x, "imei"))).size() >= 5) {
                throw new ApiError("最多添加五个围栏");
            }
            JsonObject fence = new JsonObject();
            fence.addProperty("imei", code);
            fence(r, w.fences.insert(fence));
            fence.addProperty("fenceId", Table.num(fence, "id"));
            return done(fence);
        });
        s.route("/api/baidu/yingyan/fence/update/circle", r -> {
            String code = r.need("deviceCode");
            long id = r.num("fenceId", -1);
            JsonObject fence = w.fences.first(x -> Table.num(x, "id") == id && code.equals(Table.str(x, "imei")));
            if (fence == null) {
                throw new ApiError("围栏不存在");
            }
            return done(fence(r, fence));
        });
        s.route("/api/baidu/yingyan/fence/delete", r -> {
            String code = r.need("deviceCode");
            int removed = 0;
            for (JsonElement id : r.arr("fenceIdList")) {
                JsonObject fence = w.fences.get(id.getAsLong());
                if (fence != null && code.equals(Table.str(fence, "imei"))) {
                    w.fences.remove(id.getAsLong());
                    removed++;
                }
            }
            return "已删除" + removed + "个围栏";
        });

        // The user's IM account: made on first use from the user id, with a random password
        s.route("/user/easeMob/user", r -> {
            JsonObject user = r.user();
            if (!user.has("easeMobPassword")) {
                user.addProperty("easeMobPassword", Long.toHexString(Double.doubleToLongBits(Math.random())));
            }
            JsonObject out = new JsonObject();
            out.addProperty("userName", "xm_user_" + r.userId());
            out.addProperty("password", Table.str(user, "easeMobPassword"));
            return out;
        });
    }

    /** The app reads the answer of a change as text: the id of the row changed. */
    private static String done(JsonObject row) {
        return Table.str(row, "id");
    }

    private static String imei(Req r) throws ApiError {
        String imei = r.need("imei");
        r.user();
        return imei;
    }

    /** The watch with the request's IMEI, made with the watch's defaults when first asked for. */
    static JsonObject watch(Req r, Data w) throws ApiError {
        String imei = imei(r);
        JsonObject watch = w.watches.first(x -> imei.equals(Table.str(x, "imei")));
        if (watch == null) {
            long me = r.userId();
            JsonObject device = r.store.devices.first(d -> imei.equals(Table.str(d, "imeiCode")) && Table.num(d, "bindUserId") == me);
            if (device == null) {
                throw new ApiError("设备不存在");
            }
            watch = added(w, imei, device);
        }
        return watch;
    }

    /** A new watch row with the watch's defaults, named and typed after its bound device. */
    static JsonObject added(Data w, String imei, JsonObject device) {
        JsonObject watch = new JsonObject();
        watch.addProperty("imei", imei);
        watch.addProperty("name", Table.str(device, "typeName"));
        watch.addProperty("deviceType", Table.str(device, "typeCode"));
        watch.addProperty("battery", 100);
        watch.addProperty("model", 1);
        watch.addProperty("deviceMobileNo", "");
        watch.addProperty("bloodPressureInterval", "0");
        watch.addProperty("heartRateInterval", "0");
        watch.addProperty("temperatureInterval", "0");
        watch.addProperty("fallingAlarm", "0");
        watch.addProperty("restricted", "0");
        return w.watches.insert(watch);
    }

    /** Queues a command for the watch; the answer is what the app shows. */
    private static String command(Req r, Data w, String command) throws ApiError {
        watch(r, w);
        JsonObject row = r.params.deepCopy();
        row.remove("token");
        row.addProperty("command", command);
        row.addProperty("createTime", Store.now());
        w.commands.insert(row);
        return "指令已发送";
    }

    private static JsonArray list(Table t, String imei) {
        JsonArray out = new JsonArray();
        for (JsonObject row : t.where(x -> imei.equals(Table.str(x, "imei")))) {
            out.add(row);
        }
        return out;
    }

    private static JsonObject row(Table t, Req r) throws ApiError {
        String imei = imei(r);
        JsonObject row = t.get(Long.parseLong(r.var("id")));
        if (row == null || !imei.equals(Table.str(row, "imei"))) {
            throw new ApiError("记录不存在");
        }
        return row;
    }

    private static JsonObject alarm(Req r, JsonObject row) throws ApiError {
        row.addProperty("imei", imei(r));
        String name = r.str("name").trim();
        if (name.isEmpty()) {
            throw new ApiError("请填写闹钟名称");
        }
        if (!r.str("time").matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new ApiError("闹钟时间错误");
        }
        row.addProperty("name", name);
        row.addProperty("time", r.str("time"));
        row.add("week", r.arr("week"));
        row.addProperty("status", Boolean.parseBoolean(r.str("status")));
        return row;
    }

    private static JsonObject contact(Req r, JsonObject row) throws ApiError {
        row.addProperty("imei", imei(r));
        String name = r.str("name").trim();
        String mobile = r.str("mobileNo").trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            throw new ApiError("请输入姓名和号码");
        }
        row.addProperty("name", name);
        row.addProperty("mobileNo", mobile);
        row.addProperty("dateTime", Store.now());
        return row;
    }

    private static JsonObject fence(Req r, JsonObject fence) throws ApiError {
        long radius = r.num("radius", 0);
        if (radius <= 0 || r.str("fenceName").isEmpty()) {
            throw new ApiError("围栏参数错误");
        }
        fence.addProperty("fenceName", r.str("fenceName"));
        fence.addProperty("latitude", Double.parseDouble(r.need("latitude")));
        fence.addProperty("longitude", Double.parseDouble(r.need("longitude")));
        fence.addProperty("radius", radius);
        fence.addProperty("coordType", r.str("coordType"));
        return fence;
    }

    private static long device(Req r) throws ApiError {
        long id = r.num("deviceId", -1);
        DeviceFamilies.readable(r, r.store.deviceShares, id);
        return id;
    }

    /** avg, max, min, the last reading and every reading {collectTime, key, also...} of the day, by time. */
    private static JsonObject day(Req r, Table t, String key, String... also) throws ApiError {
        long deviceId = device(r);
        String day = r.need("day");
        List<JsonObject> rows = new ArrayList<>(t.where(x -> Table.num(x, "deviceId") == deviceId
                && Table.str(x, "dateTime").startsWith(day) && x.has(key)));
        rows.sort((a, b) -> Table.str(a, "dateTime").compareTo(Table.str(b, "dateTime")));
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        double sum = 0;
        double max = 0;
        double min = 0;
        for (JsonObject row : rows) {
            double v = row.get(key).getAsDouble();
            max = list.size() == 0 ? v : Math.max(max, v);
            min = list.size() == 0 ? v : Math.min(min, v);
            sum += v;
            JsonObject item = new JsonObject();
            item.addProperty("collectTime", Table.str(row, "dateTime"));
            item.addProperty(key, row.get(key).getAsNumber());
            for (String k : also) {
                item.add(k, row.get(k));
            }
            item.addProperty("deviceId", deviceId);
            list.add(item);
        }
        boolean whole = !key.equals("temperature");
        double avg = rows.isEmpty() ? 0 : sum / rows.size();
        out.addProperty("avg", whole ? (Number) Math.round(avg) : Math.round(avg * 10) / 10.0);
        out.addProperty("max", whole ? (Number) Math.round(max) : max);
        out.addProperty("min", whole ? (Number) Math.round(min) : min);
        out.add("last", list.size() == 0 ? null : list.get(list.size() - 1));
        out.add("list", list);
        return out;
    }
}
