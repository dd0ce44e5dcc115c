/*
 * Holds one day's step totals: date fields, step, sport time, distance, calorie, a text target and
 * a fast-sport time, with helpers for display text and seconds.
 */
package app.ble.device.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StepTotalBean {

    /**
     * An int here, while the other record beans use a long id.
     */
    public int id;

    public int year;

    public int month;

    public int day;

    public long step;

    public long sportTime;

    public long distance;

    public long calorie;

    public String target;

    public long fastSportTime;

    /**
     * Scales hundredths to units and truncates to two decimals: 250 gives "2.50", because setScale
     * keeps the trailing zero.
     */
    public String getDistanceText() {
        return new BigDecimal(distance).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    /**
     * Treats the stored value as minutes: 15 gives 900.
     */
    public long getFastSportTimeSeconds() {
        return fastSportTime * 60;
    }

    /**
     * Uses the same hundredths formatting as distance, so 99 gives "0.99".
     */
    public String getCalorieText() {
        return new BigDecimal(calorie).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    @Override
    public String toString() {
        return "StepTotalBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", step=" + step +
                ", sportTime=" + sportTime +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", target='" + target + '\'' +
                ", fastSportTime=" + fastSportTime +
                '}';
    }
}
