/*
 * Holds temperature data as four float values (an average, a maximum, a minimum and a single
 * temperature) plus a list of Details entries. Each Details entry pairs a date string with a float
 * reading. Fields are public with plain accessors.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthTemBean {

    public float avgTemperature;
    public List<Details> details;
    public float maxTemperature;
    public float minTemperature;
    /**
     * Defaults to 0.0 until it is set; nothing here keeps it between the min and max values.
     */
    public float temperature;

    public float getAvgTemperature() {
        return avgTemperature;
    }

    public List<Details> getDetails() {
        return details;
    }

    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setAvgTemperature(float avgTemperature) {
        this.avgTemperature = avgTemperature;
    }

    public void setDetails(List<Details> details) {
        this.details = details;
    }

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    /**
     * Has only public fields and no accessors.
     */
    public static class Details {
        public String collectDt;
        public float temperature;

    }
}
