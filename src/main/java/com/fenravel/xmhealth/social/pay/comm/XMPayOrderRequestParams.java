/*
 * Holds the four strings sent when creating a payment order (order id, pay type, trade type and
 * app id) and makes them Parcelable so they can travel between Android components. writeToParcel
 * and the Parcel constructor are a matched pair that must write and read the fields in the same
 * order. The framework uses CREATOR to rebuild instances.
 */
package com.fenravel.xmhealth.social.pay.comm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 创建下单对象
 **/
public class XMPayOrderRequestParams implements Parcelable {
    //支付单的ID号
    public String id;
    //支付类型:wx/ali/union
    public String payType;
    //交易类型
    public String tradeType;
    //AppId
    public String appId;

    /**
     * 统一下单对象
     * @param id 订单号
     * @param payType 支付类型
     * @param tradeType 交易类型
     * @param appId AppId
     */
    public XMPayOrderRequestParams(String id,String payType,String tradeType,String appId) {
        this.id = id;
        this.tradeType = tradeType;
        this.payType = payType;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getId() {
        return id;
    }

    public String getPayType() {
        return payType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is payType, tradeType, id, appId, which differs from the public
        // constructor's argument order. The Parcel constructor below reads in this same order, so
        // any change must be made in both places or the values come back in the wrong fields.
        dest.writeString(this.payType);
        dest.writeString(this.tradeType);
        dest.writeString(this.id);
        dest.writeString(this.appId);
    }
    public XMPayOrderRequestParams(Parcel in) {
        this.payType = in.readString();
        this.tradeType = in.readString();
        this.id = in.readString();
        this.appId = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling. newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<XMPayOrderRequestParams> CREATOR = new Creator<XMPayOrderRequestParams>() {
        @Override
        public XMPayOrderRequestParams createFromParcel(Parcel source) {
            return new XMPayOrderRequestParams(source);
        }

        @Override
        public XMPayOrderRequestParams[] newArray(int size) {
            return new XMPayOrderRequestParams[size];
        }
    };
}
