/*
 * Holds one record made of an id, name, mobile number, date-time string and des text, and
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: id, then name, mobileNo, dateTime and des.
 * The order matters because a Parcel is read back in sequence with no field tags.
 */
package com.fenravel.xmhealth.bean.h19;

import android.os.Parcel;
import android.os.Parcelable;

public class SOSBean implements Parcelable {

    public String dateTime;
    public String des;
    public int id;
    public String mobileNo;
    public String name;

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Swapping two readString calls
     * would put, for example, the mobile number into name without any error.
     */
    public SOSBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mobileNo = in.readString();
        dateTime = in.readString();
        des = in.readString();
    }

    public SOSBean() {

    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds instances; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<SOSBean> CREATOR = new Creator<SOSBean>() {
        @Override
        public SOSBean createFromParcel(Parcel in) {
            return new SOSBean(in);
        }

        @Override
        public SOSBean[] newArray(int size) {
            return new SOSBean[size];
        }
    };

    public String getDateTime() {
        return dateTime;
    }

    public String getDes() {
        return des;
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

    public void setDes(String des) {
        this.des = des;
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
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobileNo);
        dest.writeString(dateTime);
        dest.writeString(des);
    }
}
