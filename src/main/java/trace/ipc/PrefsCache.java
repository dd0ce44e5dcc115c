/*
 * Reads go through a concurrent map that is filled lazily from the default SharedPreferences.
 * Writes update only the map and record the key in dirtyKeys. commit later pushes exactly those
 * keys to an editor and applies it, and close empties and nulls both collections.
 */
package trace.ipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory cache over the default shared preferences; changed keys are written on commit. */
public final class PrefsCache {

    public SharedPreferences prefs;

    public Map<String, String> cache;

    public Set<String> dirtyKeys;

    public PrefsCache(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.cache = new ConcurrentHashMap();
        this.dirtyKeys = new HashSet();
    }

    /**
     * Call no other method after close, because cache and dirtyKeys are then null.
     */
    public final void close() {
        if (this.cache != null) {
            this.cache.clear();
            this.cache = null;
        }
        if (this.dirtyKeys != null) {
            this.dirtyKeys.clear();
            this.dirtyKeys = null;
        }
    }

    /**
     * A missing or empty stored string returns null and is not cached, so the next call reads the
     * preferences again.
     */
    public final String getValue(String str) {
        if (!this.cache.containsKey(str)) {
            String string = this.prefs.getString(str, null);
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            this.cache.put(str, string);
        }
        return this.cache.get(str);
    }

    public final void putValue(String str, String str2) {
        // Null values are ignored, so putValue cannot clear a key.
        if (str2 != null) {
            this.cache.put(str, str2);
            if (!this.dirtyKeys.contains(str)) {
                this.dirtyKeys.add(str);
            }
        }
    }

    public final void commit() {
        SharedPreferences.Editor edit = this.prefs.edit();
        for (String str : this.dirtyKeys) {
            if (str != null) {
                String str2 = this.cache.get(str);
                if (str2 == null) {
                    edit.remove(str);
                } else {
                    edit.putString(str, str2);
                }
            }
        }
        // apply writes to disk asynchronously; the dirty set is cleared right after, so a key is
        // written again only after another putValue.
        edit.apply();
        this.dirtyKeys.clear();
    }
}
