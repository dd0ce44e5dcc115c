package com.fenravel.xmhealth.bean;

/**
 * One value of a health chart: x is the slot on the axis (hour, day), y the reading and message1
 * the label shown with it when the point is picked.
 */
public class XYBean {

    public float x;
    public float y;
    public String message1;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }
}
