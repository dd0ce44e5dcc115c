/*
 * Holds one watch alarm as plain public fields with matching getters and setters;
 * HouseCodec.encode reads it through the getters to build one clock record per alarm, and
 * Serializable lets it go through Java serialization.
 */
package lib.device.sdk.model;

import java.io.Serializable;

/**
 * One alarm of the watch. type: 1 normal, 2 medicine, 3 drink water. repeat: weekday bits,
 * bit 0 Sunday .. bit 6 Saturday.
 */
public class AlarmClockBean implements Serializable {
    public int id;
    /**
     * May be null; HouseCodec.encode then sends an empty string.
     */
    public String name;
    public int hour;
    public int minute;
    public int type;
    public boolean enabled;
    /**
     * Seven weekday bits fit in one byte; for example Monday plus Friday is bits 1 and 5, 2 + 32 =
     * 34.
     */
    public byte repeat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public byte getRepeat() {
        return repeat;
    }

    public void setRepeat(byte repeat) {
        this.repeat = repeat;
    }
}
