package com.fenravel.xmhealth.bean;

/**
 * One of the user's Vica monitors in the device switcher: its id, its name and whether it is
 * online.
 */
public class VicaListBean {
    public long id;
    public String deviceRemark;
    public boolean status;

    public long getId() {
        return id;
    }

    public String getDeviceRemark() {
        return deviceRemark;
    }

    public boolean isStatus() {
        return status;
    }
}
