package com.fenravel.xmhealth.bean;

/**
 * One points-mall order (integral/order/info/{id}): the list row's fields, with the address and the
 * shipping. orderStatus as in XMIntegralOrderBean.
 */
public class XMIntegralOrderDetailBean extends XMIntegralOrderBean.RecordsBean {
    public String name;
    public String mobile;
    public String address;
    public String shipCompany;
    public String shipNo;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getShipCompany() {
        return shipCompany;
    }

    public String getShipNo() {
        return shipNo;
    }
}
