/*
 * Holds one fence's id, name, centre coordinates and radius, with getters only. It travels as a
 * Parcelable whose constructor reads an int, a string, two doubles and an int, in the order that
 * writeToParcel writes them.
 */
package com.fenravel.xmhealth.bean.h19;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A circular geo-fence of a watch from the fence list; handed to the fence editor as a Parcelable.
 * fenceName holds "name_address".
 */
public class FenceBean implements Parcelable {

    public int fenceId;
    /**
     * Holds both parts in one string; no code here splits it at the underscore.
     */
    public String fenceName;
    public double latitude;
    public double longitude;
    /**
     * An int with no unit stated here and no range check.
     */
    public int radius;

    public FenceBean() {
    }

    /**
     * Public, unlike the protected parcel constructors of the other beans; its read order must
     * stay in step with writeToParcel.
     */
    public FenceBean(Parcel in) {
        fenceId = in.readInt();
        fenceName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readInt();
    }

    public static final Creator<FenceBean> CREATOR = new Creator<FenceBean>() {
        @Override
        public FenceBean createFromParcel(Parcel in) {
            return new FenceBean(in);
        }

        @Override
        public FenceBean[] newArray(int size) {
            return new FenceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fenceId);
        dest.writeString(fenceName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
    }

    public int getFenceId() {
        return fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }
}
