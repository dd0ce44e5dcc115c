/*
 * Holds one sleep record: a collection time string and float deep, fall, light and total times,
 * all public with plain accessors.
 */
package com.fenravel.xmhealth.bean.health;

public class SleepTime {
    public String collectTime;
    public float deepTime;
    public float fallTime;
    public float lightTime;
    /**
     * Stored on its own; nothing here sums deep, light and fall into it. For example, 2.5, 4.0 and
     * 0.5 stay unrelated to whatever total is set.
     */
    public float totalTime;

    public String getCollectTime() {
        return collectTime;
    }

    public float getDeepTime() {
        return deepTime;
    }

    public float getFallTime() {
        return fallTime;
    }

    public float getLightTime() {
        return lightTime;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setDeepTime(float deepTime) {
        this.deepTime = deepTime;
    }

    public void setFallTime(float fallTime) {
        this.fallTime = fallTime;
    }

    public void setLightTime(float lightTime) {
        this.lightTime = lightTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }
}
