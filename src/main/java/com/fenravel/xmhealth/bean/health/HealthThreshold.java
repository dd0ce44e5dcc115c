/*
 * Holds a set of bounds: an int blood oxygen minimum, and int minimum and maximum pairs for
 * diastolic pressure, systolic pressure and heart rate. It also holds a float temperature range
 * and an int id. Each field is public with a plain getter and setter. No code here compares
 * readings against these bounds or checks that each minimum is below its maximum.
 */
package com.fenravel.xmhealth.bean.health;

public class HealthThreshold {
    /**
     * Only a lower bound exists for blood oxygen; there is no matching maximum field.
     */
    public int bloodOxygenMin;
    public int diastolicPressureMax;
    public int diastolicPressureMin;
    public int heartRateMax;
    public int heartRateMin;
    /**
     * Defaults to 0 until it is set, like every int field in this class.
     */
    public int id;
    public int systolicPressureMax;
    public int systolicPressureMin;
    /**
     * The temperature bounds are float, so they can hold fractional values such as 37.3, unlike
     * the int bounds above.
     */
    public float temperatureMax;
    public float temperatureMin;

    public int getBloodOxygenMin() {
        return bloodOxygenMin;
    }

    public int getDiastolicPressureMax() {
        return diastolicPressureMax;
    }

    public int getDiastolicPressureMin() {
        return diastolicPressureMin;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public int getId() {
        return id;
    }

    public int getSystolicPressureMax() {
        return systolicPressureMax;
    }

    public int getSystolicPressureMin() {
        return systolicPressureMin;
    }

    public float getTemperatureMax() {
        return temperatureMax;
    }

    public float getTemperatureMin() {
        return temperatureMin;
    }

    public void setBloodOxygenMin(int bloodOxygenMin) {
        this.bloodOxygenMin = bloodOxygenMin;
    }

    public void setDiastolicPressureMax(int diastolicPressureMax) {
        this.diastolicPressureMax = diastolicPressureMax;
    }

    public void setDiastolicPressureMin(int diastolicPressureMin) {
        this.diastolicPressureMin = diastolicPressureMin;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSystolicPressureMax(int systolicPressureMax) {
        this.systolicPressureMax = systolicPressureMax;
    }

    public void setSystolicPressureMin(int systolicPressureMin) {
        this.systolicPressureMin = systolicPressureMin;
    }

    public void setTemperatureMax(float temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(float temperatureMin) {
        this.temperatureMin = temperatureMin;
    }
}
