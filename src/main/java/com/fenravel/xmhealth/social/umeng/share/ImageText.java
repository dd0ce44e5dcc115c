/*
 * Describes the image-and-text payload of a share. The image can come from a URL, a drawable
 * resource id or a bitmap stored in DataCache under a key. cacheBitmap stores the bitmap and
 * records the key, so only the key string is parcelled, not the bitmap; the bitmap has to be
 * fetched back from that cache by key.
 */
package com.fenravel.xmhealth.social.umeng.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.share.listener.DataCache;

public class ImageText implements Parcelable {
    public String text;
    public String url;
    public String bitmapCacheKey;
    /**
     * -1 means no resource; hasContent relies on this value.
     */
    public int resId = -1;

    public ImageText() {}

    public ImageText(Parcel in) {
        text = in.readString();
        url = in.readString();
        resId = in.readInt();
        bitmapCacheKey = in.readString();
    }

    public static final Creator<ImageText> CREATOR = new Creator<ImageText>() {
        @Override
        public ImageText createFromParcel(Parcel in) {
            return new ImageText(in);
        }

        @Override
        public ImageText[] newArray(int size) {
            return new ImageText[size];
        }
    };

    public String getBitmapCacheKey() {
        return bitmapCacheKey;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True if any image source is set. TextUtils.isEmpty counts both null and zero-length strings
     * as absent, so an empty url does not count.
     */
    public boolean hasContent() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(bitmapCacheKey) || resId != -1;
    }

    /**
     * Text alone is enough to share; for example, text set with no image still returns true.
     */
    public boolean isShareable() {
        return !TextUtils.isEmpty(text) || hasContent();
    }

    public void cacheBitmap(Context context, Bitmap bmp) {
        if(bmp == null)
            return;

        // Uses the application context. Because the key is fixed, each call replaces the bitmap
        // stored by the previous one.
        DataCache manager = DataCache.get(context.getApplicationContext(), "shareCache");
        manager.put("share_bitmap_cache_key", bmp);
        setBitmapCacheKey("share_bitmap_cache_key");
    }

    public void setBitmapCacheKey(String bitmapCacheKey) {
        this.bitmapCacheKey = bitmapCacheKey;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImageText{" +
                "text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", bitmapCacheKey='" + bitmapCacheKey + '\'' +
                ", resId=" + resId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(url);
        dest.writeInt(resId);
        dest.writeString(bitmapCacheKey);
    }
}
