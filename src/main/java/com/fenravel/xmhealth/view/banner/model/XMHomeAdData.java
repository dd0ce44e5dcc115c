package com.fenravel.xmhealth.view.banner.model;

import com.fenravel.xmhealth.bean.XMBaseAd;

import app.ad.banner.model.BannerData;

import java.util.List;

/**
 * The ads a banner loader got from market/advert/list. position is the auto-play interval in
 * seconds; width and height the picture ratio (750x300).
 */
public class XMHomeAdData implements BannerData<XMBaseAd> {
    public List<XMBaseAd> items;

    public void setItems(List<XMBaseAd> items) {
        this.items = items;
    }

    @Override
    public List<XMBaseAd> getItems() {
        return items;
    }

    @Override
    public int getPosition() {
        return 4;
    }

    @Override
    public int getHeight() {
        return 300;
    }

    @Override
    public int getWidth() {
        return 750;
    }
}
