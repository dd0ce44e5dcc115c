/*
 * Starts an in-app payment for an order through one shared XMPay. An init call stores the order
 * request in mParams, then pay posts it to the server's payOrder endpoint and hands the returned
 * SDK parameters to the Alipay or WeChat wrapper, which reports to the caller's
 * XMIPayResultCallBack. Because mParams lives on the singleton, each init overwrites the previous
 * order, and pay must follow an init or it throws a NullPointerException. release stops only a
 * running Alipay task.
 */
package com.fenravel.xmhealth.social.pay;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMAliBean;
import com.fenravel.xmhealth.bean.XMWXBean;
import com.fenravel.xmhealth.social.pay.alipay.XMAlipay;
import com.fenravel.xmhealth.social.pay.alipay.XMAlipaySDKParams;
import com.fenravel.xmhealth.social.pay.comm.XMIPayResultCallBack;
import com.fenravel.xmhealth.social.pay.comm.XMPayOrderRequestParams;
import com.fenravel.xmhealth.social.pay.weixin.XMWXPay;
import com.fenravel.xmhealth.social.pay.weixin.XMWXPaySDKParams;

import app.api.ApiException;
import app.pay.callback.OrderErrorForwarder;
import app.pay.callback.RequestErrorForwarder;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

/**
 * 支付类
 */
public class XMPay {

    public XMPayOrderRequestParams mParams;

    public static final String LOG_TAG = "XMPay";

    public static XMPay mPay;

    /**
     * Double-checked locking creates the instance on the first call; later calls return the same
     * object.
     */
    public static XMPay getInstance() {
        if (mPay == null) {
            synchronized (XMPay.class) {
                if (mPay == null) {
                    mPay = new XMPay();
                }
            }
        }
        return mPay;
    }


    /**
     * "zfb" selects Alipay and "wx" WeChat; any other type leaves mParams as it was, so a
     * following pay uses the earlier order, or fails if none was set.
     */
    public XMPay init(String orderId, String payType) {
        if (payType.equals("zfb")) {
            initAli(orderId);
        } else if (payType.equals("wx")) {
            initWx(orderId);
        }
        return this;
    }

    public XMPay init(String orderId, String payType, String tradeType, String appId) {

        return init(new XMPayOrderRequestParams(orderId, payType, tradeType, appId));
    }

    public XMPay init(XMPayOrderRequestParams params) {
        mParams = params;
        return this;
    }

    /**
     * Fixes trade type "APP" and the WeChat app id; initAli does the same with the Alipay app id.
     */
    public XMPay initWx(String orderId) {
        return init(orderId, "wx", "APP", "YOUR_WECHAT_APP_ID");
    }


    public XMPay initAli(String orderId) {
        return init(orderId, "zfb", "APP", "YOUR_ALIPAY_APP_ID");
    }

    /**
     * The activity must also be a LifecycleOwner, since it is cast for RxLife, which binds the
     * request to that lifecycle; a pay type other than "zfb" or "wx" sends nothing and never calls
     * the callback.
     */
    public void pay(final Activity activity, final XMIPayResultCallBack callBack) {

        switch (mParams.getPayType()) {
            case "zfb":
                RxHttp.postJson("/fenravel/app/shop/order/payOrder")
                        .add("payType",mParams.getPayType())
                        .add("tradeType",mParams.getTradeType())
                        .add("appId",mParams.getAppId())
                        .add("id",mParams.getId())
                        .asResponse(XMAliBean.class)
                        .to(RxLife.toMain((LifecycleOwner) activity))
                        .subscribe(bean->{
                                XMAlipaySDKParams dataBean = bean.getPayData();
                                XMAlipay.getInstance().doPay(activity, dataBean, callBack);
                        },new RequestErrorForwarder(callBack));
                break;
            case "wx":
                    RxHttp.postJson("/fenravel/app/shop/order/payOrder")
                                .add("payType",mParams.getPayType())
                                .add("tradeType",mParams.getTradeType())
                                .add("appId",mParams.getAppId())
                                .add("id",mParams.getId())
                                .asResponse(XMWXBean.class)
                                .to(RxLife.toMain((LifecycleOwner) activity))
                                .subscribe(bean->{
                                    XMWXPaySDKParams dataBean = bean.getPayData();
                                    XMWXPay.getInstance(activity).doPay(dataBean, callBack);
                                },new OrderErrorForwarder(callBack));
                break;
        }
    }


    /**
     * Any exception from cancelling is printed rather than thrown, so callers of release need no
     * try block.
     */
    public void release() {
        try {
            XMAlipay.getInstance().release();
            Log.d(LOG_TAG, "release");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the ApiException's code and message to the callback's onError; forwardOrderError does
     * exactly the same.
     */
    public static void forwardRequestError(XMIPayResultCallBack callBack, ApiException e) throws Exception {
        callBack.onError(e.getCode(), e.getErrorMsg());
    }

    public static void forwardOrderError(XMIPayResultCallBack callBack, ApiException e) throws Exception {
        callBack.onError(e.getCode(), e.getErrorMsg());
    }

}
