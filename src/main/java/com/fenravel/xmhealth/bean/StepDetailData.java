/*
 * Holds step, calorie, distance and detail values as plain strings; toString prints only the date
 * and totalstep fields.
 */
package com.fenravel.xmhealth.bean;

public class StepDetailData {
    public String date;
    public String totalstep;
    @Override
    public String toString() {
        return "TotalData{" +
                "date=" + date +
                "step=" + totalstep +
                '}';
    }

    public String calories;
    public String distance;
    public String details;

}
