package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * 订单预览（shop/order/preview/order）: the goods to be ordered, the freight and total, and the
 * shipping address (the default one, or the one asked for); address is null when the user has none.
 */
public class XMPreviewOrderBean {

    public AddressBean address;
    public List<XMGoodBean> goodList;
    public float freightPrice;
    public float totalPrice;

    public AddressBean getAddress() {
        return address;
    }

    public List<XMGoodBean> getGoodList() {
        return goodList;
    }

    public float getFreightPrice() {
        return freightPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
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
}
