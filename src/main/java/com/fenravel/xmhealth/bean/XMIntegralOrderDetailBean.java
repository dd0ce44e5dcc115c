package com.fenravel.xmhealth.bean;

/**
 * One points-mall order (integral/order/info/{id}); orderStatus as in XMIntegralOrderBean.
 */
public class XMIntegralOrderDetailBean {
    public int id;
    public String orderNo;
    public int orderStatus;
    public String name;
    public String mobile;
    public String address;
    public String goodsName;
    public String goodsIcon;
    public int integral;
    public String createTime;
    public String shipCompany;
    public String shipNo;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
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

    public String getShipCompany() {
        return shipCompany;
    }

    public String getShipNo() {
        return shipNo;
    }
}
