package com.fenravel.xmhealth.bean;

/**
 * The order created by shop/order/create/order: its id (to pay it) and the price to pay.
 */
public class XMOrderBean {

    public int id;
    public float orderPrice;

    public int getId() {
        return id;
    }

    public float getOrderPrice() {
        return orderPrice;
    }
}
