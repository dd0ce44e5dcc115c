/*
 * Holds a temperature summary in the same shape as the fatigue bean, but with double values: four
 * overall figures and a list of per-entry records. Each field is public and mirrored by a plain
 * getter and setter that neither validate nor derive anything. There is no rate object and there
 * are no serialized-name annotations. Any name-based mapping therefore has to use these field
 * names exactly as keys.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

public class XMTempBean {

    public double avgTemperature1;
    public double avgTemperature2;
    public double maxTemperature;
    public double minTemperature;
    /**
     * This is null until set, and entries keep whatever order they were given in.
     */
    public List<CollectListBean> collectList;

    public double getAvgTemperature1() {
        return avgTemperature1;
    }

    public double getAvgTemperature2() {
        return avgTemperature2;
    }

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    public double getMinTemperature() {
        return minTemperature;
    }

    public void setAvgTemperature1(double avgTemperature1) {
        this.avgTemperature1 = avgTemperature1;
    }

    public void setAvgTemperature2(double avgTemperature2) {
        this.avgTemperature2 = avgTemperature2;
    }

    /**
     * The caller's list is kept by reference without copying, so later changes to that list are
     * visible here. Null is accepted.
     */
    public void setCollectList(List<CollectListBean> collectList) {
        this.collectList = collectList;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
    }

    /**
     * One entry of collectList. Temperature readings and totals are doubles, so fractional values
     * survive, while monthNum, totalNum and weekNum stay int. The date-part strings are stored
     * verbatim and never parsed.
     */
    public static class CollectListBean {

        public double avgTemperature;
        public String collectDay;
        public String collectMonth;
        public String collectTime;
        public String collectWeek1;
        public String collectWeek7;
        public String collectYear;
        public double maxTemperature;
        public double minTemperature;
        public int monthNum;
        public double temperature;
        public int totalNum;
        /**
         * totalTemperature, totalNum and avgTemperature are separate fields. Nothing here computes
         * the average from total and count, so updating one leaves the others stale unless the
         * caller sets them together.
         */
        public double totalTemperature;
        public int weekNum;
        public String weekStr;

        public double getAvgTemperature() {
            return avgTemperature;
        }

        public String getCollectDay() {
            return collectDay;
        }

        public String getCollectMonth() {
            return collectMonth;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public String getCollectWeek1() {
            return collectWeek1;
        }

        public String getCollectWeek7() {
            return collectWeek7;
        }

        public String getCollectYear() {
            return collectYear;
        }

        public double getMaxTemperature() {
            return maxTemperature;
        }

        public double getMinTemperature() {
            return minTemperature;
        }

        public int getMonthNum() {
            return monthNum;
        }

        public double getTemperature() {
            return temperature;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public double getTotalTemperature() {
            return totalTemperature;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public String getWeekStr() {
            return weekStr;
        }

        public void setAvgTemperature(double avgTemperature) {
            this.avgTemperature = avgTemperature;
        }

        public void setCollectDay(String collectDay) {
            this.collectDay = collectDay;
        }

        public void setCollectMonth(String collectMonth) {
            this.collectMonth = collectMonth;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public void setCollectWeek1(String collectWeek1) {
            this.collectWeek1 = collectWeek1;
        }

        public void setCollectWeek7(String collectWeek7) {
            this.collectWeek7 = collectWeek7;
        }

        public void setCollectYear(String collectYear) {
            this.collectYear = collectYear;
        }

        public void setMaxTemperature(double maxTemperature) {
            this.maxTemperature = maxTemperature;
        }

        public void setMinTemperature(double minTemperature) {
            this.minTemperature = minTemperature;
        }

        public void setMonthNum(int monthNum) {
            this.monthNum = monthNum;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalTemperature(double totalTemperature) {
            this.totalTemperature = totalTemperature;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }

        public void setWeekStr(String weekStr) {
            this.weekStr = weekStr;
        }
    }
}
