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

    public static class AddressBean {
        public int id;
        public String consignee;
        public String mobile;
        public String address;
        public int defaultAddress;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getDefaultAddress() {
            return defaultAddress;
        }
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
