/*
 * Holds outer and inner int totals together with a list of timed state records; each accessor
 * simply reads or writes its public field.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

public class ViInOutBean {

    public int outer;
    public List<TimeRecordBean> timeRecord;
    /**
     * Stored separately from timeRecord; nothing here recomputes outer or inner from the records'
     * states.
     */
    public int inner;

    public int getOuter() {
        return outer;
    }

    public void setOuter(int outer) {
        this.outer = outer;
    }

    public List<TimeRecordBean> getTimeRecord() {
        return timeRecord;
    }

    public void setTimeRecord(List<TimeRecordBean> timeRecord) {
        this.timeRecord = timeRecord;
    }

    public int getInner() {
        return inner;
    }

    public void setInner(int inner) {
        this.inner = inner;
    }

    public static class TimeRecordBean {

        /**
         * An int with default 0, so an unset state reads as 0.
         */
        public int state;
        public String collectTime;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }
    }
}
