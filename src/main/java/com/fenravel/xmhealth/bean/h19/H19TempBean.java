/*
 * Groups temperature data: avg, max and min as doubles, a single LastBean and a list of ListBean
 * readings. The summary values are stored as given and are never computed from the list, so they
 * can disagree with it when they are set separately. ListBean and LastBean carry the same six
 * fields but are unrelated types. A list entry therefore cannot be stored in last without copying
 * each field into a new LastBean.
 */
package com.fenravel.xmhealth.bean.h19;

import java.util.List;

public class H19TempBean {

    /**
     * Primitive doubles default to 0.0, so an unset avg, max or min reads as zero rather than as
     * absent.
     */
    public double avg;
    public LastBean last;
    public List<ListBean> list;
    public double max;
    public double min;

    public double getAvg() {
        return avg;
    }

    /**
     * Returns null until setLast has been given a LastBean.
     */
    public LastBean getLast() {
        return last;
    }

    public List<ListBean> getList() {
        return list;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public void setLast(LastBean last) {
        this.last = last;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public static class ListBean {

        /**
         * collectTime is free text with no format check. The id fields and type are ints, so they
         * read as 0 when never set.
         */
        public String collectTime;
        public int deviceId;
        public int id;
        public double temperature;
        public int type;
        public int userId;

        public String getCollectTime() {
            return collectTime;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public int getId() {
            return id;
        }

        public double getTemperature() {
            return temperature;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Field for field the same as ListBean, yet a separate class; an edit to one class's fields
     * does not carry over to the other.
     */
    public static class LastBean {

        public String collectTime;
        public int deviceId;
        public int id;
        public double temperature;
        public int type;
        public int userId;

        public String getCollectTime() {
            return collectTime;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public int getId() {
            return id;
        }

        public double getTemperature() {
            return temperature;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
