/*
 * Pairs a string with a boolean flag. The flag's getter is isReach, the same name as the field,
 * and its setter is setReach.
 */
package com.fenravel.xmhealth.bean.health;

public class ReachData {
    public String data;
    public boolean isReach;

    public String getData() {
        return data;
    }

    public boolean isReach() {
        return isReach;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setReach(boolean reach) {
        isReach = reach;
    }
}
