// Local replacement backend: the other device families (Vica sleep monitor, Valsarex watch,
// anti-lost tracker, health kiosk, body-fat records, sleep band, Huawei Health) with their types,
// readings and settings kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DeviceFamilies {
    static void register(HealthServer s) {
        Store st = s.store;
        Seed.deviceType(st, "睡眠监测", "非接触睡眠监测仪", "vica-001", "qrcode", "deviceCode");
        Seed.deviceType(st, "通话手表", "Valsarex 手表", "valsarex-watch-0001", "qrcode", "imeiCode");
        Seed.deviceType(st, "防丢器", "防丢定位器", "burglar-001", "qrcode", "imeiCode");
        Seed.deviceType(st, "健康一体机", "健康一体机", "yitiji-001", "qrcode", "deviceCode");
        Seed.deviceType(st, "睡眠带", "睡眠监测带", "sleepband-001", "bluetooth", "blMacAddress");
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
        // Watches and trackers by IMEI: the settings and state the device reports, its SOS
        // contacts and its warnings.
        Table watchConfigs = new Table();
        Table sosContacts = new Table();
        Table warnings = new Table();
        s.route("/device/watch/upload", r -> {
            JsonObject config = watchConfig(st, watchConfigs, r.need("imei"));
            for (String key : r.params.keySet()) {
                if (!key.equals("imei") && !key.equals("token") && !key.equals("id")) {
                    config.add(key, r.params.get(key));
                }
            }
            return config;
        });
        s.route("/device/watch/getConfig", r -> watchConfig(st, watchConfigs, r.need("imei")));
        s.route("/device/watch/sos/list", r -> {
            String imei = r.need("imei");
            return sosContacts.where(x -> imei.equals(Table.str(x, "imei")));
        });
        s.route("/device/watch/sos", r -> {
            String imei = r.need("imei");
            watchConfig(st, watchConfigs, imei);
            String name = r.need("name");
            String mobile = r.need("mobileNo");
            JsonObject row = sosContacts.first(x -> imei.equals(Table.str(x, "imei")) && name.equals(Table.str(x, "name")));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("imei", imei);
                row.addProperty("name", name);
                sosContacts.insert(row);
            }
            row.addProperty("mobileNo", mobile);
            row.addProperty("dateTime", Store.now());
            return "保存成功";
        });
        s.route("/device/watch/restart", r -> {
            watchConfig(st, watchConfigs, r.need("imei")).addProperty("restartTime", Store.now());
            return "设备重启中";
        });
        s.route("/device/watch/setRingtoneSize", r -> {
            long size = r.num("ringtoneSize", -1);
            if (size < 0 || size > 7) {
                throw new ApiError("铃声音量应在0到7之间");
            }
            watchConfig(st, watchConfigs, r.need("imei")).addProperty("ringtoneSize", String.valueOf(size));
            return "设置成功";
        });
        s.route("/device/watch/setRingtoneModel", r -> {
            String model = r.need("ringtoneModel");
            if (!model.matches("[1-4]")) {
                throw new ApiError("铃声模式不存在");
            }
            watchConfig(st, watchConfigs, r.need("imei")).addProperty("ringtoneModel", model);
            return "设置成功";
        });
        // The watch's phone book: {id, name, phone, isSos} per IMEI.
        Table contacts = new Table();
        s.route("/device/watch/getContactPhoneProList", r -> {
            String imei = r.need("imei");
            watchConfig(st, watchConfigs, imei);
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
            watchConfig(st, watchConfigs, imei);
            JsonObject row = new JsonObject();
            row.addProperty("imei", imei);
            return contact(contacts.insert(row), r.obj("contact"));
        });
        s.route("/device/watch/editContactPhonePro", r -> {
            JsonObject row = contacts.get(r.num("id", -1));
            if (row == null || !r.need("imei").equals(Table.str(row, "imei"))) {
                throw new ApiError("联系人不存在");
            }
            return contact(row, r.obj("contact"));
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

    /** The stored settings of a bound watch or tracker, created with its IMEI on first use. */
    private static JsonObject watchConfig(Store st, Table configs, String imei) throws ApiError {
        if (st.devices.first(x -> imei.equals(Table.str(x, "imeiCode"))) == null) {
            throw new ApiError("设备不存在");
        }
        JsonObject config = configs.first(x -> imei.equals(Table.str(x, "imei")));
        if (config == null) {
            config = new JsonObject();
            config.addProperty("imei", imei);
            configs.insert(config);
        }
        return config;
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
