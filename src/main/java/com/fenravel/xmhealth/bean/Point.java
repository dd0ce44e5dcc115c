package com.fenravel.xmhealth.bean;

/**
 * A drawn point of a chart in view pixels, kept by the chart views to find the point a touch hits.
 */
public class Point {

    public float x;
    public float y;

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
}
