package com.fenravel.xmhealth.bean;

import com.fenravel.xmhealth.social.pay.weixin.XMWXPaySDKParams;

/**
 * shop/order/payOrder answer for WeChat Pay: the parameters for the WeChat SDK's PayReq.
 */
public class XMWXBean {
    public XMWXPaySDKParams payData;

    public XMWXPaySDKParams getPayData() {
        return payData;
    }
}
