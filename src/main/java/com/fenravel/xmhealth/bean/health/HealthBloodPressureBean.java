/*
 * Holds summary ints (analysisResult and the avg, max and min of sp and dp) plus a Details list
 * with one sp and one dp per collectDt. HealthHomeBean reuses this Details type.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthBloodPressureBean {

    public int analysisResult;
    public int avgDp;
    public int avgSp;
    public int maxDp;
    public int maxSp;
    public int minDp;
    public int minSp;
    public List<Details> details;


    public static class Details {

        public String collectDt;
        public int dp;
        public int sp;

    }
}
