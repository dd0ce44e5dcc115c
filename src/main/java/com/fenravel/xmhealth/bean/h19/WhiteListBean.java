/*
 * Uses the same Parcelable pattern as SOSBean with four fields (id, name, mobileNo and dateTime)
 * and no des. The Parcel constructor reads in the same order that writeToParcel writes, so a new
 * field must go at the same position in both methods.
 */
package com.fenravel.xmhealth.bean.h19;

import android.os.Parcel;
import android.os.Parcelable;

public class WhiteListBean implements Parcelable {

    public String dateTime;
    public int id;
    public String mobileNo;
    public String name;

    public WhiteListBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobileNo = in.readString();
        dateTime = in.readString();
    }

    public WhiteListBean() {

    }

    /**
     * Android looks this field up by name to rebuild instances; newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<WhiteListBean> CREATOR = new Creator<WhiteListBean>() {
        @Override
        public WhiteListBean createFromParcel(Parcel in) {
            return new WhiteListBean(in);
        }

        @Override
        public WhiteListBean[] newArray(int size) {
            return new WhiteListBean[size];
        }
    };

    public String getDateTime() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }
    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobileNo);
        dest.writeString(dateTime);
    }
}
