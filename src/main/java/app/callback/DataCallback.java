/*
 * Callback interface that hands a listener one map of named values.
 */
package app.callback;

import java.util.Map;

public interface DataCallback {
    void onData(Map<String, Object> dataMap);
}
