/*
 * Holds one device's type details, binding details, hardware identifiers and an optional nested
 * snapshot of collected health readings, and can be passed between Android components as a
 * Parcelable. The int field type is also the row type that the adapter library's multi-item
 * adapters read through getItemType to pick a layout; it defaults to 1. writeToParcel and the
 * Parcel constructor are a matched pair whose order must stay identical, and CREATOR calls that
 * constructor when an instance is rebuilt. Only the int and String fields go into a parcel, so
 * collectData and the three Object-typed fields come back null.
 */
package com.fenravel.xmhealth.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class XMDeviceBean extends XMBaseDeviceBean implements MultiItemEntity, Parcelable {

    /**
     * The default 1 is what getItemType reports unless setType or the Parcel constructor replaces
     * it; in the Parcel constructor the initializer runs first and the value read last then
     * overwrites it.
     */
    public int type = 1;
    public int id;
    public int typeId;
    public String typeName;
    public String typeIcon;
    public String typeCode;
    public String deviceCode;
    public int bindUserId;
    public String bindUserTime;
    public String bindUserRemark;
    public String bindUserBodyPartName;
    public String channelType;
    /**
     * This field is typed Object, as are firmwareVersion and bindUserBodyPart, so callers must
     * check the runtime type before casting; writeToParcel writes none of the three.
     */
    public Object bindUserMobile;
    public int bindUserOrgId;
    /**
     * The nested readings are not Parcelable and writeToParcel does not write them, so a copy
     * rebuilt from a parcel has collectData null and callers of getCollectData need a null check.
     */
    public CollectDataBean collectData;
    public Object firmwareVersion;
    public String deviceVersion;
    public String typeUniqueColumn;
    public String imeiCode;
    public String meidCode;
    public String imsiCode;
    public String blMacAddress;
    public String wlanMacAddress;
    public String lanMacAddress;
    public Object bindUserBodyPart;

    /**
     * The empty constructor leaves every reference field declared here null, every numeric field 0
     * and type 1.
     */
    public XMDeviceBean() {
    }

    public Object getBindUserBodyPart() {
        return bindUserBodyPart;
    }

    public String getBindUserBodyPartName() {
        return bindUserBodyPartName;
    }

    public int getBindUserId() {
        return bindUserId;
    }

    public Object getBindUserMobile() {
        return bindUserMobile;
    }

    public int getBindUserOrgId() {
        return bindUserOrgId;
    }

    public String getBindUserRemark() {
        return bindUserRemark;
    }

    public String getBindUserTime() {
        return bindUserTime;
    }

    public String getBlMacAddress() {
        return blMacAddress;
    }

    public String getChannelType() {
        return channelType;
    }

    public CollectDataBean getCollectData() {
        return collectData;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public Object getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getId() {
        return id;
    }

    public String getImeiCode() {
        return imeiCode;
    }

    public String getImsiCode() {
        return imsiCode;
    }

    /**
     * Returns the same field as getType, so calling setType changes which layout a multi-item
     * adapter uses for this row.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getLanMacAddress() {
        return lanMacAddress;
    }

    public String getMeidCode() {
        return meidCode;
    }

    public int getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeUniqueColumn() {
        return typeUniqueColumn;
    }

    public String getWlanMacAddress() {
        return wlanMacAddress;
    }

    public void setBindUserBodyPart(Object bindUserBodyPart) {
        this.bindUserBodyPart = bindUserBodyPart;
    }

    public void setBindUserBodyPartName(String bindUserBodyPartName) {
        this.bindUserBodyPartName = bindUserBodyPartName;
    }

    public void setBindUserId(int bindUserId) {
        this.bindUserId = bindUserId;
    }

    public void setBindUserMobile(Object bindUserMobile) {
        this.bindUserMobile = bindUserMobile;
    }

    public void setBindUserOrgId(int bindUserOrgId) {
        this.bindUserOrgId = bindUserOrgId;
    }

    public void setBindUserRemark(String bindUserRemark) {
        this.bindUserRemark = bindUserRemark;
    }

    public void setBindUserTime(String bindUserTime) {
        this.bindUserTime = bindUserTime;
    }

    public void setBlMacAddress(String blMacAddress) {
        this.blMacAddress = blMacAddress;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCollectData(CollectDataBean collectData) {
        this.collectData = collectData;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setFirmwareVersion(Object firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    public void setImsiCode(String imsiCode) {
        this.imsiCode = imsiCode;
    }

    public void setLanMacAddress(String lanMacAddress) {
        this.lanMacAddress = lanMacAddress;
    }

    public void setMeidCode(String meidCode) {
        this.meidCode = meidCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeUniqueColumn(String typeUniqueColumn) {
        this.typeUniqueColumn = typeUniqueColumn;
    }

    public void setWlanMacAddress(String wlanMacAddress) {
        this.wlanMacAddress = wlanMacAddress;
    }

    /**
     * Plain holder for a device's latest readings; it is static, so it keeps no reference to an
     * enclosing bean, and it is not Parcelable. Numeric readings are primitives, so an absent
     * value reads as 0, while the two pressure values are Strings whose getters substitute a
     * placeholder.
     */
    public static class CollectDataBean {

        public int id;
        public int deviceId;
        public int userId;
        public int steps;
        public String collectStepsTime;
        public float distance;
        public float calorie;
        public int heartRate;
        public String collectHeartRateTime;
        /**
         * Both pressures are kept as text, and their getters below return "-" instead of null or
         * an empty string.
         */
        public String diastolicPressure;
        public String systolicPressure;
        public String collectBloodPressureTime;
        public int fatigue;
        public String collectFatigueTime;
        public int hrv;
        public String collectHrvTime;
        public double temperature;
        public String collectTemperatureTime;
        /**
         * bloodOxygen and bloodSugar have getters but no setters here, so they are filled by
         * assigning the public fields directly.
         */
        public int bloodOxygen;
        public double bloodSugar;

        public int getBloodOxygen() {
            return bloodOxygen;
        }

        public double getBloodSugar() {
            return bloodSugar;
        }

        public float getCalorie() {
            return calorie;
        }

        public String getCollectBloodPressureTime() {
            return collectBloodPressureTime;
        }

        public String getCollectFatigueTime() {
            return collectFatigueTime;
        }

        public String getCollectHeartRateTime() {
            return collectHeartRateTime;
        }

        public String getCollectHrvTime() {
            return collectHrvTime;
        }

        public String getCollectStepsTime() {
            return collectStepsTime;
        }

        public String getCollectTemperatureTime() {
            return collectTemperatureTime;
        }

        public int getDeviceId() {
            return deviceId;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so an unset value and
         * "" both come back as "-", while "80" is returned unchanged. The raw field itself stays
         * null or empty, and code that parses the result as a number must handle "-" or read
         * diastolicPressure directly.
         */
        public String getDiastolicPressure() {
            return TextUtils.isEmpty(diastolicPressure) ? "-" : diastolicPressure;
        }

        public float getDistance() {
            return distance;
        }

        public int getFatigue() {
            return fatigue;
        }

        /**
         * No placeholder applies here: a missing heart rate reads as 0, which looks the same as a
         * stored reading of 0.
         */
        public int getHeartRate() {
            return heartRate;
        }

        public int getHrv() {
            return hrv;
        }

        public int getId() {
            return id;
        }

        public int getSteps() {
            return steps;
        }

        /**
         * Same rule as getDiastolicPressure: null or "" yields "-", and "120" yields "120".
         */
        public String getSystolicPressure() {
            return TextUtils.isEmpty(systolicPressure) ? "-" : systolicPressure;
        }

        public double getTemperature() {
            return temperature;
        }

        public int getUserId() {
            return userId;
        }

        public void setCalorie(float calorie) {
            this.calorie = calorie;
        }

        public void setCollectBloodPressureTime(String collectBloodPressureTime) {
            this.collectBloodPressureTime = collectBloodPressureTime;
        }

        public void setCollectFatigueTime(String collectFatigueTime) {
            this.collectFatigueTime = collectFatigueTime;
        }

        public void setCollectHeartRateTime(String collectHeartRateTime) {
            this.collectHeartRateTime = collectHeartRateTime;
        }

        public void setCollectHrvTime(String collectHrvTime) {
            this.collectHrvTime = collectHrvTime;
        }

        public void setCollectStepsTime(String collectStepsTime) {
            this.collectStepsTime = collectStepsTime;
        }

        public void setCollectTemperatureTime(String collectTemperatureTime) {
            this.collectTemperatureTime = collectTemperatureTime;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setDiastolicPressure(String diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public void setFatigue(int fatigue) {
            this.fatigue = fatigue;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setHrv(int hrv) {
            this.hrv = hrv;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public void setSystolicPressure(String systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.typeId);
        dest.writeString(this.typeName);
        dest.writeString(this.typeIcon);
        dest.writeString(this.typeCode);
        dest.writeString(this.deviceCode);
        dest.writeInt(this.bindUserId);
        dest.writeString(this.bindUserTime);
        dest.writeString(this.bindUserRemark);
        dest.writeString(this.bindUserBodyPartName);
        dest.writeString(this.channelType);
        dest.writeInt(this.bindUserOrgId);
        dest.writeString(this.imeiCode);
        dest.writeString(this.meidCode);
        dest.writeString(this.imsiCode);
        dest.writeString(this.blMacAddress);
        dest.writeString(this.wlanMacAddress);
        dest.writeString(this.lanMacAddress);
        dest.writeString(this.deviceVersion);
        dest.writeString(this.typeUniqueColumn);
        // type is written last and read last, so the row's item type survives the round trip.
        dest.writeInt(this.type);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; for example, the second readInt lands in
     * typeId only because typeId was the second write. Fields that were never written keep their
     * defaults, so collectData, firmwareVersion, bindUserMobile and bindUserBodyPart end up null.
     */
    public XMDeviceBean(Parcel in) {
        this.id = in.readInt();
        this.typeId = in.readInt();
        this.typeName = in.readString();
        this.typeIcon = in.readString();
        this.typeCode = in.readString();
        this.deviceCode = in.readString();
        this.bindUserId = in.readInt();
        this.bindUserTime = in.readString();
        this.bindUserRemark = in.readString();
        this.bindUserBodyPartName = in.readString();
        this.channelType = in.readString();
        this.bindUserOrgId = in.readInt();
        this.imeiCode = in.readString();
        this.meidCode = in.readString();
        this.imsiCode = in.readString();
        this.blMacAddress = in.readString();
        this.wlanMacAddress = in.readString();
        this.lanMacAddress = in.readString();
        this.deviceVersion = in.readString();
        this.typeUniqueColumn = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds an instance from a
     * Parcel, such as one read back from a Bundle; createFromParcel simply delegates to the Parcel
     * constructor.
     */
    public static final Creator<XMDeviceBean> CREATOR = new Creator<XMDeviceBean>() {
        @Override
        public XMDeviceBean createFromParcel(Parcel source) {
            return new XMDeviceBean(source);
        }

        @Override
        public XMDeviceBean[] newArray(int size) {
            return new XMDeviceBean[size];
        }
    };
}
