package com.fenravel.xmhealth.bean;

/**
 * The quote of a points exchange (integral/order/pre): the good and the shipping address (null when
 * the user has none).
 */
public class XMIntegralPreOrderBean {
    public AddressBean address;
    public GoodsBean goods;

    public AddressBean getAddress() {
        return address;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    /** The same shipping address as a shop order's preview. */
    public static class AddressBean extends XMPreviewOrderBean.AddressBean {
    }

    public static class GoodsBean {
        public int id;
        public String name;
        public String norm;
        public String pic;
        public int integral;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNorm() {
            return norm;
        }

        public String getPic() {
            return pic;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
