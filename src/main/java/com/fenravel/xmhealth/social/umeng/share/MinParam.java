/*
 * Holds the values needed to share a WeChat mini program page, and is passed around as a
 * Parcelable. The only constructor reads a Parcel, so every instance here comes from one. isValid
 * checks the two values the share cannot do without.
 */
package com.fenravel.xmhealth.social.umeng.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * WeChat mini program share data. webpageUrl is the page older WeChat versions open instead;
 * miniProgramType 0 release, 1 test, 2 preview.
 */
public class MinParam implements Parcelable {
    public String webpageUrl;
    public String thumbUrl;
    public String title;
    public String description;
    public String path;
    public String userName;
    public int miniProgramType;

    /**
     * Six strings and then one int, in the same order as writeToParcel; miniProgramType must stay
     * last on both sides.
     */
    public MinParam(Parcel in) {
        webpageUrl = in.readString();
        thumbUrl = in.readString();
        title = in.readString();
        description = in.readString();
        path = in.readString();
        userName = in.readString();
        miniProgramType = in.readInt();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Creator<MinParam> CREATOR = new Creator<MinParam>() {
        @Override
        public MinParam createFromParcel(Parcel in) {
            return new MinParam(in);
        }

        @Override
        public MinParam[] newArray(int size) {
            return new MinParam[size];
        }
    };

    /**
     * The mini program is named by its user name (gh_…) and the page by its path; both are needed.
     */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either one makes the share invalid.
        return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(path);
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webpageUrl);
        dest.writeString(thumbUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(path);
        dest.writeString(userName);
        dest.writeInt(miniProgramType);
    }
}
