package com.fenravel.xmhealth.bean;

/**
 * The quote of a points exchange (integral/order/pre): the good and the shipping address (null when
 * the user has none).
 */
public class XMIntegralPreOrderBean {
    public AddressBean address;
    public XMIntegralGoodBean goods;

    public AddressBean getAddress() {
        return address;
    }

    public XMIntegralGoodBean getGoods() {
        return goods;
    }

    /** The same shipping address as a shop order's preview. */
    public static class AddressBean extends XMPreviewOrderBean.AddressBean {
    }
}
