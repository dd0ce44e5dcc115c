/*
 * Holds the record of a device bound to a user: hardware identifiers, versions, MAC addresses, the
 * binding user and the device type. All fields are public and also have accessors, so both routes
 * change the same state. Most accessor pairs follow their field names. One pair is named OrgId but
 * reads and writes bindUserOrgId, and two getters declare Object as their return type although
 * they return a String field. Nothing is validated, so every value stays exactly as it was
 * assigned.
 */
package com.fenravel.xmhealth.bean;

/**
 * 绑定设备实体类
 */
public class XMBindDeviceBean {

    public int id;
    /**
     * The hardware identifiers are kept as strings, so leading zeros and any separators are
     * preserved exactly as given.
     */
    public String imeiCode;
    public String meidCode;
    public String imsiCode;
    public String deviceCode;
    public String deviceVersion;
    public String firmwareVersion;
    /**
     * The three MAC addresses for WLAN, Bluetooth and LAN are stored separately as text, and any
     * of them may be null when never set.
     */
    public String wlanMacAddress;
    public String blMacAddress;
    public String lanMacAddress;
    /**
     * bindUserId and typeId are ints, so an unset value reads 0 and cannot be told apart from a
     * real 0.
     */
    public int bindUserId;
    public String bindUserTime;
    public int typeId;
    public String typeName;
    public String bindUserOrgId;
    public String bindUserMobile;
    public String bindUserBodyPart;
    public String bindUserBodyPartName;
    public String bindUserRemark;
    public String channelType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImeiCode() {
        return imeiCode;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    public String getMeidCode() {
        return meidCode;
    }

    public void setMeidCode(String meidCode) {
        this.meidCode = meidCode;
    }

    public String getImsiCode() {
        return imsiCode;
    }

    public void setImsiCode(String imsiCode) {
        this.imsiCode = imsiCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getWlanMacAddress() {
        return wlanMacAddress;
    }

    public void setWlanMacAddress(String wlanMacAddress) {
        this.wlanMacAddress = wlanMacAddress;
    }

    public String getBlMacAddress() {
        return blMacAddress;
    }

    public void setBlMacAddress(String blMacAddress) {
        this.blMacAddress = blMacAddress;
    }

    public String getLanMacAddress() {
        return lanMacAddress;
    }

    public void setLanMacAddress(String lanMacAddress) {
        this.lanMacAddress = lanMacAddress;
    }

    public int getBindUserId() {
        return bindUserId;
    }

    public void setBindUserId(int bindUserId) {
        this.bindUserId = bindUserId;
    }

    public String getBindUserTime() {
        return bindUserTime;
    }

    public void setBindUserTime(String bindUserTime) {
        this.bindUserTime = bindUserTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * The declared return type is Object although typeName is a String. A caller needs a cast or
     * toString to use it as text, and toString on a null result throws.
     */
    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * This accessor pair is named OrgId but maps to the field bindUserOrgId. Code that finds
     * properties by accessor name sees "orgId", while code that reads fields directly sees
     * "bindUserOrgId".
     */
    public String getOrgId() {
        return bindUserOrgId;
    }

    public void setOrgId(String bindUserOrgId) {
        this.bindUserOrgId = bindUserOrgId;
    }

    public String getBindUserMobile() {
        return bindUserMobile;
    }

    public void setBindUserMobile(String bindUserMobile) {
        this.bindUserMobile = bindUserMobile;
    }

    public String getBindUserBodyPart() {
        return bindUserBodyPart;
    }

    public void setBindUserBodyPart(String bindUserBodyPart) {
        this.bindUserBodyPart = bindUserBodyPart;
    }

    /**
     * As with getTypeName, the String field comes back typed as Object, so string use needs a
     * cast.
     */
    public Object getBindUserBodyPartName() {
        return bindUserBodyPartName;
    }

    public void setBindUserBodyPartName(String bindUserBodyPartName) {
        this.bindUserBodyPartName = bindUserBodyPartName;
    }

    public String getBindUserRemark() {
        return bindUserRemark;
    }

    public void setBindUserRemark(String bindUserRemark) {
        this.bindUserRemark = bindUserRemark;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

}
