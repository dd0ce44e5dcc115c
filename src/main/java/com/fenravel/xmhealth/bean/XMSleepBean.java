package com.fenravel.xmhealth.bean;

/**
 * Start of one sleep stage on the sleep chart: a "yyyy-MM-dd HH:mm:ss" time and a status
 * (0 awake, 1 light, 2 deep).
 */
public class XMSleepBean {

    public String time;
    public int status;

    public XMSleepBean(String time, int status) {
        this.time = time;
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
