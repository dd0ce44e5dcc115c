/*
 * Parses a pushed JSON settings array and writes the accepted values into static TraceSettings,
 * GatherScheduler and PackScheduler fields; when the intervals change, it asks PackScheduler to
 * reschedule.
 */
package trace.ipc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigParser {

    /** Applies a JSON array of {"id": ..., "value": ...} settings. */
    public static void applyConfigJson(String str) {
        try {
            JSONArray jSONArray = new JSONArray(str);
            // Intervals missing from the array fall back to these defaults, so a message without
            // id 1 resets reportInterval to 15.
            byte reportInterval = 15;
            byte packInterval = 30;
            byte gatherInterval = 5;
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                int id = jSONObject.getInt("id");
                // The value is cast to a byte, so 200 becomes -56 and fails every minimum check
                // below.
                byte value = (byte) jSONObject.getInt("value");
                if (id == 1) {
                    if (value >= 5) {
                        reportInterval = value;
                    }
                } else if (id == 2) {
                    if (value >= 2) {
                        packInterval = value;
                    }
                } else if (id == 3) {
                    // Cache size and upload mode are written during the loop, so they stay applied
                    // even if a later entry throws a JSONException and the rest is skipped.
                    if (value >= 5 && value <= 128) {
                        TraceSettings.cacheSize = value;
                    }
                } else if (id == 4) {
                    TraceSettings.uploadMode = value;
                } else if (id == 12 && value >= GatherScheduler.minGatherInterval) {
                    gatherInterval = value;
                }
            }
            TraceSettings.reportInterval = reportInterval;
            // the pack interval must be a multiple of the gather interval
            if (gatherInterval != 0 && packInterval != 0 && packInterval % gatherInterval == 0) {
                // Example: a gather interval of 5 with a pack interval of 30 is applied, while 7
                // with 30 leaves all four interval fields and the schedule unchanged.
                GatherScheduler.gatherIntervalMs = gatherInterval * 1000;
                TraceSettings.gatherInterval = gatherInterval;
                PackScheduler.packIntervalMs = packInterval * 1000;
                TraceSettings.packInterval = packInterval;
                PackScheduler.reschedule();
            }
        } catch (JSONException e) {
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
