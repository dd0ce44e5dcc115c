package com.fenravel.xmhealth.bean.aio;

/**
 * One reading of the health kiosk: title, value, unit and status (0 normal, 1 high, 2 low).
 */
public class AIOBean {
    public String title;
    public String value;
    public String unit;
    public int status;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public int getStatus() {
        return status;
    }
}
