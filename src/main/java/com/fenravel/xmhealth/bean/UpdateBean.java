/*
 * Carries one update record and lets Android pass it between components through a Parcel.
 * writeToParcel and the Parcel constructor must touch the same fields in the same order with the
 * same types, because a Parcel is read back strictly in sequence. CREATOR is the hook the
 * framework uses to reach that constructor.
 */
package com.fenravel.xmhealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean implements android.os.Parcelable {

    public int id;
    public int appSys;
    public String miniCode;
    public String sysVersion;
    /**
     * Written to the parcel as a byte, 1 for true and 0 for false, and read back as true for any
     * nonzero byte; onlineStatus is handled the same way.
     */
    public boolean isFre;
    public String onlineTime;
    public String description;
    public boolean onlineStatus;
    public int code;
    public String fileId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppSys() {
        return appSys;
    }

    public void setAppSys(int appSys) {
        this.appSys = appSys;
    }

    public String getMiniCode() {
        return miniCode;
    }

    public void setMiniCode(String miniCode) {
        this.miniCode = miniCode;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public boolean isFre() {
        return isFre;
    }

    public void setFre(boolean fre) {
        isFre = fre;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Returns 0 because no field is a file descriptor needing special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is id, appSys, sysVersion, code, description, miniCode, isFre, fileId,
     * onlineTime, onlineStatus, which differs from the declaration order. Only the match with the
     * reading constructor matters, so a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.appSys);
        dest.writeString(this.sysVersion);
        dest.writeInt(this.code);
        dest.writeString(this.description);
        dest.writeString(this.miniCode);
        dest.writeByte(this.isFre ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileId);
        dest.writeString(this.onlineTime);
        dest.writeByte(this.onlineStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets the bean be created empty alongside the Parcel constructor, with ints 0, booleans false
     * and strings null.
     */
    public UpdateBean() {
    }

    public UpdateBean(Parcel in) {
        this.id = in.readInt();
        this.appSys = in.readInt();
        this.sysVersion = in.readString();
        this.code = in.readInt();
        this.description = in.readString();
        this.miniCode = in.readString();
        this.isFre = in.readByte() != 0;
        this.fileId = in.readString();
        this.onlineTime = in.readString();
        this.onlineStatus = in.readByte() != 0;
    }

    /**
     * createFromParcel hands all reading to the Parcel constructor, and newArray only allocates a
     * typed array of null slots of the requested size.
     */
    public static final Parcelable.Creator<UpdateBean> CREATOR = new Parcelable.Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel source) {
            return new UpdateBean(source);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };
}
