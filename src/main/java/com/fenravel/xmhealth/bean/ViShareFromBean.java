/*
 * A flat record of one device share, holding the device code, id and remark, the sharing user, and
 * a type code and icon. It has no logic, and each getter and setter passes straight to its public
 * field.
 */
package com.fenravel.xmhealth.bean;

/**
 * FileName: ViShareFromBean
 * Description: 谁分享给我的数据
 */
public class ViShareFromBean {

    public String deviceCode;
    /**
     * deviceId is an int while deviceCode is a string; they are separate values and neither is
     * derived from the other here.
     */
    public int deviceId;
    public String deviceRemark;
    public String shareUser;
    public String typeCode;
    public String typeIcon;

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

    public String getShareUser() {
        return shareUser;
    }

    public void setShareUser(String shareUser) {
        this.shareUser = shareUser;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }
}
