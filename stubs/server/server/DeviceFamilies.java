// Local replacement backend: the other device families (Vica sleep monitor, Valsarex watch,
// anti-lost tracker, health kiosk, body-fat records, sleep band, Huawei Health) with their types,
// readings and settings kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DeviceFamilies {
    /** The Huawei Health scopes the app asks for. */
    private static final String[] HW_SCOPES = {"activityrecord.read", "calories.read", "sleep.read", "heightweight.read",
            "step.read", "oxygensaturation.read", "strength.read", "stress.read", "heartrate.read", "distance.read"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static void register(HealthServer s) {
        Store st = s.store;
        // The families' types; they are bound from their own screens, so no catalogue category
        // lists them.
        deviceType(st, "非接触睡眠监测仪", "vica-001", "qrcode", "deviceCode");
        deviceType(st, "Valsarex 手表", "valsarex-watch-0001", "qrcode", "imeiCode");
        deviceType(st, "防丢定位器", "burglar-001", "qrcode", "imeiCode");
        deviceType(st, "健康一体机", "yitiji-001", "qrcode", "deviceCode");
        deviceType(st, "睡眠监测带", "sleepband-001", "bluetooth", "blMacAddress");
        Table bodyFat = new Table();
        Table kiosk = new Table();

        // Body fat: records entered by hand, newest first.
        s.route("/device/bodyFatScale/json/add", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", r.userId());
            row.addProperty("collectTime", r.need("collectTime"));
            JsonObject json = r.obj("json");
            if (Table.str(json, "weight").isEmpty()) {
                throw new ApiError("体重不能为空");
            }
            row.add("json", json);
            bodyFat.insert(row);
            return "保存成功";
        });
        s.route("/device/bodyFatScale/json/page", r -> {
            long me = r.userId();
            return Store.page(r, newestFirst(bodyFat.where(x -> Table.num(x, "userId") == me)));
        });

        // Health kiosk: the kiosk uploads one session of readings; the app reads the latest session,
        // one session by its id, and the list of sessions.
        s.route("/device/yitiji/upload", r -> {
            JsonObject device = kioskDevice(st, r.need("deviceCode"));
            JsonObject row = new JsonObject();
            row.addProperty("deviceId", Table.num(device, "id"));
            row.addProperty("collectTime", r.str("collectTime").isEmpty() ? Store.now() : r.str("collectTime"));
            JsonArray items = new JsonArray();
            for (JsonElement e : r.arr("items")) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", Table.str(in, "title"));
                item.addProperty("value", Table.str(in, "value"));
                item.addProperty("unit", Table.str(in, "unit"));
                item.addProperty("status", status(in));
                items.add(item);
            }
            row.add("items", items);
            return kiosk.insert(row);
        });
        s.route("/device/yitiji/latest/{device}", r -> {
            long deviceId = Table.num(kioskDevice(st, r.var("device")), "id");
            List<JsonObject> sessions = newestFirst(kiosk.where(x -> Table.num(x, "deviceId") == deviceId));
            return sessions.isEmpty() ? new JsonArray() : sessions.get(0).get("items");
        });
        s.route("/device/yitiji/data/{id}", r -> {
            JsonObject session = kiosk.get(parse(r.var("id")));
            if (session == null) {
                throw new ApiError("记录不存在");
            }
            return session.get("items");
        });
        s.route("/device/yitiji/history", r -> {
            long deviceId = Table.num(kioskDevice(st, Table.str(r.obj("params"), "deviceId")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(kiosk.where(x -> Table.num(x, "deviceId") == deviceId))) {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", Table.num(x, "id"));
                rec.addProperty("collectTime", Table.str(x, "collectTime"));
                out.add(rec);
            }
            return Store.page(r, out);
        });
        // Vica sleep monitor: the monitor uploads its readings (state, abnormal code, breath and
        // heart rate, and an in/out event); the app reads them per device and day.
        Table vica = new Table();
        Table shares = st.deviceShares;
        s.route("/device/vica/upload", r -> {
            String code = r.need("deviceCode");
            JsonObject device = st.devices.first(x -> "vica-001".equals(Table.str(x, "typeCode"))
                    && code.equalsIgnoreCase(Table.str(x, "deviceCode")));
            if (device == null) {
                throw new ApiError("设备不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("deviceId", Table.num(device, "id"));
            row.addProperty("dateTime", r.str("collectTime").isEmpty() ? Store.now() : r.str("collectTime"));
            for (String key : new String[]{"state", "abnormal", "respiratoryRate", "heartRate", "inOut"}) {
                if (r.has(key)) {
                    row.addProperty(key, r.num(key, 0));
                }
            }
            if (row.has("respiratoryRate")) {
                // The breath page (XMBreathRateActivity) reads breath readings from the health routes' table.
                JsonObject breath = new JsonObject();
                breath.addProperty("userId", Table.num(device, "bindUserId"));
                breath.addProperty("deviceId", Table.num(device, "id"));
                breath.addProperty("dateTime", Table.str(row, "dateTime"));
                breath.addProperty("respiratoryRate", Table.num(row, "respiratoryRate"));
                st.breathRates.insert(breath);
            }
            return vica.insert(row);
        });
        s.route("/device/vica/status", r -> {
            long me = r.userId();
            String recent = LocalDateTime.now().minusMinutes(10).format(TIME);
            JsonArray out = new JsonArray();
            for (JsonObject d : st.devices.where(x -> Table.num(x, "bindUserId") == me && "vica-001".equals(Table.str(x, "typeCode")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Table.num(d, "id"));
                item.addProperty("deviceRemark", Table.str(d, "bindUserRemark"));
                item.addProperty("status", vica.first(x -> Table.num(x, "deviceId") == Table.num(d, "id")
                        && Table.str(x, "dateTime").compareTo(recent) >= 0) != null);
                out.add(item);
            }
            return out;
        });
        s.route("/device/vica/realTime", r -> {
            long id = Table.num(readable(r, shares, r.num("deviceId", -1)), "id");
            List<JsonObject> rows = vica.where(x -> Table.num(x, "deviceId") == id);
            rows.sort(Comparator.comparing(x -> Table.str(x, "dateTime")));
            JsonObject out = new JsonObject();
            JsonArray breath = new JsonArray();
            JsonArray heart = new JsonArray();
            if (!rows.isEmpty()) {
                JsonObject last = rows.get(rows.size() - 1);
                for (String key : new String[]{"state", "abnormal", "respiratoryRate", "heartRate"}) {
                    out.addProperty(key, Table.num(last, key));
                }
                out.addProperty("collectTime", Table.str(last, "dateTime"));
                // The curves of the day of the latest reading.
                String day = Table.str(last, "dateTime").substring(0, 10);
                for (JsonObject x : rows) {
                    if (!Table.str(x, "dateTime").startsWith(day)) {
                        continue;
                    }
                    if (x.has("respiratoryRate")) {
                        JsonObject point = new JsonObject();
                        point.addProperty("collectTime", Table.str(x, "dateTime"));
                        point.addProperty("respiratoryRate", Table.num(x, "respiratoryRate"));
                        breath.add(point);
                    }
                    if (x.has("heartRate")) {
                        JsonObject point = new JsonObject();
                        point.addProperty("collectTime", Table.str(x, "dateTime"));
                        point.addProperty("heartRate", Table.num(x, "heartRate"));
                        heart.add(point);
                    }
                }
            }
            out.add("respiratoryRateList", breath);
            out.add("heartRateList", heart);
            return out;
        });
        s.route("/device/vica/heartRateAverage", r -> {
            List<JsonObject> rows = vicaRange(vica, shares, r, "heartRate");
            JsonObject out = new JsonObject();
            out.addProperty("maxHeartRate", rows.stream().mapToLong(x -> Table.num(x, "heartRate")).max().orElse(0));
            out.addProperty("minHeartRate", rows.stream().mapToLong(x -> Table.num(x, "heartRate")).min().orElse(0));
            out.addProperty("avgHeartRate1", Math.round(rows.stream().mapToLong(x -> Table.num(x, "heartRate")).average().orElse(0)));
            out.add("collectList", Health.series(rows, r.str("groupBy"), "heartRate"));
            return out;
        });
        s.route("/device/vica/inOrOutRecord", r -> {
            List<JsonObject> rows = vicaDay(vica, shares, r, "inOut");
            JsonObject out = new JsonObject();
            JsonArray records = new JsonArray();
            int in = 0, outs = 0;
            for (JsonObject x : rows) {
                JsonObject rec = new JsonObject();
                rec.addProperty("state", Table.num(x, "inOut"));
                rec.addProperty("collectTime", Table.str(x, "dateTime"));
                records.add(rec);
                if (Table.num(x, "inOut") == 1) {
                    in++;
                } else {
                    outs++;
                }
            }
            // The page shows "inner" under 进门次数 and "outer" under 出门次数; state 1 is an entry (进入).
            out.addProperty("inner", in);
            out.addProperty("outer", outs);
            out.add("timeRecord", records);
            return out;
        });
        s.route("/device/vica/respiratoryAndHeartRecord", r -> {
            JsonObject out = new JsonObject();
            JsonArray records = new JsonArray();
            int breath = 0, heart = 0;
            for (JsonObject x : vicaDay(vica, shares, r, "abnormal")) {
                long code = Table.num(x, "abnormal");
                if (code <= 1) {
                    continue;
                }
                JsonObject rec = new JsonObject();
                rec.addProperty("abnormal", code);
                rec.addProperty("collectTime", Table.str(x, "dateTime"));
                records.add(rec);
                // Codes 2-3 are the heart, 4-6 the breath, 7 and up both.
                if (code == 2 || code == 3 || code >= 7) {
                    heart++;
                }
                if (code >= 4) {
                    breath++;
                }
            }
            out.addProperty("respiratoryRate", breath);
            out.addProperty("heartRate", heart);
            out.add("timeRecord", records);
            return out;
        });
        s.route("/device/vica/calibration", r -> {
            Devices.mine(r, r.num("deviceId", -1)).addProperty("calibrationTime", Store.now());
            return "校准成功";
        });
        s.route("/device/vica/setDistance", r -> {
            String distance = r.need("distance");
            if (!distance.matches("MIN|MEDIUM|MAX")) {
                throw new ApiError("检测距离不正确");
            }
            Devices.mine(r, r.num("deviceId", -1)).addProperty("distance", distance);
            return "设置成功";
        });
        s.route("/device/config", r -> {
            JsonObject d = readable(r, shares, r.num("deviceId", -1));
            return d.has("config") && d.get("config").isJsonObject() ? d.get("config") : new JsonObject();
        });
        s.route("/device/config/set", r -> {
            JsonObject d = Devices.mine(r, r.num("deviceId", -1));
            JsonObject config = r.obj("config");
            if (r.has("config") && r.params.get("config").isJsonPrimitive()) {
                config = com.google.gson.JsonParser.parseString(r.str("config")).getAsJsonObject();
            }
            d.add("config", config);
            return "保存成功";
        });
        s.route("/device/info/remark", r -> {
            Devices.mine(r, r.num("deviceId", -1)).addProperty("bindUserRemark", r.need("deviceRemark"));
            return "保存成功";
        });

        // Sharing a device's data with friends.
        s.route("/device/list/share", r -> {
            long me = r.userId();
            JsonArray out = new JsonArray();
            for (JsonObject d : st.devices.where(x -> Table.num(x, "bindUserId") == me)) {
                List<JsonObject> to = shares.where(x -> Table.num(x, "deviceId") == Table.num(d, "id"));
                if (to.isEmpty()) {
                    continue;
                }
                JsonObject item = shareCard(d);
                JsonArray users = new JsonArray();
                for (JsonObject sh : to) {
                    users.add(Table.str(st.users.get(Table.num(sh, "friendUserId")), "nickname"));
                }
                item.add("sharedUser", users);
                out.add(item);
            }
            return out;
        });
        s.route("/device/list/shared", r -> {
            long me = r.userId();
            JsonArray out = new JsonArray();
            for (JsonObject sh : shares.where(x -> Table.num(x, "friendUserId") == me)) {
                JsonObject d = st.devices.get(Table.num(sh, "deviceId"));
                if (d == null) {
                    continue;
                }
                JsonObject item = shareCard(d);
                item.addProperty("typeCode", Table.str(d, "typeCode"));
                item.addProperty("shareUser", Table.str(st.users.get(Table.num(d, "bindUserId")), "nickname"));
                out.add(item);
            }
            return out;
        });
        s.route("/device/share/list", r -> {
            long id = Table.num(Devices.mine(r, r.num("deviceId", -1)), "id");
            JsonArray out = new JsonArray();
            for (long friend : Friends.friendIds(st, r.userId())) {
                JsonObject item = friendCard(st, friend);
                item.addProperty("isShare", shares.first(x -> Table.num(x, "deviceId") == id && Table.num(x, "friendUserId") == friend) != null);
                out.add(item);
            }
            return out;
        });
        s.route("/device/share/update", r -> {
            long id = Table.num(Devices.mine(r, r.num("deviceId", -1)), "id");
            List<Long> friends = Friends.friendIds(st, r.userId());
            List<Long> chosen = new ArrayList<>();
            for (JsonElement e : r.arr("friendUserIdList")) {
                if (!friends.contains(e.getAsLong())) {
                    throw new ApiError("只能分享给好友");
                }
                chosen.add(e.getAsLong());
            }
            for (JsonObject sh : shares.where(x -> Table.num(x, "deviceId") == id)) {
                if (!chosen.remove(Table.num(sh, "friendUserId"))) {
                    shares.remove(Table.num(sh, "id"));
                }
            }
            for (long friend : chosen) {
                JsonObject sh = new JsonObject();
                sh.addProperty("deviceId", id);
                sh.addProperty("friendUserId", friend);
                sh.addProperty("createTime", Store.now());
                shares.insert(sh);
            }
            return "分享成功";
        });
        s.route("/device/share/user/list", r -> {
            long id = Table.num(Devices.mine(r, r.num("deviceId", -1)), "id");
            JsonArray out = new JsonArray();
            for (JsonObject sh : shares.where(x -> Table.num(x, "deviceId") == id)) {
                JsonObject item = friendCard(st, Table.num(sh, "friendUserId"));
                item.addProperty("deviceId", id);
                item.addProperty("isShare", true);
                item.addProperty("createTime", Table.str(sh, "createTime"));
                out.add(item);
            }
            return out;
        });
        s.route("/device/share/user/delete", r -> {
            long id = Table.num(Devices.mine(r, r.num("deviceId", -1)), "id");
            long friend = r.num("friendUserId", -1);
            JsonObject sh = shares.first(x -> Table.num(x, "deviceId") == id && Table.num(x, "friendUserId") == friend);
            if (sh == null) {
                throw new ApiError("没有分享给该好友");
            }
            shares.remove(Table.num(sh, "id"));
            return "删除成功";
        });

        // Huawei Health: the scopes a user granted on the authorisation page, and the day's summary
        // built from the readings this server holds for them.
        Table hwLinks = new Table();
        s.route("/hms/auth", r -> {
            JsonObject user = r.user();
            long me = Table.num(user, "userId");
            JsonObject link = hwLinks.first(x -> Table.num(x, "userId") == me);
            if (link == null) {
                link = new JsonObject();
                link.addProperty("userId", me);
                hwLinks.insert(link);
            }
            link.addProperty("flag", 1);
            link.addProperty("scopes", r.str("scope").isEmpty() ? String.join(",", HW_SCOPES) : r.str("scope"));
            String page = "<html><body><p>授权成功</p></body></html>";
            return new HealthServer.Raw("text/html;charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.route("/hms/userRight", r -> {
            long me = r.userId();
            JsonObject link = hwLinks.first(x -> Table.num(x, "userId") == me);
            return link == null ? "" : Table.str(link, "scopes");
        });
        s.route("/hms/user/current/info/{userId}", r -> {
            long me = r.userId();
            if (parse(r.var("userId")) != me) {
                throw new ApiError("用户不一致");
            }
            JsonObject link = hwLinks.first(x -> Table.num(x, "userId") == me);
            if (link == null) {
                throw new ApiError(500, "尚未授权华为运动健康");
            }
            String today = Store.today();
            JsonObject out = new JsonObject();
            out.addProperty("flag", Table.num(link, "flag"));
            out.addProperty("steps", Devices.stepsOn(st, me, today));
            double calories = 0, distance = 0;
            for (JsonObject row : st.steps.where(x -> Table.num(x, "userId") == me && today.equals(Table.str(x, "day")))) {
                calories += Double.parseDouble(Table.str(row, "calorie").isEmpty() ? "0" : Table.str(row, "calorie"));
                distance += Double.parseDouble(Table.str(row, "distance").isEmpty() ? "0" : Table.str(row, "distance"));
            }
            out.addProperty("calories", calories);
            out.addProperty("distance", distance);
            List<JsonObject> rates = st.heartRates.where(x -> Table.num(x, "userId") == me && Table.str(x, "dateTime").startsWith(today));
            if (!rates.isEmpty()) {
                JsonObject heart = new JsonObject();
                heart.addProperty("avg", rates.stream().mapToLong(x -> Table.num(x, "heartRate")).average().orElse(0));
                heart.addProperty("max", rates.stream().mapToLong(x -> Table.num(x, "heartRate")).max().orElse(0));
                heart.addProperty("min", rates.stream().mapToLong(x -> Table.num(x, "heartRate")).min().orElse(0));
                out.add("heartRate", heart);
            }
            List<JsonObject> o2 = st.bloodOxygens.where(x -> Table.num(x, "userId") == me && Table.str(x, "dateTime").startsWith(today));
            if (!o2.isEmpty()) {
                out.add("oxygen", spread(o2, x -> HealthMore.value(x, "bloodOxygen"), "saturation_"));
            }
            List<JsonObject> hrv = st.hrvs.where(x -> Table.num(x, "userId") == me && Table.str(x, "dateTime").startsWith(today));
            if (!hrv.isEmpty()) {
                JsonObject stress = spread(hrv, HealthMore::fatigue, "");
                stress.addProperty("last", Math.round(HealthMore.fatigue(hrv.stream().max(Comparator.comparing(x -> Table.str(x, "dateTime"))).get())));
                stress.addProperty("measure_count", hrv.size());
                out.add("stress", stress);
            }
            // The night that ended this morning, from the band's sleep upload.
            java.util.TreeMap<LocalDateTime, Integer> night = HealthMore.night(st, me, java.time.LocalDate.now().minusDays(1));
            if (!night.isEmpty()) {
                out.add("sleep", sleep(night, r.user()));
            }
            // The latest body-fat record up to today.
            List<JsonObject> weights = newestFirst(bodyFat.where(x -> Table.num(x, "userId") == me && Table.str(x, "collectTime").compareTo(today + " 23:59:59") <= 0));
            if (!weights.isEmpty()) {
                JsonObject json = weights.get(0).getAsJsonObject("json"), weight = new JsonObject();
                String[][] names = {{"bodyWeight", "weight"}, {"bmi", "bim"}, {"bodyFatRate", "bodyFat"}, {"visceralFatLevel", "visceralFatGrade"},
                        {"moistureRate", "bodyMoisture"}, {"boneSalt", "boneMass"}, {"muscleMass", "muscle"}, {"basalMetabolism", "metabolicRate"},
                        {"bodyAge", "bodyAge"}, {"proteinRate", "protein"}};
                for (String[] n : names) {
                    if (!Table.str(json, n[1]).isEmpty()) {
                        weight.add(n[0], json.get(n[1]));
                    }
                }
                weight.addProperty("startTime", Table.str(weights.get(0), "collectTime"));
                weight.addProperty("endTime", Table.str(weights.get(0), "collectTime"));
                out.add("weight", weight);
            }
            return out;
        });

        // Watches and trackers by IMEI, in the watch data of the H19 routes (Watch): the state the
        // device reports, the Valsarex ringtone and phone book, and the trackers' warnings.
        Watch.Data w = st.watch;
        Table warnings = new Table();
        s.route("/device/watch/upload", r -> {
            JsonObject config = reported(st, r.need("imei"));
            // Its readings go to the reading tables (the watch's and its owner's); the rest is its state.
            Devices.report(st, st.devices.first(x -> r.str("imei").equals(Table.str(x, "imeiCode"))), r);
            for (String key : r.params.keySet()) {
                if (!key.equals("imei") && !key.equals("token") && !key.equals("id")) {
                    config.add(key, r.params.get(key));
                }
            }
            return config;
        });
        s.route("/device/watch/setRingtoneSize", r -> {
            long size = r.num("ringtoneSize", -1);
            if (size < 0 || size > 7) {
                throw new ApiError("铃声音量应在0到7之间");
            }
            Watch.watch(r, w).addProperty("ringtoneSize", String.valueOf(size));
            return "设置成功";
        });
        s.route("/device/watch/setRingtoneModel", r -> {
            String model = r.need("ringtoneModel");
            if (!model.matches("[1-4]")) {
                throw new ApiError("铃声模式不存在");
            }
            Watch.watch(r, w).addProperty("ringtoneModel", model);
            return "设置成功";
        });
        // The watch's phone book: {id, name, phone, isSos} per IMEI.
        Table contacts = new Table();
        s.route("/device/watch/getContactPhoneProList", r -> {
            String imei = r.need("imei");
            Watch.watch(r, w);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : contacts.where(x -> imei.equals(Table.str(x, "imei")))) {
                JsonObject tel = c.deepCopy();
                tel.addProperty("id", Table.str(c, "id"));
                out.add(tel);
            }
            return out;
        });
        s.route("/device/watch/addContactPhonePro", r -> {
            String imei = r.need("imei");
            Watch.watch(r, w);
            JsonObject row = new JsonObject();
            row.addProperty("imei", imei);
            contact(contacts.insert(row), r.obj("contact"));
            return "新增成功";
        });
        s.route("/device/watch/editContactPhonePro", r -> {
            JsonObject row = contacts.get(r.num("id", -1));
            if (row == null || !r.need("imei").equals(Table.str(row, "imei"))) {
                throw new ApiError("联系人不存在");
            }
            contact(row, r.obj("contact"));
            return "修改成功";
        });
        s.route("/device/watch/deleteContactPhonePro", r -> {
            JsonObject row = contacts.get(r.num("id", -1));
            if (row == null || !r.need("imei").equals(Table.str(row, "imei"))) {
                throw new ApiError("联系人不存在");
            }
            contacts.remove(Table.num(row, "id"));
            return "删除成功";
        });
        s.route("/device/warn/upload", r -> {
            String imei = r.need("imei");
            JsonObject device = st.devices.first(x -> imei.equals(Table.str(x, "imeiCode")));
            if (device == null) {
                throw new ApiError("设备不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("imei", imei);
            row.addProperty("deviceTypeCode", Table.str(device, "typeCode"));
            row.addProperty("warnTime", r.str("warnTime").isEmpty() ? Store.now() : r.str("warnTime"));
            row.addProperty("address", r.str("address"));
            return warnings.insert(row);
        });
        s.route("/device/warn/history", r -> {
            JsonObject p = r.obj("params");
            String imei = Table.str(p, "imei");
            String type = Table.str(p, "deviceTypeCode");
            List<JsonObject> rows = warnings.where(x -> imei.equals(Table.str(x, "imei"))
                    && (type.isEmpty() || type.equals(Table.str(x, "deviceTypeCode"))));
            rows.sort((a, b) -> Table.str(b, "warnTime").compareTo(Table.str(a, "warnTime")));
            return Store.page(r, rows);
        });
    }

    /** avg (whole), max and min of the rows' figures, named prefix + avg/max/min. */
    private static JsonObject spread(List<JsonObject> rows, java.util.function.ToDoubleFunction<JsonObject> f, String prefix) {
        JsonObject out = new JsonObject();
        out.addProperty(prefix + "avg", Math.round(rows.stream().mapToDouble(f).average().orElse(0)));
        out.addProperty(prefix + "max", Math.round(rows.stream().mapToDouble(f).max().orElse(0)));
        out.addProperty(prefix + "min", Math.round(rows.stream().mapToDouble(f).min().orElse(0)));
        return out;
    }

    /**
     * Huawei's summary of a night's minutes (3 deep, 2 light, 1 awake): bed, asleep and wake-up times
     * in ms; lengths in minutes; efficiency the share of the night asleep, score the share of the target,
     * deep sleep's continuity the share of its minutes in its longest unbroken stretch.
     */
    private static JsonObject sleep(java.util.TreeMap<LocalDateTime, Integer> night, JsonObject user) {
        LocalDateTime asleep = night.keySet().stream().filter(t -> night.get(t) != 1).findFirst().get(), end = night.lastKey().plusMinutes(1);
        long light = night.values().stream().filter(q -> q == 2).count(), deep = night.values().stream().filter(q -> q == 3).count();
        long bed = java.time.Duration.between(night.firstKey(), end).toMinutes();
        int wakeups = 0, previous = 1, stretch = 0, longest = 0;
        for (int q : night.values()) {
            wakeups += previous != 1 && q == 1 ? 1 : 0;
            stretch = q == 3 ? stretch + 1 : 0;
            longest = Math.max(longest, stretch);
            previous = q;
        }
        int target = HealthMore.minutesBetween(Table.str(user, "sleepTime"), Table.str(user, "wakeTime"));
        JsonObject out = new JsonObject();
        out.addProperty("go_bed_time", night.firstKey().atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        out.addProperty("fall_asleep_time", asleep.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        out.addProperty("wakeup_time", end.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        out.addProperty("all_sleep_time", light + deep);
        out.addProperty("light_sleep_time", light);
        out.addProperty("deep_sleep_time", deep);
        out.addProperty("deep_sleep_part", deep == 0 ? 0 : longest * 100 / deep);
        out.addProperty("awake_time", bed - light - deep);
        out.addProperty("wakeup_count", wakeups);
        out.addProperty("sleep_latency", java.time.Duration.between(night.firstKey(), asleep).toMinutes());
        out.addProperty("sleep_efficiency", (light + deep) * 100 / bed);
        out.addProperty("sleep_score", target == 0 ? 0 : Math.min(100, (light + deep) * 100 / target));
        return out;
    }

    /** Copies name, phone and isSos of the form into the stored contact. */
    private static JsonObject contact(JsonObject row, JsonObject form) throws ApiError {
        if (Table.str(form, "name").isEmpty() || !Table.str(form, "phone").matches("1[3-9]\\d{9}")) {
            throw new ApiError("联系人姓名或手机号码不正确");
        }
        row.addProperty("name", Table.str(form, "name"));
        row.addProperty("phone", Table.str(form, "phone"));
        row.addProperty("isSos", Boolean.parseBoolean(Table.str(form, "isSos")));
        return row;
    }

    /** A device the signed-in user owns or that was shared with them. */
    static JsonObject readable(Req r, Table shares, long id) throws ApiError {
        JsonObject d = r.store.devices.get(id);
        long me = r.userId();
        if (d == null || Table.num(d, "bindUserId") != me
                && shares.first(x -> Table.num(x, "deviceId") == id && Table.num(x, "friendUserId") == me) == null) {
            throw new ApiError("设备不存在");
        }
        return d;
    }

    /** A Vica's readings holding the key from beginTime to endTime, in time order. */
    private static List<JsonObject> vicaRange(Table vica, Table shares, Req r, String key) throws ApiError {
        long id = Table.num(readable(r, shares, r.num("deviceId", -1)), "id");
        String from = r.need("beginTime"), to = r.need("endTime");
        List<JsonObject> rows = vica.where(x -> Table.num(x, "deviceId") == id && x.has(key)
                && Table.str(x, "dateTime").compareTo(from) >= 0 && Table.str(x, "dateTime").compareTo(to) <= 0);
        rows.sort(Comparator.comparing(x -> Table.str(x, "dateTime")));
        return rows;
    }

    /** A Vica's readings holding the key on the day of "time" (yyyy-MM-dd…), in time order. */
    private static List<JsonObject> vicaDay(Table vica, Table shares, Req r, String key) throws ApiError {
        long id = Table.num(readable(r, shares, r.num("deviceId", -1)), "id");
        String time = r.need("time");
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        List<JsonObject> rows = vica.where(x -> Table.num(x, "deviceId") == id && x.has(key) && Table.str(x, "dateTime").startsWith(day));
        rows.sort(Comparator.comparing(x -> Table.str(x, "dateTime")));
        return rows;
    }

    private static JsonObject shareCard(JsonObject d) {
        JsonObject item = new JsonObject();
        item.addProperty("deviceId", Table.num(d, "id"));
        item.addProperty("deviceCode", Table.str(d, "deviceCode"));
        // A device bound without a remark (the band's bind sends none) goes by its type's name.
        item.addProperty("deviceRemark", Table.str(d, "bindUserRemark").isEmpty() ? Table.str(d, "typeName") : Table.str(d, "bindUserRemark"));
        item.addProperty("typeIcon", Table.str(d, "typeIcon"));
        return item;
    }

    private static JsonObject friendCard(Store st, long userId) {
        JsonObject user = st.users.get(userId);
        JsonObject item = new JsonObject();
        item.addProperty("friendUserId", userId);
        item.addProperty("nickName", Table.str(user, "nickname"));
        item.addProperty("mobile", Table.str(user, "mobile"));
        item.addProperty("avator", Table.str(user, "avator"));
        item.addProperty("sex", Table.str(user, "sex"));
        return item;
    }

    /** The watch row of a bound watch or tracker, for what the device itself reports. */
    private static JsonObject reported(Store st, String imei) throws ApiError {
        JsonObject device = st.devices.first(x -> imei.equals(Table.str(x, "imeiCode")));
        if (device == null) {
            throw new ApiError("设备不存在");
        }
        JsonObject row = st.watch.watches.first(x -> imei.equals(Table.str(x, "imei")));
        return row == null ? Watch.added(st.watch, imei, device) : row;
    }

    private static void deviceType(Store st, String name, String code, String appHandle, String unique) {
        JsonObject type = new JsonObject();
        type.addProperty("type", 1);
        type.addProperty("categoryId", 0);
        type.addProperty("name", name);
        type.addProperty("code", code);
        type.addProperty("appHandle", appHandle);
        type.addProperty("uniqueColumn", unique);
        type.addProperty("icon", Seed.picture(st, code, 160, 160, st.deviceTypes.all().size()));
        st.deviceTypes.insert(type);
    }

    /** 0 within [low, high], 1 above, 2 below; a bound left out is not checked. */
    static int status(JsonObject reading) {
        double value = Double.parseDouble(Table.str(reading, "value"));
        if (!Table.str(reading, "high").isEmpty() && value > Double.parseDouble(Table.str(reading, "high"))) {
            return 1;
        }
        if (!Table.str(reading, "low").isEmpty() && value < Double.parseDouble(Table.str(reading, "low"))) {
            return 2;
        }
        return 0;
    }

    /** A kiosk bound to some user, by its id or its device code. */
    private static JsonObject kioskDevice(Store st, String idOrCode) throws ApiError {
        JsonObject d = st.devices.first(x -> "yitiji-001".equals(Table.str(x, "typeCode"))
                && (idOrCode.equals(Table.str(x, "id")) || idOrCode.equalsIgnoreCase(Table.str(x, "deviceCode"))));
        if (d == null) {
            throw new ApiError("设备不存在");
        }
        return d;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> {
            int c = Table.str(b, "collectTime").compareTo(Table.str(a, "collectTime"));
            return c != 0 ? c : Long.compare(Table.num(b, "id"), Table.num(a, "id"));
        });
        return out;
    }

    static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
