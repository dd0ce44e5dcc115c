/*
 * Holds a blood-oxygen summary of two averages, a maximum and a minimum, plus a list of
 * CollectListBean rows. Each row carries its own value, average, max, min, running total and
 * count. It also carries period labels: day, two week labels, year, month, a week string and
 * numeric week and month. Every value is stored as given, and none of the accessors compute, clamp
 * or convert anything.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * FileName: XMBloodO2Bean
 * Description: 血氧
 */
public class XMBloodO2Bean {

    /**
     * avgBloodOxygen1 and avgBloodOxygen2 are separate ints; nothing here relates them to each
     * other or to the list rows. Because they are ints, they cannot hold fractions.
     */
    public int avgBloodOxygen1;
    public int maxBloodOxygen;
    public int minBloodOxygen;
    public int avgBloodOxygen2;
    /**
     * Null until set; getCollectList returns the same list object, so changes made through it show
     * up in this bean.
     */
    public List<CollectListBean> collectList;

    public int getAvgBloodOxygen1() {
        return avgBloodOxygen1;
    }

    public void setAvgBloodOxygen1(int avgBloodOxygen1) {
        this.avgBloodOxygen1 = avgBloodOxygen1;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public int getAvgBloodOxygen2() {
        return avgBloodOxygen2;
    }

    public void setAvgBloodOxygen2(int avgBloodOxygen2) {
        this.avgBloodOxygen2 = avgBloodOxygen2;
    }

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CollectListBean> collectList) {
        this.collectList = collectList;
    }

    /**
     * Every int field here defaults to 0, so an absent reading and a stored 0 look alike to
     * callers.
     */
    public static class CollectListBean {

        public int avgBloodOxygen;
        public int bloodOxygen;
        /**
         * weekStr is free-form text while weekNum is an int; this class does not keep the two in
         * step.
         */
        public String weekStr;
        public String collectDay;
        /**
         * collectWeek7 and collectWeek1 are separate strings; this class neither orders nor
         * compares them.
         */
        public String collectWeek7;
        /**
         * totalNum and totalBloodOxygen sit beside avgBloodOxygen, but no code here derives the
         * average from them. Any such division in int arithmetic truncates, so 290 / 3 gives 96.
         */
        public int totalNum;
        public String collectYear;
        public int maxBloodOxygen;
        public int weekNum;
        public int minBloodOxygen;
        public int totalBloodOxygen;
        /**
         * collectTime, collectDay, collectMonth and collectYear are all raw text and are never
         * parsed here.
         */
        public String collectTime;
        /**
         * monthNum and weekNum are ints that default to 0 when absent.
         */
        public int monthNum;
        public String collectWeek1;
        public String collectMonth;

        public int getAvgBloodOxygen() {
            return avgBloodOxygen;
        }

        public void setAvgBloodOxygen(int avgBloodOxygen) {
            this.avgBloodOxygen = avgBloodOxygen;
        }

        public int getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(int bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public String getWeekStr() {
            return weekStr;
        }

        public void setWeekStr(String weekStr) {
            this.weekStr = weekStr;
        }

        public String getCollectDay() {
            return collectDay;
        }

        public void setCollectDay(String collectDay) {
            this.collectDay = collectDay;
        }

        public String getCollectWeek7() {
            return collectWeek7;
        }

        public void setCollectWeek7(String collectWeek7) {
            this.collectWeek7 = collectWeek7;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getCollectYear() {
            return collectYear;
        }

        public void setCollectYear(String collectYear) {
            this.collectYear = collectYear;
        }

        public int getMaxBloodOxygen() {
            return maxBloodOxygen;
        }

        public void setMaxBloodOxygen(int maxBloodOxygen) {
            this.maxBloodOxygen = maxBloodOxygen;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }

        public int getMinBloodOxygen() {
            return minBloodOxygen;
        }

        public void setMinBloodOxygen(int minBloodOxygen) {
            this.minBloodOxygen = minBloodOxygen;
        }

        public int getTotalBloodOxygen() {
            return totalBloodOxygen;
        }

        public void setTotalBloodOxygen(int totalBloodOxygen) {
            this.totalBloodOxygen = totalBloodOxygen;
        }

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public int getMonthNum() {
            return monthNum;
        }

        public void setMonthNum(int monthNum) {
            this.monthNum = monthNum;
        }

        public String getCollectWeek1() {
            return collectWeek1;
        }

        public void setCollectWeek1(String collectWeek1) {
            this.collectWeek1 = collectWeek1;
        }

        public String getCollectMonth() {
            return collectMonth;
        }

        public void setCollectMonth(String collectMonth) {
            this.collectMonth = collectMonth;
        }
    }
}
