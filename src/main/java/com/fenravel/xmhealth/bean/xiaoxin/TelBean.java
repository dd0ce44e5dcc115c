/*
 * Carries one contact entry (name, phone, headId, SOS flag and id) and lets Android pass it
 * between components as a Parcelable.
 */
package com.fenravel.xmhealth.bean.xiaoxin;

import android.os.Parcel;
import android.os.Parcelable;

public class TelBean implements Parcelable {
    public String name;
    public String phone;
    public int headId;
    public boolean isSos;
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public int getHeadId() {
        return this.headId;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public boolean isIsSos() {
        return this.isSos;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other corrupts every value read after it.
     */
    public TelBean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.headId = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isSos = in.readByte() != 0;
        this.id = in.readString();
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public void setIsSos(boolean mIsSos) {
        this.isSos = mIsSos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public TelBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.phone);
        parcel.writeInt(this.headId);
        // Fourth of five values, matching the readByte in the Parcel constructor.
        parcel.writeByte((byte) (this.isSos ? 1 : 0));
        parcel.writeString(this.id);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays; for
     * example, newArray(3) returns three null slots.
     */
    public static final Creator<TelBean> CREATOR = new Creator<TelBean>() {
        @Override
        public TelBean createFromParcel(Parcel in) {
            return new TelBean(in);
        }

        @Override
        public TelBean[] newArray(int size) {
            return new TelBean[size];
        }
    };
}
