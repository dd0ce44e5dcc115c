/*
 * Pairs a string with an int sleep quantity, both public with plain getters and setters.
 */
package com.fenravel.xmhealth.bean.health;

public class SleepMonthData {
    public String data;
    public int sleepQty;

    public String getData() {
        return data;
    }

    public int getSleepQty() {
        return sleepQty;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSleepQty(int sleepQty) {
        this.sleepQty = sleepQty;
    }
}
