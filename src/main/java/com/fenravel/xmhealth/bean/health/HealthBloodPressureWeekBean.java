/*
 * Has the same top-level fields as HealthBloodPressureBean, but each Details entry holds avgDp and
 * avgSp for its collectDt instead of single dp and sp values, so the two Details types cannot
 * stand in for each other.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthBloodPressureWeekBean {

    public int analysisResult;
    public int avgDp;
    public int avgSp;
    public int maxDp;
    public int maxSp;
    public int minDp;
    public int minSp;
    public List<Details> details;


    public static class Details {

        public int avgDp;
        public int avgSp;
        public String collectDt;

    }
}
