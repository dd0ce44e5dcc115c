package com.fenravel.xmhealth.bean;

/**
 * A medal on the me page: img is a drawable name.
 */
public class MyMedalBean {
    public String img;
    public String name;

    public MyMedalBean(String img, String name) {
        this.img = img;
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
