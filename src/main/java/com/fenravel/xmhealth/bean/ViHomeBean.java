/*
 * Combines one set of state, abnormal, respiratory rate and heart rate values and their collect
 * time with two separate time series. One series holds respiratory rates and the other heart
 * rates. Each series entry pairs a collect time string with one int value. Nothing here ties the
 * two lists together, so they may differ in length or timestamps, and callers must match entries
 * by collectTime themselves.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * FileName: ViHomeBean
 * Description: 采集数据首页的bean
 */
public class ViHomeBean {

    /**
     * All int fields default to 0, so a missing value and a real 0 look the same to readers of
     * this bean.
     */
    public int state;
    public int abnormal;
    public int respiratoryRate;
    public int heartRate;
    public String collectTime;
    /**
     * Both lists stay null until set, and their getters return the stored list itself.
     */
    public List<RespiratoryRateListBean> respiratoryRateList;
    public List<HeartRateListBean> heartRateList;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    public int getRespiratoryRate() {
        return respiratoryRate;
    }

    public void setRespiratoryRate(int respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public List<RespiratoryRateListBean> getRespiratoryRateList() {
        return respiratoryRateList;
    }

    public void setRespiratoryRateList(List<RespiratoryRateListBean> respiratoryRateList) {
        this.respiratoryRateList = respiratoryRateList;
    }

    public List<HeartRateListBean> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<HeartRateListBean> heartRateList) {
        this.heartRateList = heartRateList;
    }

    /**
     * Entry of respiratoryRateList; collectTime is kept as raw text and is never parsed here.
     */
    public static class RespiratoryRateListBean {

        public String collectTime;
        public int respiratoryRate;

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public int getRespiratoryRate() {
            return respiratoryRate;
        }

        public void setRespiratoryRate(int respiratoryRate) {
            this.respiratoryRate = respiratoryRate;
        }
    }

    /**
     * Has the same layout as RespiratoryRateListBean but holds heartRate; the two classes are not
     * interchangeable in the typed lists.
     */
    public static class HeartRateListBean {

        public String collectTime;
        public int heartRate;

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }
    }
}
