/*
 * Holds a single respiratory and heart rate pair plus a list of timestamped abnormal entries. The
 * getters and setters read and write the public fields directly.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * FileName: ViAbnormalBean
 * Description: 呼吸心跳数据
 */
public class ViAbnormalBean {

    public int respiratoryRate;
    public int heartRate;
    /**
     * Null until assigned; the getter hands back this same list.
     */
    public List<TimeRecordBean> timeRecord;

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

    public List<TimeRecordBean> getTimeRecord() {
        return timeRecord;
    }

    public void setTimeRecord(List<TimeRecordBean> timeRecord) {
        this.timeRecord = timeRecord;
    }

    /**
     * Each entry pairs an int abnormal value with a collect time string. The int defaults to 0
     * when never set, which looks the same as an explicit 0.
     */
    public static class TimeRecordBean {

        public int abnormal;
        public String collectTime;

        public int getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        /**
         * 采集时间
         *
         * @return String
         */
        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }
    }
}
