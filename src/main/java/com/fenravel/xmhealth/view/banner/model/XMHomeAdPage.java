package com.fenravel.xmhealth.view.banner.model;

import com.fenravel.xmhealth.bean.XMBaseAd;

/**
 * A banner page drawn from a local picture: imageRes is the drawable, linkUrl the page it opens
 * (kept as the ad's contentUrl).
 */
public class XMHomeAdPage extends XMBaseAd {

    public int imageRes;

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setLinkUrl(String linkUrl) {
        this.contentUrl = linkUrl;
    }
}
