/*
 * Holds one device record as twenty-four public String fields, each paired with a plain getter and
 * setter that read or overwrite it with no parsing, trimming or checks. The fields can be used
 * directly or through the accessors, and both reach the same storage, so a write through either is
 * seen by the other. Every field is null until something sets it.
 */
package com.fenravel.xmhealth.bean.h19;

public class H19DeviceBean {
    /**
     * Values that look like counts or levels, such as this one, are kept as text. A caller that
     * wants a number must parse it and handle null or non-numeric input itself, because the bean
     * never converts.
     */
    public String battery;
    /**
     * The High and Low fields in this pair and in the threshold pairs below are independent.
     * Nothing keeps Low at or below High, so code that compares a reading against them must not
     * assume that order.
     */
    public String bpCorrectionHigh;
    public String bpCorrectionLow;
    public String bpThresholdHigh;
    public String bpThresholdLow;
    public String defense;
    public String deviceMobileNo;
    public String fallingAlarm;
    public String gpsNum;
    public String height;
    public String hrmThresholdHigh;
    public String hrmThresholdLow;
    /**
     * Stored as given with no length or digit check, so an empty string and null are both possible
     * and are different values.
     */
    public String imei;
    /**
     * Kept as an unparsed string; its date or time format is whatever the caller stored.
     */
    public String lastLoginTime;
    public String model;
    public String name;
    public String ownerBirthday;
    public String ownerBloodType;
    public String ownerGender;
    public String restricted;
    public String signal;
    /**
     * Unlike the int steps in H19StepsBean, this count is a String, so moving a value between the
     * two needs parsing or formatting.
     */
    public String steps;
    public String turns;
    public String weight;

    /**
     * Each getter returns the stored reference unchanged; an unset field yields null, not an empty
     * string.
     */
    public String getBattery() {
        return battery;
    }

    public String getBpCorrectionHigh() {
        return bpCorrectionHigh;
    }

    public String getBpCorrectionLow() {
        return bpCorrectionLow;
    }

    public String getBpThresholdHigh() {
        return bpThresholdHigh;
    }

    public String getBpThresholdLow() {
        return bpThresholdLow;
    }

    public String getDefense() {
        return defense;
    }

    public String getDeviceMobileNo() {
        return deviceMobileNo;
    }

    public String getFallingAlarm() {
        return fallingAlarm;
    }

    public String getGpsNum() {
        return gpsNum;
    }

    public String getHeight() {
        return height;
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

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOwnerBirthday() {
        return ownerBirthday;
    }

    public String getOwnerBloodType() {
        return ownerBloodType;
    }

    public String getOwnerGender() {
        return ownerGender;
    }

    public String getRestricted() {
        return restricted;
    }

    public String getSignal() {
        return signal;
    }

    public String getSteps() {
        return steps;
    }

    public String getTurns() {
        return turns;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Each setter accepts null and empty strings without complaint and replaces the previous value
     * outright.
     */
    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setBpCorrectionHigh(String bpCorrectionHigh) {
        this.bpCorrectionHigh = bpCorrectionHigh;
    }

    public void setBpCorrectionLow(String bpCorrectionLow) {
        this.bpCorrectionLow = bpCorrectionLow;
    }

    public void setBpThresholdHigh(String bpThresholdHigh) {
        this.bpThresholdHigh = bpThresholdHigh;
    }

    public void setBpThresholdLow(String bpThresholdLow) {
        this.bpThresholdLow = bpThresholdLow;
    }

    public void setDefense(String defense) {
        this.defense = defense;
    }

    public void setDeviceMobileNo(String deviceMobileNo) {
        this.deviceMobileNo = deviceMobileNo;
    }

    public void setFallingAlarm(String fallingAlarm) {
        this.fallingAlarm = fallingAlarm;
    }

    public void setGpsNum(String gpsNum) {
        this.gpsNum = gpsNum;
    }

    public void setHeight(String height) {
        this.height = height;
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

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerBirthday(String ownerBirthday) {
        this.ownerBirthday = ownerBirthday;
    }

    public void setOwnerBloodType(String ownerBloodType) {
        this.ownerBloodType = ownerBloodType;
    }

    public void setOwnerGender(String ownerGender) {
        this.ownerGender = ownerGender;
    }

    public void setRestricted(String restricted) {
        this.restricted = restricted;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setTurns(String turns) {
        this.turns = turns;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
