/*
 * Pairs a payment-type string with the Alipay SDK parameter object that goes with it. Both are
 * plain public fields with accessors, and nothing here checks that they agree.
 */
package com.fenravel.xmhealth.bean;

import com.fenravel.xmhealth.social.pay.alipay.XMAlipaySDKParams;

public class XMAliBean {
    public String payType;
    /**
     * References a parameter object rather than copying it, so changes to that object are visible
     * through this bean.
     */
    public XMAlipaySDKParams payData;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public XMAlipaySDKParams getPayData() {
        return payData;
    }

    public void setPayData(XMAlipaySDKParams payData) {
        this.payData = payData;
    }
}
