package com.fenravel.xmhealth.bean.h19;

/**
 * The user's IM account from /user/easeMob/user, used to sign in to the chat service.
 */
public class H19ChatBean {

    public String userName;
    public String password;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
