/*
 * Holds one heart-rate record: a collection time string with float average, maximum and minimum
 * values. All are public with plain getters and setters, and no checks tie them together.
 */
package com.fenravel.xmhealth.bean.health;

public class HeartRateData {
    /**
     * Float rather than int, so an average such as 72.5 is kept without rounding.
     */
    public float averageHeart;
    public String collectTime;
    public float maxHeart;
    public float minHeart;

    public float getAverageHeart() {
        return averageHeart;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public float getMaxHeart() {
        return maxHeart;
    }

    public float getMinHeart() {
        return minHeart;
    }

    public void setAverageHeart(float averageHeart) {
        this.averageHeart = averageHeart;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public void setMaxHeart(float maxHeart) {
        this.maxHeart = maxHeart;
    }

    public void setMinHeart(float minHeart) {
        this.minHeart = minHeart;
    }
}
