/*
 * Holds summary ints (avgHrv, maxHrv, minHrv and hrvStatus), four scale ints and a Details list
 * with one hrv value per collectDt. Each has a getter and setter that read or replace it
 * unchanged. scale1 through scale4 are independent, with no sum or range rule enforced.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthHrvDayBean {
    public int avgHrv;
    public int hrvStatus;
    public int maxHrv;
    public int minHrv;
    public List<Details> details;

    public int scale1;
    public int scale2;
    public int scale3;
    public int scale4;

    public int getAvgHrv() {
        return avgHrv;
    }

    /**
     * Returns the stored list, which is null until setDetails runs. HealthHomeBean.Hrv reuses this
     * Details type, so changes to it reach that holder too.
     */
    public List<Details> getDetails() {
        return details;
    }

    public int getHrvStatus() {
        return hrvStatus;
    }

    public int getMaxHrv() {
        return maxHrv;
    }

    public int getMinHrv() {
        return minHrv;
    }

    public int getScale1() {
        return scale1;
    }

    public int getScale2() {
        return scale2;
    }

    public int getScale3() {
        return scale3;
    }

    public int getScale4() {
        return scale4;
    }

    public void setAvgHrv(int avgHrv) {
        this.avgHrv = avgHrv;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setHrvStatus(int hrvStatus) {
        this.hrvStatus = hrvStatus;
    }

    public void setMaxHrv(int maxHrv) {
        this.maxHrv = maxHrv;
    }

    public void setMinHrv(int minHrv) {
        this.minHrv = minHrv;
    }

    public void setScale1(int scale1) {
        this.scale1 = scale1;
    }

    public void setScale2(int scale2) {
        this.scale2 = scale2;
    }

    public void setScale3(int scale3) {
        this.scale3 = scale3;
    }

    public void setScale4(int scale4) {
        this.scale4 = scale4;
    }

    public static class Details {
        public String collectDt; // 采集 时间
        public int hrv;
    }

}
