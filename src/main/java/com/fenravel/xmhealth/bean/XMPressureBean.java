/*
 * Holds a fatigue summary as plain mutable fields: four overall int figures, a list of per-entry
 * records held as CollectListBean, and a RateBean of four counts keyed by range. Every field is
 * public and also has a getter and setter that read or write that same field with no checks, so
 * either route gives the same value. Nothing is computed or validated here. Any link among the
 * average, maximum, minimum and total values must be kept by whatever fills the object.
 */
package com.fenravel.xmhealth.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * When Gson builds this object, a JSON key that is absent leaves its int at 0 and its list or
 * nested object at null. Callers must null-check collectList and rate before use, and cannot tell
 * a missing figure from a real zero.
 */
public class XMPressureBean {

    public int avgFatigue1;
    public int avgFatigue2;
    public int maxFatigue;
    public int minFatigue;
    /**
     * Entries keep the order the source gave, since nothing here sorts or filters them.
     */
    public List<CollectListBean> collectList;
    public RateBean rate;

    public int getAvgFatigue1() {
        return avgFatigue1;
    }

    public int getAvgFatigue2() {
        return avgFatigue2;
    }

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    public int getMaxFatigue() {
        return maxFatigue;
    }

    public int getMinFatigue() {
        return minFatigue;
    }

    public RateBean getRate() {
        return rate;
    }

    public void setAvgFatigue1(int avgFatigue1) {
        this.avgFatigue1 = avgFatigue1;
    }

    public void setAvgFatigue2(int avgFatigue2) {
        this.avgFatigue2 = avgFatigue2;
    }

    /**
     * The given reference is stored as is, with no copy. Later changes made through the caller's
     * list show up here, and passing null is accepted.
     */
    public void setCollectList(List<CollectListBean> collectList) {
        this.collectList = collectList;
    }

    public void setMaxFatigue(int maxFatigue) {
        this.maxFatigue = maxFatigue;
    }

    public void setMinFatigue(int minFatigue) {
        this.minFatigue = minFatigue;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    /**
     * One entry of collectList. The date parts are strings stored verbatim and never parsed or
     * checked, so their format is whatever the producer sends.
     */
    public static class CollectListBean {

        public int avgFatigue;
        public String collectDay;
        public String collectMonth;
        public String collectTime;
        public String collectWeek1;
        public String collectWeek7;
        public String collectYear;
        public int maxFatigue;
        public int minFatigue;
        public int monthNum;
        public int fatigue;
        public int totalNum;
        /**
         * totalFatigue, totalNum and avgFatigue are independent fields. No average is derived from
         * the total and count here, so changing one through its setter leaves the others as they
         * were.
         */
        public int totalFatigue;
        public int weekNum;
        public String weekStr;

        public int getAvgFatigue() {
            return avgFatigue;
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

        public int getMaxFatigue() {
            return maxFatigue;
        }

        public int getMinFatigue() {
            return minFatigue;
        }

        public int getMonthNum() {
            return monthNum;
        }

        public int getFatigue() {
            return fatigue;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalFatigue() {
            return totalFatigue;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public String getWeekStr() {
            return weekStr;
        }

        public void setAvgFatigue(int avgFatigue) {
            this.avgFatigue = avgFatigue;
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

        public void setMaxFatigue(int maxFatigue) {
            this.maxFatigue = maxFatigue;
        }

        public void setMinFatigue(int minFatigue) {
            this.minFatigue = minFatigue;
        }

        public void setMonthNum(int monthNum) {
            this.monthNum = monthNum;
        }

        public void setFatigue(int fatigue) {
            this.fatigue = fatigue;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalFatigue(int totalFatigue) {
            this.totalFatigue = totalFatigue;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }

        public void setWeekStr(String weekStr) {
            this.weekStr = weekStr;
        }
    }

    public static class RateBean {

        @SerializedName("1-29")
        public int fatigueRate1To29;
        @SerializedName("30-59")
        public int fatigueRate30To59;
        @SerializedName("60-79")
        public int fatigueRate60To79;
        @SerializedName("80-99")
        public int fatigueRate80To99;

        public int getFatigueRate1To29() {
            return fatigueRate1To29;
        }

        public int getFatigueRate30To59() {
            return fatigueRate30To59;
        }

        public int getFatigueRate60To79() {
            return fatigueRate60To79;
        }

        public int getFatigueRate80To99() {
            return fatigueRate80To99;
        }

        public void setFatigueRate1To29(int fatigueRate1To29) {
            this.fatigueRate1To29 = fatigueRate1To29;
        }

        public void setFatigueRate30To59(int fatigueRate30To59) {
            this.fatigueRate30To59 = fatigueRate30To59;
        }

        public void setFatigueRate60To79(int fatigueRate60To79) {
            this.fatigueRate60To79 = fatigueRate60To79;
        }

        public void setFatigueRate80To99(int fatigueRate80To99) {
            this.fatigueRate80To99 = fatigueRate80To99;
        }
    }
}
