/*
 * Holds one page of records plus paging counters, with RecordsBean rows carrying step and sleep
 * target values. Every field is public and most have a plain getter and setter over the same
 * storage, so both routes reach one value. The only accessor that changes data is
 * RecordsBean.getCreateTime, which cuts the stored time at its first space. Reading the createTime
 * field directly still gives the full string.
 */
package com.fenravel.xmhealth.bean;

import android.text.TextUtils;

import java.util.List;

public class TargetBean {

    /**
     * countId and maxLimit are typed as Object, so whatever is assigned, including null, passes
     * through the getter and setter unchanged.
     */
    public Object countId;
    /**
     * current, pages, size and total are independent ints that default to 0; nothing in this class
     * checks them against each other or against the length of records.
     */
    public int current;
    public Object maxLimit;
    public boolean optimizeCountSql;
    public int pages;
    public boolean searchCount;
    public int size;
    public int total;
    /**
     * Null until set; getRecords returns this same list reference, so edits made through it change
     * this bean's rows.
     */
    public List<RecordsBean> records;
    public boolean hitCount;

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    /**
     * Declared with a wildcard type, so getOrders gives no element type and callers must cast
     * entries themselves.
     */
    public List<?> orders;

    public Object getCountId() {
        return countId;
    }

    public void setCountId(Object countId) {
        this.countId = countId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public Object getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(Object maxLimit) {
        this.maxLimit = maxLimit;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public List<?> getOrders() {
        return orders;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    /**
     * One row of the page; its int status fields default to 0 when unset, so an unset status
     * cannot be told from a stored 0.
     */
    public static class RecordsBean {

        public String createTime;
        /**
         * Kept as a double while the sleep, wake, hour and minute values below are strings, so any
         * arithmetic across them needs parsing first.
         */
        public double sleepTargetTime;
        public int steps;
        public int sleepTargetStatus;
        public int stepTargetStatus;
        public int targetStep;
        public String sleepTime;
        public String sleepHour;
        public String sleepMin;
        public String wakeTime;

        /**
         * Splits on a single space and returns the first piece, so "day 08:30:00" gives "day".
         * Null or empty values come back unchanged, and a value without a space comes back whole.
         * A value starting with a space yields an empty string.
         */
        public String getCreateTime() {
            //只返回空格前的日期部分
            if (!TextUtils.isEmpty(createTime) && createTime.contains(" ")) {
                String[] timeArray = createTime.split(" ");
                return timeArray[0];
            }
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getSleepTargetTime() {
            return sleepTargetTime;
        }

        public void setSleepTargetTime(double sleepTargetTime) {
            this.sleepTargetTime = sleepTargetTime;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public int getSleepTargetStatus() {
            return sleepTargetStatus;
        }

        public void setSleepTargetStatus(int sleepTargetStatus) {
            this.sleepTargetStatus = sleepTargetStatus;
        }

        public int getStepTargetStatus() {
            return stepTargetStatus;
        }

        public void setStepTargetStatus(int stepTargetStatus) {
            this.stepTargetStatus = stepTargetStatus;
        }

        public int getTargetStep() {
            return targetStep;
        }

        public void setTargetStep(int targetStep) {
            this.targetStep = targetStep;
        }

        public String getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(String sleepTime) {
            this.sleepTime = sleepTime;
        }

        public String getSleepHour() {
            return sleepHour;
        }

        public void setSleepHour(String sleepHour) {
            this.sleepHour = sleepHour;
        }

        public String getSleepMin() {
            return sleepMin;
        }

        public void setSleepMin(String sleepMin) {
            this.sleepMin = sleepMin;
        }

        public String getWakeTime() {
            return wakeTime;
        }

        public void setWakeTime(String wakeTime) {
            this.wakeTime = wakeTime;
        }
    }
}
