/*
 * Holds live readings taken during a test: step, calorie, distance and two sport-time counters as
 * longs, the rate value as an int, and temperature as text.
 */
package app.ble.device.bean;

/**
 *  检测中实时数据
 */
public class RealTimeTestBean {

    public long step;

    public long calorie;

    public long distance;

    public long sportTime;

    public long fastSportTime;

    public int rateValue;

    /**
     * Kept as a String, so it has no numeric conversion here.
     */
    public String temperature;

    @Override
    public String toString() {
        return "RealTimeTestBean{" +
                "step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", sportTime=" + sportTime +
                ", fastSportTime=" + fastSportTime +
                ", rateValue=" + rateValue +
                ", temperature='" + temperature + '\'' +
                '}';
    }
}
