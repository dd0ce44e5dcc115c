package com.fenravel.xmhealth.bean;

/**
 * One row of the add-device grid: a device type from /device/label/tree (type 1, with name, icon
 * and appHandle "bluetooth"/"qrcode" telling how it is bound), or a section title (type 0).
 */
public class XMAddDeviceBean {

    public long id;
    public String name;
    public String icon;
    public String appHandle;
    public int type;
    public String title;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppHandle() {
        return appHandle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
