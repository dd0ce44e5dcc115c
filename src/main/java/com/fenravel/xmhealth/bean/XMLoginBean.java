package com.fenravel.xmhealth.bean;

/**
 * Answer of the login calls; an empty token means the third-party account has no phone yet.
 */
public class XMLoginBean {

    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
