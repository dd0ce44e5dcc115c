/*
 * Pairs a list of string-to-string record maps with an enabled flag; records is null until set,
 * and setRecords stores the caller's own list, not a copy.
 */
package app.model;

import java.util.List;
import java.util.Map;

public class RecordBundle {
    public List<Map<String, String>> records;
    public boolean enabled;

    public List<Map<String, String>> getRecords() {
        return records;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRecords(List<Map<String, String>> records) {
        this.records = records;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
