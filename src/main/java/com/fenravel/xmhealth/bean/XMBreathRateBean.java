/*
 * Holds a respiratory-rate summary and a list of CollectListBean rows, with the same layout as the
 * blood-oxygen bean but respiratory fields in place of oxygen ones. The two summary averages are
 * doubles while every per-row figure is an int. An average such as 16.5 therefore keeps its
 * fraction at the top level, but a row can only store a whole number. Accessors just read and
 * write the public fields; nothing is computed or converted.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

public class XMBreathRateBean {

    /**
     * avgRespirator1 and avgRespirator2 are independent; no code here relates them to each other
     * or to the row averages.
     */
    public double avgRespirator1;
    /**
     * maxRespirator and minRespirator are ints that default to 0. An unset bound therefore reads
     * as 0, and a minimum of 0 cannot be told apart from a missing one.
     */
    public int maxRespirator;
    public int minRespirator;
    public double avgRespirator2;
    /**
     * Null until set; the getter returns this same list, so callers share one mutable list with
     * the bean.
     */
    public List<CollectListBean> collectList;

    public double getAvgRespirator1() {
        return avgRespirator1;
    }

    public void setAvgRespirator1(double avgRespirator1) {
        this.avgRespirator1 = avgRespirator1;
    }

    public int getMaxRespirator() {
        return maxRespirator;
    }

    public void setMaxRespirator(int maxRespirator) {
        this.maxRespirator = maxRespirator;
    }

    public int getMinRespirator() {
        return minRespirator;
    }

    public void setMinRespirator(int minRespirator) {
        this.minRespirator = minRespirator;
    }

    public double getAvgRespirator2() {
        return avgRespirator2;
    }

    public void setAvgRespirator2(double avgRespirator2) {
        this.avgRespirator2 = avgRespirator2;
    }

    public List<CollectListBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CollectListBean> collectList) {
        this.collectList = collectList;
    }

    /**
     * One row; its int fields default to 0 when unset, so absent and zero readings look alike.
     */
    public static class CollectListBean {

        public int avgRespiratoryRate;
        public String collectDay;
        public String collectWeek7;
        /**
         * totalNum and totalRespiratoryRate are stored next to avgRespiratoryRate, yet no code
         * here derives the average from them. A division in int arithmetic would truncate, so 50 /
         * 3 gives 16.
         */
        public int totalNum;
        public String collectYear;
        public int maxRespiratoryRate;
        public int weekNum;
        public int minRespiratoryRate;
        /**
         * respiratoryRate is stored apart from the avg, max and min fields; nothing checks that it
         * falls between minRespiratoryRate and maxRespiratoryRate.
         */
        public int respiratoryRate;
        public int totalRespiratoryRate;
        public String collectTime;
        public int monthNum;
        /**
         * collectWeek1 and collectWeek7 are independent strings; this class neither orders nor
         * validates them.
         */
        public String collectWeek1;
        public String collectMonth;
        /**
         * weekStr is text while weekNum is an int; the class does not keep them consistent.
         */
        public String weekStr;

        public int getAvgRespiratoryRate() {
            return avgRespiratoryRate;
        }

        public void setAvgRespiratoryRate(int avgRespiratoryRate) {
            this.avgRespiratoryRate = avgRespiratoryRate;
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

        public int getMaxRespiratoryRate() {
            return maxRespiratoryRate;
        }

        public void setMaxRespiratoryRate(int maxRespiratoryRate) {
            this.maxRespiratoryRate = maxRespiratoryRate;
        }

        public int getWeekNum() {
            return weekNum;
        }

        public void setWeekNum(int weekNum) {
            this.weekNum = weekNum;
        }

        public int getMinRespiratoryRate() {
            return minRespiratoryRate;
        }

        public void setMinRespiratoryRate(int minRespiratoryRate) {
            this.minRespiratoryRate = minRespiratoryRate;
        }

        public int getRespiratoryRate() {
            return respiratoryRate;
        }

        public void setRespiratoryRate(int respiratoryRate) {
            this.respiratoryRate = respiratoryRate;
        }

        public int getTotalRespiratoryRate() {
            return totalRespiratoryRate;
        }

        public void setTotalRespiratoryRate(int totalRespiratoryRate) {
            this.totalRespiratoryRate = totalRespiratoryRate;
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

        public String getWeekStr() {
            return weekStr;
        }

        public void setWeekStr(String weekStr) {
            this.weekStr = weekStr;
        }
    }
}
