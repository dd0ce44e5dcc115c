/*
 * Carries the server's reply to order creation as SDK parameters for WeChat, Alipay or neither.
 * Which of the two fields is non-null decides the pay type reported by getPayType, and when both
 * are null checkNotNeedPay treats the order as needing no payment. Both fields are parcelled as
 * nested Parcelables so the whole reply can be passed between components.
 */
package com.fenravel.xmhealth.social.pay.comm;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenravel.xmhealth.social.pay.alipay.XMAlipaySDKParams;
import com.fenravel.xmhealth.social.pay.weixin.XMWXPaySDKParams;

/**
 * @Description 统一下单参数对象
 **/
public class XMPayOrderResponseParams implements Parcelable {
    //微信支付信息
    public XMWXPaySDKParams wxParams;
    //支付宝支付参数
    public XMAlipaySDKParams alipayParams;

    /**
     * Both fields start as null, so checkNotNeedPay returns true until a setter is called.
     */
    public XMPayOrderResponseParams() {
    }

    /**
     * 是否无需支付
     * @return
     */
    public boolean checkNotNeedPay() {
        // Returns true only when both channels' parameters are null. If either one is set, payment
        // is needed.
        return alipayParams == null && wxParams == null;
    }

    /**
     * 获取支付宝支付参数
     * @return
     */
    public XMAlipaySDKParams getAlipayParams() {
        return alipayParams;
    }

    /**
     * 获取支付类型
     * @return
     */
    public XMPayType getPayType() {
        // Alipay is checked first, so if both fields are set the result is ALI. When both are null
        // the result is null, which is the same case in which checkNotNeedPay returns true. UNION
        // is never returned here.
        if(alipayParams != null) return XMPayType.ALI;
        if(wxParams != null) return XMPayType.WX;
        return null;
    }

    /**
     * 获取微信支付参数
     * @return
     */
    public XMWXPaySDKParams getWxParams() {
        return wxParams;
    }
    
    /**
     * 设置支付宝支付参数
     * @param alipaySDKParams
     */
    public void setAlipayParams(XMAlipaySDKParams alipaySDKParams) {
        alipayParams = alipaySDKParams;
    }

    /**
     * 设置微信支付参数
     * @param wxPaySDKParams
     */
    public void setWxParams(XMWXPaySDKParams wxPaySDKParams) {
        wxParams = wxPaySDKParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null marker for a null field, and readParcelable then returns
        // null, so an unset channel stays null after the round trip. The write order (wx then ali)
        // must match the reads in the Parcel constructor.
        dest.writeParcelable(this.wxParams, flags);
        dest.writeParcelable(this.alipayParams, flags);
    }
    public XMPayOrderResponseParams(Parcel in) {
        // Each nested class's own class loader is passed so readParcelable can locate that class
        // and its CREATOR.
        this.wxParams = in.readParcelable(XMWXPaySDKParams.class.getClassLoader());
        this.alipayParams = in.readParcelable(XMAlipaySDKParams.class.getClassLoader());
    }

    public static final Creator<XMPayOrderResponseParams> CREATOR = new Creator<XMPayOrderResponseParams>() {
        @Override
        public XMPayOrderResponseParams createFromParcel(Parcel source) {
            return new XMPayOrderResponseParams(source);
        }

        @Override
        public XMPayOrderResponseParams[] newArray(int size) {
            return new XMPayOrderResponseParams[size];
        }
    };
}
