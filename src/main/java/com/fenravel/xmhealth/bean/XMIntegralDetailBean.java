package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * One page of integral/details: points earned (positive) and spent (negative).
 */
public class XMIntegralDetailBean {

    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public int integral;
        /** What the points were for, shown as the row title. */
        public String type;
        public String createTime;

        public int getIntegral() {
            return integral;
        }

        public String getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
