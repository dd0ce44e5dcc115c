package com.fenravel.xmhealth.bean;

/**
 * One value of a health chart: x is the slot on the axis (hour, day), y the reading and message1
 * the label shown with it when the point is picked.
 */
public class XYBean extends Point {

    public String message1;

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }
}
