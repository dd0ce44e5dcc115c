/*
 * A flat record describing one device and the users it is shared with; each accessor reads or
 * writes its public field directly.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * FileName: ViShareToBean
 * Description: 指定数据分享给谁
 */
public class ViShareToBean {

    public String deviceCode;
    /**
     * An int id kept next to the string deviceCode; nothing links the two here.
     */
    public int deviceId;
    public String deviceRemark;
    public String typeIcon;
    /**
     * Null until set. It holds plain strings, not ViSharedUserBean objects, and getSharedUser
     * returns this same list.
     */
    public List<String> sharedUser;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceRemark() {
        return deviceRemark;
    }

    public void setDeviceRemark(String deviceRemark) {
        this.deviceRemark = deviceRemark;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public List<String> getSharedUser() {
        return sharedUser;
    }

    public void setSharedUser(List<String> sharedUser) {
        this.sharedUser = sharedUser;
    }
}
