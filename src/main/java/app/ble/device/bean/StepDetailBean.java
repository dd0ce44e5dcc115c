/*
 * Holds one step detail record: a timestamp, totals for step, calorie and distance, and a list of
 * values, with two helpers that turn the stored hundredths into two-decimal text.
 */
package app.ble.device.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class StepDetailBean {

    public long id;

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    public long step;

    public long calorie;

    public long distance;

    public ArrayList<Integer> list;

    /**
     * Multiplies by a BigDecimal built from the double 0.01, which is a hair above 0.01, and then
     * truncates to two places, so no cent is lost: 1234 gives "12.34".
     */
    public String getDistanceText() {
        return new BigDecimal(distance).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    /**
     * Uses the same hundredths scaling as the distance text: 507 gives "5.07", and negative values
     * are truncated toward zero.
     */
    public String getCalorieText() {
        return new BigDecimal(calorie).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    @Override
    public String toString() {
        return "StepDetailBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", list=" + list +
                '}';
    }
}
