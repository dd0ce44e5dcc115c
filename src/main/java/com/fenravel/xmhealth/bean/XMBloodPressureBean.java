/*
 * Holds blood-pressure results: the most recent reading, given by its time plus diastolic and
 * systolic values, and a list of collected entries. Each entry is a CollectListBean, which carries
 * date parts as text, pressure values and min/max values as ints, and week and month numbers as
 * ints. Fields are public with matching accessors, and nothing here computes or checks any value.
 * The min/max fields are stored as given and are not derived from the list.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * 测量血压参数
 */

public class XMBloodPressureBean {

    public String lastCollectTime;
    /**
     * The latest pressures are ints, so "no reading yet" and a reading of 0 both show as 0.
     */
    public int lastDiastolicPressure;
    public int lastSystolicPressure;
    /**
     * collectList stays null until it is set, so callers iterating it must handle null as well as
     * an empty list.
     */
    public List<CollectListBean> collectList;

    public String getLastCollectTime() {
        return lastCollectTime;
    }

    public void setLastCollectTime(String lastCollectTime) {
        this.lastCollectTime = lastCollectTime;
    }

    public int getLastDiastolicPressure() {
        return lastDiastolicPressure;
    }

    public void setLastDiastolicPressure(int lastDiastolicPressure) {
        this.lastDiastolicPressure = lastDiastolicPressure;
    }

    public int getLastSystolicPressure() {
        return lastSystolicPressure;
    }

    public void setLastSystolicPressure(int lastSystolicPressure) {
        this.lastSystolicPressure = lastSystolicPressure;
    }

    /**
     * Returns the list itself rather than a copy, so changes made by a caller affect this bean.
     */
    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CollectListBean> collectList) {
        this.collectList = collectList;
    }

    /**
     * One collected blood-pressure entry. Its date parts are separate strings, and its pressure
     * and min/max values are separate ints. Nothing links the parts to each other or keeps the max
     * at or above the min.
     */
    public static class CollectListBean {
        /**
         * collectMonth          //月
         * collectWeek1          //周(1-n)
         * collectWeek7          //周(1-7)
         * collectYear           //年
         * diastolicPressure     //舒张压
         * maxDiastolicPressure  //最高舒张压
         * maxSystolicPressure   //最高收缩压
         * minDiastolicPressure  //最低舒张压
         * minSystolicPressure   //最低收缩压
         * systolicPressure      //收缩压
         * weekStr               //周中第几天（文字）
         */

        public String collectDay;
        public String collectMonth;
        public String collectTime;
        public String collectWeek1;
        public String collectWeek7;
        public String collectYear;
        /**
         * The pressure fields are ints, so an unset value reads 0, which a chart would plot as a
         * real reading of 0.
         */
        public int diastolicPressure;
        public int maxDiastolicPressure;
        public int maxSystolicPressure;
        public int minDiastolicPressure;
        public int minSystolicPressure;
        /**
         * monthNum and weekNum are ints, while collectMonth and the two collectWeek fields are
         * strings. They are separate fields and are never derived from one another.
         */
        public int monthNum;
        public int systolicPressure;
        public int weekNum;
        /**
         * weekStr holds the weekday as display text. It is not computed from the numeric week
         * fields.
         */
        public String weekStr;

        public String getCollectDay() {
            return collectDay;
        }

        public void setCollectDay(String collectDay) {
            this.collectDay = collectDay;
        }

        public String getCollectMonth() {
            return collectMonth;
        }

        public void setCollectMonth(String collectMonth) {
            this.collectMonth = collectMonth;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public String getCollectWeek1() {
            return collectWeek1;
        }

        public void setCollectWeek1(String collectWeek1) {
            this.collectWeek1 = collectWeek1;
        }

        public String getCollectWeek7() {
            return collectWeek7;
        }

        public void setCollectWeek7(String collectWeek7) {
            this.collectWeek7 = collectWeek7;
        }

        public String getCollectYear() {
            return collectYear;
        }

        public void setCollectYear(String collectYear) {
            this.collectYear = collectYear;
        }

        public int getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(int diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public int getMaxDiastolicPressure() {
            return maxDiastolicPressure;
        }

        public void setMaxDiastolicPressure(int maxDiastolicPressure) {
            this.maxDiastolicPressure = maxDiastolicPressure;
        }

        public int getMaxSystolicPressure() {
            return maxSystolicPressure;
        }

        public void setMaxSystolicPressure(int maxSystolicPressure) {
            this.maxSystolicPressure = maxSystolicPressure;
        }

        public int getMinDiastolicPressure() {
            return minDiastolicPressure;
        }

        public void setMinDiastolicPressure(int minDiastolicPressure) {
            this.minDiastolicPressure = minDiastolicPressure;
        }

        public int getMinSystolicPressure() {
            return minSystolicPressure;
        }

        public void setMinSystolicPressure(int minSystolicPressure) {
            this.minSystolicPressure = minSystolicPressure;
        }

        public int getMonthNum() {
            return monthNum;
        }

        public void setMonthNum(int monthNum) {
            this.monthNum = monthNum;
        }

        public int getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(int systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }

        public String getWeekStr() {
            return weekStr;
        }

        public void setWeekStr(String weekStr) {
            this.weekStr = weekStr;
        }
    }
}
