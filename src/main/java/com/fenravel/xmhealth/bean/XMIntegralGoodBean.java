package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * One points-mall good (integral/goods/{id}). previewStatus: 0 sold out, 1 the user's points are
 * short, 2 it can be exchanged.
 */
public class XMIntegralGoodBean {
    public int id;
    public String name;
    public String norm;
    public String pic;
    public List<String> bannerArray;
    public int integral;
    /** URL of the detail page shown in the web view */
    public String detail;
    public int previewStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNorm() {
        return norm;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getBannerArray() {
        return bannerArray;
    }

    public int getIntegral() {
        return integral;
    }

    public String getDetail() {
        return detail;
    }

    public int getPreviewStatus() {
        return previewStatus;
    }
}
