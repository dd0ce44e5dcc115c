package com.fenravel.xmhealth.bean;

/**
 * An ad or banner from market/advert/list: its image, and what a tap opens (contentType img or url).
 */
public class XMBaseAd {

    public String name;
    public String describe;
    public String imgUrl;
    public String contentType;
    public String contentUrl;
    public String shareType;
    public String urlParam;
    public String shareUrlParam;

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public String getUrlParam() {
        return urlParam;
    }

    public String getShareUrlParam() {
        return shareUrlParam;
    }
}
