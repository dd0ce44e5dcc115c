// Local replacement backend: one in-memory table of JSON rows keyed by a numeric id.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Table {
    private final Map<Long, JsonObject> rows = new LinkedHashMap<>();
    private long nextId = 1;

    /** Stores the row under a new id, written into its "id" field. */
    public JsonObject insert(JsonObject row) {
        long id = nextId++;
        row.addProperty("id", id);
        rows.put(id, row);
        return row;
    }

    public JsonObject get(long id) {
        return rows.get(id);
    }

    public JsonObject remove(long id) {
        return rows.remove(id);
    }

    public List<JsonObject> where(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows.values()) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject first(Predicate<JsonObject> filter) {
        for (JsonObject row : rows.values()) {
            if (filter.test(row)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> all() {
        return new ArrayList<>(rows.values());
    }

    public static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    public static long num(JsonObject row, String key) {
        try {
            return Math.round(Double.parseDouble(str(row, key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
