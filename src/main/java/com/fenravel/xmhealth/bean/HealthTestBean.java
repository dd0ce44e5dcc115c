/*
 * Holds one page of a paged list response: paging counters (current, pages, size, total), query
 * flags and a list of RecordsBean items. Each record carries a name, an image URL, a link URL, a
 * status and audit fields. Fields are public and the accessors only read or assign them, so no
 * value here is computed or checked.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

public class HealthTestBean {

    /**
     * countId and maxLimit are typed Object, so they accept any value, and callers must check the
     * runtime type before using one.
     */
    public Object countId;
    public int current;
    public boolean hitCount;
    public Object maxLimit;
    public boolean optimizeCountSql;
    /**
     * The paging counters are set independently. Nothing forces pages to equal total divided by
     * size rounded up; for example, total 25 with size 10 is not made into 3 pages.
     */
    public int pages;
    public boolean searchCount;
    public int size;
    public int total;
    /**
     * Because orders is List<?>, its elements can only be read as Object, and only null can be
     * added to it.
     */
    public List<?> orders;
    /**
     * records starts as null rather than an empty list until setRecords runs, so iterating it
     * without a check throws.
     */
    public List<RecordsBean> records;

    public Object getCountId() {
        return countId;
    }

    public int getCurrent() {
        return current;
    }

    public Object getMaxLimit() {
        return maxLimit;
    }

    public List<?> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Boolean fields use is-prefixed getters, following the JavaBean naming pattern.
     */
    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCountId(Object countId) {
        this.countId = countId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(Object maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One record of the page. deleted and status are ints whose values are not interpreted here.
     */
    public static class RecordsBean {

        public String createTime;
        public int createUserId;
        /**
         * The delete fields are typed Object, while the create and update times are Strings and
         * the user ids are ints, so the delete fields can hold any type, including null.
         */
        public Object deleteTime;
        public Object deleteUserId;
        public int deleted;
        public int id;
        /**
         * imgUrl and url are kept exactly as given, with no resolving or validation.
         */
        public String imgUrl;
        public String name;
        public int pageNo;
        public int status;
        public String updateTime;
        public int updateUserId;
        public String url;

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public Object getDeleteTime() {
            return deleteTime;
        }

        public Object getDeleteUserId() {
            return deleteUserId;
        }

        public int getDeleted() {
            return deleted;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public String getUrl() {
            return url;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setDeleteTime(Object deleteTime) {
            this.deleteTime = deleteTime;
        }

        public void setDeleteUserId(Object deleteUserId) {
            this.deleteUserId = deleteUserId;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
