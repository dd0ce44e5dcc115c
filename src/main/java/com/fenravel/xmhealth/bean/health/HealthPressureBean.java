/*
 * Holds eight int fields (avgFatigue, maxFatigue, minFatigue, fatigueStatus and scale1 to scale4),
 * each read and replaced through a plain getter and setter with no checks. The fields match
 * HealthHomeBean.Fatigue one for one. That class has no accessors, so moving data between the two
 * means copying each field.
 */
package com.fenravel.xmhealth.bean.health;

public class HealthPressureBean {

    /**
     * An unset value reads as 0, which cannot be told apart from a real zero reading.
     */
    public int avgFatigue;
    public int fatigueStatus;
    public int maxFatigue;
    public int minFatigue;
    public int scale1;
    public int scale2;
    public int scale3;
    public int scale4;

    public int getAvgFatigue() {
        return avgFatigue;
    }

    public int getFatigueStatus() {
        return fatigueStatus;
    }

    public int getMaxFatigue() {
        return maxFatigue;
    }

    public int getMinFatigue() {
        return minFatigue;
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

    public void setAvgFatigue(int avgFatigue) {
        this.avgFatigue = avgFatigue;
    }

    public void setFatigueStatus(int fatigueStatus) {
        this.fatigueStatus = fatigueStatus;
    }

    public void setMaxFatigue(int maxFatigue) {
        this.maxFatigue = maxFatigue;
    }

    public void setMinFatigue(int minFatigue) {
        this.minFatigue = minFatigue;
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
