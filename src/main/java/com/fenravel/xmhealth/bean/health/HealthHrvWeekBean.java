/*
 * Has the same eight summary ints as HealthHrvDayBean (avgHrv, maxHrv, minHrv, hrvStatus and
 * scale1 to scale4), each with a plain getter and setter. It has no Details list, so it carries no
 * per-entry values, and any field never set reads as 0.
 */
package com.fenravel.xmhealth.bean.health;

public class HealthHrvWeekBean {

    public int avgHrv;
    public int hrvStatus;
    public int maxHrv;
    public int minHrv;
    /**
     * The four scale values are stored as given; nothing checks their range or how they relate to
     * each other.
     */
    public int scale1;
    public int scale2;
    public int scale3;
    public int scale4;

    public int getAvgHrv() {
        return avgHrv;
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

}
