/*
 * Groups the three alternative payloads a share can carry (image and text, web link, mini-program
 * parameters) and decides which one a target platform can use. supports() checks only the payload
 * that fits the target. The Parcel constructor and writeToParcel carry each nested Parcelable in
 * the same fixed order.
 */
package com.fenravel.xmhealth.social.umeng.share;

import android.os.Parcel;
import android.os.Parcelable;

import app.share.listener.SharePlatform;

public class Content implements Parcelable {
    public ImageText imageText;
    public WebLink webLink;
    public MinParam minParam;

    public Content() {
    }

    public Content(Parcel in) {
        imageText = in.readParcelable(ImageText.class.getClassLoader());
        webLink = in.readParcelable(WebLink.class.getClassLoader());
        minParam = in.readParcelable(MinParam.class.getClassLoader());
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    public ImageText getImageText() {
        return imageText;
    }

    public WebLink getWebLink() {
        return webLink;
    }

    public MinParam getMinParam() {
        return minParam;
    }

    /**
     * A WX_MIN_PROGRAM target is supported only when minParam is present and valid. Any other
     * target, including null, first accepts a shareable imageText and falls back to a valid
     * webLink. For example, an imageText with only text set gives true for a non-mini-program
     * target, but false for WX_MIN_PROGRAM when minParam is null.
     */
    public boolean supports(SharePlatform platform) {
        boolean support;
        if (platform == null || platform != SharePlatform.WX_MIN_PROGRAM) {
            support = imageText != null && imageText.isShareable();
            if(!support) {
                support = webLink != null && webLink.isValid();
            }
        } else {
            support = minParam != null && minParam.isValid();
        }
        return support;
    }

    public void setImageText(ImageText imageText) {
        this.imageText = imageText;
    }

    public void setWebLink(WebLink webLink) {
        this.webLink = webLink;
    }

    public void setMinParam(MinParam minParam) {
        this.minParam = minParam;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n    {imageText:").append(imageText == null ? "null" : imageText.toString())
                .append("\n    WebLink:").append(webLink == null ? "null" : webLink.toString())
                .append("\n    minParam:").append(minParam == null ? "null" : minParam.toString())
                .append("}");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as a null marker and come back as null from readParcelable. The
        // order here must match the constructor.
        dest.writeParcelable(imageText, flags);
        dest.writeParcelable(webLink, flags);
        dest.writeParcelable(minParam, flags);
    }
}
