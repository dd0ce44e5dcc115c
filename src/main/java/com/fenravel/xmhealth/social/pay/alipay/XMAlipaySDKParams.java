/*
 * Parcelable holder for the single order string that XMAlipay passes to the Alipay SDK's payV2, so
 * it can be carried in an Intent or Bundle.
 */
package com.fenravel.xmhealth.social.pay.alipay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付宝SDK请求参数
 */
public class XMAlipaySDKParams implements Parcelable {

    public String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only body; the Parcel constructor must read the same fields in the same order for
        // CREATOR to restore it.
        dest.writeString(body);
    }

    public XMAlipaySDKParams() {

    }

    public XMAlipaySDKParams(Parcel in) {
        body = in.readString();
    }

    public static final Creator<XMAlipaySDKParams> CREATOR = new Creator<XMAlipaySDKParams>() {
        @Override
        public XMAlipaySDKParams createFromParcel(Parcel source) {
            return new XMAlipaySDKParams(source);
        }

        @Override
        public XMAlipaySDKParams[] newArray(int size) {
            return new XMAlipaySDKParams[size];
        }
    };

}
