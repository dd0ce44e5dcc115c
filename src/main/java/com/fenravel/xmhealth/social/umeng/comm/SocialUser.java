/*
 * Holds a social account's id, nickname, head icon URL, mobile number and source SharePlatform,
 * and lets it pass between components as a Parcelable. The Parcel constructor and writeToParcel
 * must keep the same field order: four strings, then one int for the platform. CREATOR routes
 * unparcelling through the Parcel constructor.
 */
package com.fenravel.xmhealth.social.umeng.comm;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.listener.SharePlatform;

public class SocialUser implements Parcelable {
    public String userId;
    public String nickName;
    public String headIconUrl;
    public String mobile;
    public SharePlatform platform;

    public SocialUser() {
    }

    /**
     * Leaves mobile null; it can be filled in later with setMobile and is still parcelled.
     */
    public SocialUser(String userId, String nickName, String headIconUrl, SharePlatform platform) {
        this.userId = userId;
        this.nickName = nickName;
        this.headIconUrl = headIconUrl;
        this.platform = platform;
    }

    public SocialUser(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        headIconUrl = in.readString();
        mobile = in.readString();
        // -1 is the value writeToParcel uses for a null platform. Any other value is an ordinal
        // looked up in SharePlatform.values(), so the enum's declaration order must match on the
        // writing and reading sides. For example, ordinal 2 maps to the third declared constant.
        int platformIndex = in.readInt();
        platform = platformIndex  == -1 ? null : SharePlatform.values()[platformIndex];
    }

    public static final Creator<SocialUser> CREATOR = new Creator<SocialUser>() {
        @Override
        public SocialUser createFromParcel(Parcel in) {
            return new SocialUser(in);
        }

        @Override
        public SocialUser[] newArray(int size) {
            return new SocialUser[size];
        }
    };

    public SharePlatform getPlatform() {
        return platform;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setPlatform(SharePlatform platform) {
        this.platform = platform;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        return "SocialUser{" +
                "id='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headIconUrl='" + headIconUrl + '\'' +
                ", mobile='" + mobile + '\'' +
                ", from=" + platform +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(headIconUrl);
        dest.writeString(mobile);
        // Writes the ordinal rather than the constant, with -1 standing for null so the reader can
        // restore it.
        dest.writeInt(platform == null ? -1 : platform.ordinal());
    }
}
