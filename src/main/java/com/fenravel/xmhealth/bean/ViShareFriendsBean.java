package com.fenravel.xmhealth.bean;

/**
 * A friend the device can be shared with, and whether it is shared with them now.
 */
public class ViShareFriendsBean {
    public int friendUserId;
    public String nickName;
    public String mobile;
    public String avator;
    public String sex;
    public boolean isShare;

    public int getFriendUserId() {
        return friendUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvator() {
        return avator;
    }

    public String getSex() {
        return sex;
    }

    public boolean isIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
}
