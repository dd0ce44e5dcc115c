// Local replacement backend: the data held in memory, shared by all route areas.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public final Table users = new Table();
    public final Table points = new Table();
    public final Table deviceCategories = new Table();
    public final Table deviceTypes = new Table();
    public final Table devices = new Table();
    public final Table steps = new Table();
    public final Table heartRates = new Table();
    public final Table temperatures = new Table();
    public final Table hrvs = new Table();
    public final Table bloodPressures = new Table();
    public final Table sleeps = new Table();
    public final Table locations = new Table();
    public final Table shares = new Table();
    /** Devices shared with friends: {deviceId, friendUserId, createTime}. */
    public final Table deviceShares = new Table();
    public final Table ads = new Table();
    public final Table news = new Table();
    public final Table goods = new Table();
    public final Table carts = new Table();
    public final Table orders = new Table();
    public final Table addresses = new Table();
    /** region id → {name, parent id}, the app's region table */
    public final Map<String, String[]> regions = new HashMap<>();
    public final Table files = new Table();
    public final Table friends = new Table();
    public final Table orgs = new Table();
    public final Table messages = new Table();
    public final Table feedback = new Table();
    public final Watch.Data watch = new Watch.Data();
    /** Health readings without a route class of their own: {userId, deviceId, dateTime, value}. */
    public final Table bloodOxygens = new Table(), breathRates = new Table();
    /** One row per user and day: the goals as they stood that day. */
    public final Table targetLog = new Table();
    public final Mall mall = new Mall();
    public final Map<Long, byte[]> fileBytes = new HashMap<>();
    /** token → userId */
    public final Map<String, Long> tokens = new HashMap<>();
    /** mobile → {code, issued at ms} */
    public final Map<String, String[]> smsCodes = new HashMap<>();
    /** userId → SHA-256 of the password; users who only sign in by SMS code have none */
    public final Map<Long, String> passwords = new HashMap<>();
    /** userId → when the current mobile was confirmed by code, for changing it */
    public final Map<Long, Long> mobileChecks = new HashMap<>();

    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Stores bytes as a file and returns its row; "fileId" is what the app loads through /common/download. */
    public JsonObject saveFile(String name, String contentType, byte[] bytes) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("contentType", contentType);
        row.addProperty("size", bytes.length);
        files.insert(row);
        row.addProperty("fileId", row.get("id").getAsString());
        fileBytes.put(row.get("id").getAsLong(), bytes);
        return row;
    }

    /**
     * One page of rows as {records,total,size,current,pages}. The request gives
     * {"page":{"current","size"}} or page/limit fields; pages count from 1, and 0 means the first.
     */
    public static JsonObject page(Req r, List<JsonObject> rows) {
        JsonObject p = r.obj("page");
        long current = p.has("current") ? p.get("current").getAsLong() : r.num("page", 1);
        long size = p.has("size") ? p.get("size").getAsLong() : r.num("limit", 10);
        current = Math.max(current, 1);
        size = Math.max(size, 1);
        JsonArray records = new JsonArray();
        for (long i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            records.add(rows.get((int) i));
        }
        JsonObject out = new JsonObject();
        out.add("records", records);
        out.addProperty("total", rows.size());
        out.addProperty("size", size);
        out.addProperty("current", current);
        out.addProperty("pages", (rows.size() + size - 1) / size);
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
