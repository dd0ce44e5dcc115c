/*
 * Holds one page of points-mall orders as parsed from the server, each record being one list row
 * with order number, goods name and icon, points spent, creation time and status code.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * One page of points-mall orders (integral/order/list). orderStatus: 0 待发货, 1 待收货, 2 已完成,
 * 3 已关闭.
 */
public class XMIntegralOrderBean {

    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public int id;
        public String orderNo;
        /**
         * Status code 0 to 3 as listed above; this class has no setter for it, and
         * XMIntegralOrderDetailBean, which extends this record, adds one.
         */
        public int orderStatus;
        public String goodsName;
        public String goodsIcon;
        public int integral;
        public String createTime;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsIcon() {
            return goodsIcon;
        }

        public int getIntegral() {
            return integral;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
