/*
 * Holds one user address and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR is the entry point Android calls to rebuild an instance, and it
 * delegates to that constructor. The public no-argument constructor builds an empty instance: its
 * ints are 0, its boolean is false and its Strings are null. Fields are public and also have
 * accessors, so both routes share the same state.
 */
package com.fenravel.xmhealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 我的地址列表
 *
 */

public class XMAddressBean implements Parcelable {

    public int id;
    public int userId;
    public String userName;
    public String consignee;
    public String sex;
    public String mobile;
    public String province;
    public String city;
    public String cityIdPath;
    public String areas;
    public String details;
    public String address;
    /**
     * Coordinates are kept as text, so map or distance code must parse them before use.
     */
    public String receiverLat;
    public String receiverLng;
    public String cityCode;
    public String addressLabel;
    /**
     * defaultAddress is an int flag while status is a boolean, so the two are parcelled
     * differently: writeInt for the first and a single byte for the second.
     */
    public int defaultAddress;
    public boolean status;
    public String createTime;
    public String updateTime;

    /**
     * The no-argument constructor leaves every field at its Java default so a caller can fill it
     * in afterwards.
     */
    public XMAddressBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityIdPath() {
        return cityIdPath;
    }

    public void setCityIdPath(String cityIdPath) {
        this.cityIdPath = cityIdPath;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReceiverLat() {
        return receiverLat;
    }

    public void setReceiverLat(String receiverLat) {
        this.receiverLat = receiverLat;
    }

    public String getReceiverLng() {
        return receiverLng;
    }

    public void setReceiverLng(String receiverLng) {
        this.receiverLng = receiverLng;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public int getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(int defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors. The fields are only
        // primitives and Strings, so no special handling bit is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor must read the same types
        // in the same sequence. Inserting, removing or reordering a field on only one side shifts
        // every later read, so values land in the wrong fields or the reads fail.
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        // Parcel.writeString accepts null and readString returns null for it, so unset Strings
        // survive the round trip as null.
        dest.writeString(this.userName);
        dest.writeString(this.consignee);
        dest.writeString(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.cityIdPath);
        dest.writeString(this.areas);
        dest.writeString(this.details);
        dest.writeString(this.address);
        dest.writeString(this.receiverLat);
        dest.writeString(this.receiverLng);
        dest.writeString(this.cityCode);
        dest.writeString(this.addressLabel);
        dest.writeInt(this.defaultAddress);
        // Parcel has no plain boolean write here, so status goes out as one byte: true becomes 1
        // and false becomes 0.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    /**
     * Rebuilds an address by reading fields in exactly the order writeToParcel wrote them.
     */
    public XMAddressBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.consignee = in.readString();
        this.sex = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.cityIdPath = in.readString();
        this.areas = in.readString();
        this.details = in.readString();
        this.address = in.readString();
        this.receiverLat = in.readString();
        this.receiverLng = in.readString();
        this.cityCode = in.readString();
        this.addressLabel = in.readString();
        this.defaultAddress = in.readInt();
        // Any nonzero byte reads back as true. This mirrors the 1/0 encoding used when writing, so
        // true becomes 1, which becomes true again.
        this.status = in.readByte() != 0;
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling. createFromParcel hands the
     * Parcel to the reading constructor.
     */
    public static final Creator<XMAddressBean> CREATOR = new Creator<XMAddressBean>() {
        @Override
        public XMAddressBean createFromParcel(Parcel source) {
            return new XMAddressBean(source);
        }

        @Override
        public XMAddressBean[] newArray(int size) {
            // Supplies a typed array of the requested size, with every slot null, for Android to
            // fill.
            return new XMAddressBean[size];
        }
    };
}
