/*
 * Carries one page of orders decoded from the server: a list of records, each holding an order's
 * keys, status code, prices, receiver, shipping details and goods. Every field is public with a
 * matching getter and no logic, so values come out exactly as they were set.
 */
package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * 订单列表（shop/order/list），one page of orders; shop/order/info answers a single RecordsBean.
 */
public class XMOrderListBean {

    /**
     * Has no initializer, so it is null until set; iterate only after a null check.
     */
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * orderStatus: 101 待付款, 201 待发货, 301 待收货, 401/402 已完成, anything else closed.
     */
    public static class RecordsBean {
        public int id;
        /**
         * The order number as text, kept apart from the numeric id; neither field is derived from
         * the other here.
         */
        public String orderSn;
        public int orderStatus;
        public float orderPrice;
        public float freightPrice;
        public String createTime;
        public String orderMessage;
        public String receiverName;
        public String receiverMobile;
        public String receiverAddress;
        public String shipCompanyName;
        public String shipExpressNum;
        /**
         * Holds the ordered goods with the same XMGoodBean type that the order preview uses.
         */
        public List<XMGoodBean> goodList;

        public int getId() {
            return id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public float getOrderPrice() {
            return orderPrice;
        }

        public float getFreightPrice() {
            return freightPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderMessage() {
            return orderMessage;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public String getShipCompanyName() {
            return shipCompanyName;
        }

        public String getShipExpressNum() {
            return shipExpressNum;
        }

        public List<XMGoodBean> getGoodList() {
            return goodList;
        }
    }
}
