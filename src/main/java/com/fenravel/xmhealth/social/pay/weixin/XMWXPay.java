/*
 * Wraps WeChat OpenSDK app payment in a lazily created, process-wide singleton that holds one
 * IWXAPI and the callback of the payment in progress. doPay checks the params and the client,
 * builds a PayReq and sends it. The result arrives later: the caller passes WeChat's response
 * intent to handleIntent, and the handler is expected to call onResp, which maps the error code
 * onto the callback. mCallback has a single slot, and each path that ends a payment clears it, so
 * each result is delivered at most once and a new doPay replaces any pending callback.
 */
package com.fenravel.xmhealth.social.pay.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenravel.xmhealth.social.pay.comm.XMIPayResultCallBack;
import com.fenravel.xmhealth.social.pay.comm.XMPayStatus;

/**
 * <p>
 * 类说明：微信支付SDK
 * </p>
 **/
public class XMWXPay {
    public final static String LOG_TAG = "XMWXPay";
    public static XMWXPay mWXPay;
    public IWXAPI mWXApi;
    public XMIPayResultCallBack mCallback;

    public XMWXPay(Context context) {
        // getInstance passes the application context here, so the singleton does not hold on to an
        // Activity.
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * The null check is repeated inside the lock so that concurrent first calls create only one
     * instance.
     */
    public static XMWXPay getInstance(Activity activity) {
        if (mWXPay == null) {
            synchronized (XMWXPay.class) {
                if (mWXPay == null) {
                    mWXPay = new XMWXPay(activity.getApplicationContext());
                }
            }
        }
        return mWXPay;
    }

    /**
     * 执行调用微信的app支付，开唤醒微信支付
     * @param params 从服务器请求到的订单信息
     */
    public void doPay(XMWXPaySDKParams params, XMIPayResultCallBack callBack){
        // The callback is stored before validation so the error paths below can report through it.
        // Each early return clears it again, so a stray onResp later finds no callback.
        mCallback = callBack;
        if (params == null) {
            if(mCallback != null) mCallback.onError(XMPayStatus.PAY_FAIL_FROM_CREATE_ORDER_RESPONSE_ERROR,"微信支付失败，支付参数有误");
            mCallback = null;
            return;
        }
        //判断是否支持微信支付
        boolean support = checkWXAppPaySupport();
        if (!support) {
            //当前是否支持 app wx 支付
            if (mCallback != null) {
                mCallback.onError(XMPayStatus.PAY_FAIL_FROM_APP_NOT_SUPPORT,"请检查微信客户端是否安装或者是否是最新版本");
            }
            mCallback = null;
            return;
        } else {
            //根据订单信息调起微信支付
            PayReq req = new PayReq();
            //应用的AppID
            req.appId = params.getAppId();
            //商户号
            req.partnerId = params.getPartnerId();
            //预支付订单号
            req.prepayId = params.getPrepayId();
            //扩展字段
            req.packageValue = params.getPackageValue();
            //随机串，防重发
            req.nonceStr = params.getNonceStr();
            //时间戳，防重发
            req.timeStamp = params.getTimeStamp();
            //签名
            req.sign = params.getSign();
            // The API is registered again with the app id from the server's params before sending,
            // so the request uses the order's app id rather than the one registered at
            // construction.
            mWXApi.registerApp(params.getAppId());
            // Only a refused send is reported here. The outcome arrives later through handleIntent and onResp.
            if (!mWXApi.sendReq(req)) {
                if (mCallback != null) {
                    mCallback.onError(XMPayStatus.PAY_FAIL, "微信支付失败，无法调起微信支付");
                }
                // The slot is cleared after a refused send so that any later response is ignored.
                mCallback = null;
            }
        }
    }


    /**
     * 处理支付结果回掉函数
     */
    public void handleIntent(Activity activity, Intent data, IWXAPIEventHandler wxAPIEventHandler) {
        // Any exception thrown while parsing the intent is printed and swallowed. In that case
        // onResp is never reached and the pending callback stays set.
        try {
            if (mWXApi == null) {
                mWXApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), null);
                mWXApi.registerApp("YOUR_WX_APP_ID");
            }
            mWXApi.handleIntent(data, wxAPIEventHandler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 微信支付回调
     *
     * @param errorCode
     * @param errorMsg
     */
    public void onResp(int errorCode, String errorMsg) {
        Log.d(LOG_TAG,"onResp->微信支付结果errorCode:"+errorCode+",errorMsg:"+errorMsg+",回掉通道:"+(mCallback == null ?"不通":"通"));
        // With no pending callback, for example after an earlier result or a refused send, the
        // response is only logged and then dropped.
        if (mCallback == null) return;
        // For example, errorCode -2 calls onCancel, while -1 calls onError with the unified
        // PAY_FAIL and a message from getWxPayResultMsg, which keeps errorMsg if it is non-empty.
        // The channel's own error code is not passed on.
        if (errorCode == XMPayStatus.Wx.WX_PAY_SUCCESS) {
            mCallback.onSuccess();
        } else if (errorCode == XMPayStatus.Wx.WX_PAY_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onError(XMPayStatus.PAY_FAIL, XMPayStatus.Wx.getWxPayResultMsg(errorCode,errorMsg));
        }
        // The callback is cleared so that a duplicate response cannot fire it a second time.
        mCallback = null;
    }

    /**
     * 判断是否支持微信支付
     *
     * @return
     */
    private boolean checkWXAppPaySupport() {
        //微信客户端已安装即视为支持
        return mWXApi != null && mWXApi.isWXAppInstalled();
    }
}
