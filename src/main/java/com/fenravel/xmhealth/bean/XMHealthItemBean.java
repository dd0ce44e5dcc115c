package com.fenravel.xmhealth.bean;

/**
 * One tile of the health grid (asset healthitem.json). type picks the screen a tap opens, icon is
 * a drawable name.
 */
public class XMHealthItemBean {
    public int type;
    public String title;
    public String content;
    public String icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
