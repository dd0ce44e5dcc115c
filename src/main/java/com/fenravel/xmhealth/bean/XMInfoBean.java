package com.fenravel.xmhealth.bean;

/**
 * One information row: its title.
 */
public class XMInfoBean {
    public String title;

    public String getTitle() {
        return title;
    }
}
