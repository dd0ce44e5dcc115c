package app.ble.device.bean;

/**
 *  手表心跳数据
 */
public class WatchHeartbeatBean {

    /**
     * Defaults to false, so a bean built without setting it reads as not ended.
     */
    public boolean end;

    public int heartRate;

    public long step;

    public float calorie;

    public long time;

    public long distance;

    /** Set when the heart-rate byte is 0xFF, i.e. no valid reading. */
    public boolean invalid;

    @Override
    public String toString() {
        return "WatchHeartbeatBean{" +
                "end=" + end +
                ", heartRate=" + heartRate +
                ", step=" + step +
                ", calorie=" + calorie +
                ", time=" + time +
                '}';
    }
}
