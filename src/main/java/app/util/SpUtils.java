/*
 * Wraps one private SharedPreferences file named by PREF_NAME. get and put pick the typed accessor
 * from the runtime class of the default or value, so a key must be read with a default of the type
 * it was stored as. put writes with apply, while clearPrefs and remove use commit and wait for the
 * write; getToken and putToken use one fixed key.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SpUtils {

    public static final String PREF_NAME = "xinmai_sharePreference_data";

    @SuppressLint("ApplySharedPref")
    public static void clearPrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getAll();
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.contains(key);

    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Only String, Integer, Boolean, Float and Long defaults are handled; a null or other
        // default returns null without reading.
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            // A null value is stored as an empty string rather than removing the key.
            editor.putString(key, "");
        } else {
            // Any other type, such as a Double, is stored as its toString text, so 1.5 becomes
            // "1.5" and must be read back with a String default.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background; get sees the new value at once.
        editor.apply();
    }


    /**
     * 移除指定的Key值
     */
    @SuppressLint("ApplySharedPref")
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 根据key获取token
     */
    public static String getToken(Context context) {
        // Returns "" when no token is stored.
        return (String) get(context, "key_token", "");
    }

    /**
     * 根据key设置token
     */
    public static void putToken(Context context, String token) {
        // A null token is stored as "", which getToken then returns.
        put(context, "key_token", token);
    }
}
