/*
 * Describes a web page to share: title, description, target URL, thumbnail URL, an optional
 * favicon bitmap and an app touch icon URL. The Parcel constructor and writeToParcel handle the
 * six fields in the same order. The favicon travels as a nested Parcelable bitmap rather than as a
 * URL.
 */
package com.fenravel.xmhealth.social.umeng.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class WebLink implements Parcelable {
    public WebLink(){}

    public WebLink(Parcel in) {
        title = in.readString();
        desc = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        // Bitmap is itself Parcelable, so the favicon's pixels travel inside the parcel. A null
        // favicon written by writeToParcel comes back as null.
        favicon = in.readParcelable(Bitmap.class.getClassLoader());
        appTouchIconUrl = in.readString();
    }

    public static final Creator<WebLink> CREATOR = new Creator<WebLink>() {
        @Override
        public WebLink createFromParcel(Parcel in) {
            return new WebLink(in);
        }

        @Override
        public WebLink[] newArray(int size) {
            return new WebLink[size];
        }
    };

    /**
     * Returns true for every instance, whatever its fields hold, so Content.supports accepts any
     * non-null WebLink as the fallback.
     */
    public boolean isValid() {
        return true;
    }

    public String title;
    public String desc;
    public String url;
    public String thumbUrl;
    public Bitmap favicon;
    public String appTouchIconUrl;

    /**
     * Leaves favicon and appTouchIconUrl null; set them through their setters when needed.
     */
    public WebLink(String title, String desc, String url, String thumbUrl) {
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.thumbUrl = thumbUrl;
    }

    public String getAppTouchIconUrl() {
        return appTouchIconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public Bitmap getFavicon() {
        return favicon;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAppTouchIconUrl(String appTouchIconUrl) {
        this.appTouchIconUrl = appTouchIconUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFavicon(Bitmap favicon) {
        this.favicon = favicon;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebLink{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", favicon='" + favicon + '\'' +
                ", appTouchIconUrl='" + appTouchIconUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        // Must stay fifth, between thumbUrl and appTouchIconUrl, to match the read order in the
        // Parcel constructor.
        dest.writeParcelable(favicon, flags);
        dest.writeString(appTouchIconUrl);
    }
}
