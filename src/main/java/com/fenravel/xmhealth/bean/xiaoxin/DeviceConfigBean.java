/*
 * Holds one device's configuration and status as a plain mutable record. Each value is a public
 * field with a matching getter and setter that only read or assign it, with no validation,
 * conversion or defaults beyond Java's own. Only battery and model are ints. Every other value,
 * including thresholds, intervals, pressures, step counts and times, is kept as a String, so any
 * arithmetic or comparison needs the caller to parse it first and to handle null, empty or
 * non-numeric text. The fields are declared in two blocks, one before and one after the accessors,
 * which has no effect on behaviour.
 */
package com.fenravel.xmhealth.bean.xiaoxin;

public class DeviceConfigBean {
    /**
     * Starts at 0 until set, and a 0 cannot be told apart from a value that was never filled in.
     */
    public int battery;
    public String bindStatus;
    public String bloodPressureInterval;
    /**
     * Kept as text, and nothing here checks that the high threshold is above the low one or that
     * either is a number. The same holds for the heart-rate thresholds.
     */
    public String bpThresholdHigh;
    public String bpThresholdLow;
    /**
     * contactPhone and contactPhoneNum are two separate fields, each with its own accessors, and
     * nothing here keeps them in step.
     */
    public String contactPhone;
    public String contactPhoneNum;
    public String defense;
    public String deviceMobileNo;
    public String deviceType;
    public String diastolicPressure;

    /**
     * Because every field is also public, code can skip these accessors entirely; they add no
     * behaviour over direct field access.
     */
    public int getBattery() {
        return battery;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getBloodPressureInterval() {
        return bloodPressureInterval;
    }

    public String getBpThresholdHigh() {
        return bpThresholdHigh;
    }

    public String getBpThresholdLow() {
        return bpThresholdLow;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactPhoneNum() {
        return contactPhoneNum;
    }

    public String getDefense() {
        return defense;
    }

    public String getDeviceMobileNo() {
        return deviceMobileNo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getGprsUploadInterval() {
        return gprsUploadInterval;
    }

    public String getGpsNum() {
        return gpsNum;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getHeartRateInterval() {
        return heartRateInterval;
    }

    public String getHrmThresholdHigh() {
        return hrmThresholdHigh;
    }

    public String getHrmThresholdLow() {
        return hrmThresholdLow;
    }

    public String getImei() {
        return imei;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * Returns 0 when never set, like getBattery.
     */
    public int getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getRingtoneModel() {
        return ringtoneModel;
    }

    public String getRingtoneSize() {
        return ringtoneSize;
    }

    public String getSignal() {
        return signal;
    }

    public String getSteps() {
        return steps;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public String getTemperatureInterval() {
        return temperatureInterval;
    }

    public String getTime() {
        return time;
    }

    public String getTurns() {
        return turns;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Stores the value as given with no range check, so any int, negative included, is kept.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBloodPressureInterval(String bloodPressureInterval) {
        this.bloodPressureInterval = bloodPressureInterval;
    }

    public void setBpThresholdHigh(String bpThresholdHigh) {
        this.bpThresholdHigh = bpThresholdHigh;
    }

    public void setBpThresholdLow(String bpThresholdLow) {
        this.bpThresholdLow = bpThresholdLow;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactPhoneNum(String contactPhoneNum) {
        this.contactPhoneNum = contactPhoneNum;
    }

    public void setDefense(String defense) {
        this.defense = defense;
    }

    public void setDeviceMobileNo(String deviceMobileNo) {
        this.deviceMobileNo = deviceMobileNo;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setGprsUploadInterval(String gprsUploadInterval) {
        this.gprsUploadInterval = gprsUploadInterval;
    }

    public void setGpsNum(String gpsNum) {
        this.gpsNum = gpsNum;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeartRateInterval(String heartRateInterval) {
        this.heartRateInterval = heartRateInterval;
    }

    public void setHrmThresholdHigh(String hrmThresholdHigh) {
        this.hrmThresholdHigh = hrmThresholdHigh;
    }

    public void setHrmThresholdLow(String hrmThresholdLow) {
        this.hrmThresholdLow = hrmThresholdLow;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRingtoneModel(String ringtoneModel) {
        this.ringtoneModel = ringtoneModel;
    }

    public void setRingtoneSize(String ringtoneSize) {
        this.ringtoneSize = ringtoneSize;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public void setTemperatureInterval(String temperatureInterval) {
        this.temperatureInterval = temperatureInterval;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTurns(String turns) {
        this.turns = turns;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Second block of fields in the same record, read and written by the accessors above in the
     * same way.
     */
    public String gprsUploadInterval;
    public String gpsNum;
    public String heartRate;
    public String heartRateInterval;
    public String hrmThresholdHigh;
    public String hrmThresholdLow;
    /**
     * Stored as plain text with no length or format check.
     */
    public String imei;
    public String lastLoginTime;
    /**
     * Defaults to 0 when unset, and this class attaches no meaning to particular values.
     */
    public int model;
    public String name;
    public String ringtoneModel;
    public String ringtoneSize;
    public String signal;
    public String steps;
    /**
     * Paired with diastolicPressure only by name; nothing links or validates the two readings.
     */
    public String systolicPressure;
    public String temperatureInterval;
    public String time;
    public String turns;
    public String versionName;
}
