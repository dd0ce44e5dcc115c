/*
 * Carries the seven WeChat payment values from the server's order reply to the payment call. The
 * class implements Parcelable so the values can travel in an Intent or a Bundle. The constructor
 * that reads a Parcel and writeToParcel handle the strings in the same fixed order.
 */
package com.fenravel.xmhealth.social.pay.weixin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信支付SDK请求参数, copied one to one into the SDK's PayReq.
 */
public class XMWXPaySDKParams implements Parcelable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /**
     * Used when the fields are filled in one by one, for example from parsed JSON.
     */
    public XMWXPaySDKParams() {
    }

    /**
     * Reads in exactly the order of writeToParcel; if either order changes without the other,
     * every later field gets the wrong value.
     */
    public XMWXPaySDKParams(Parcel in) {
        appId = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        packageValue = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        sign = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances and arrays on the receiving
     * side.
     */
    public static final Creator<XMWXPaySDKParams> CREATOR = new Creator<XMWXPaySDKParams>() {
        @Override
        public XMWXPaySDKParams createFromParcel(Parcel source) {
            return new XMWXPaySDKParams(source);
        }

        @Override
        public XMWXPaySDKParams[] newArray(int size) {
            return new XMWXPaySDKParams[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(packageValue);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(sign);
    }
}
