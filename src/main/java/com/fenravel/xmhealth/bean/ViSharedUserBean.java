/*
 * Describes one user linked to a device for sharing: a share flag, device and friend ids, and
 * profile text such as mobile, sex, nickName and avator. All values are public fields with
 * pass-through accessors.
 */
package com.fenravel.xmhealth.bean;

/**
 * FileName: ViSharedUserBean
 * Description:  共享用户
 */
public class ViSharedUserBean {

    /**
     * The accessors are named isIsShare and setIsShare because the field name itself begins with
     * "is". The field defaults to false when never set.
     */
    public boolean isShare;
    public int deviceId;
    public int friendUserId;
    /**
     * Kept as raw text; unlike TargetBean.RecordsBean, getCreateTime here returns it untrimmed.
     */
    public String createTime;
    public String mobile;
    public String sex;
    public String nickName;
    public String avator;

    public boolean isIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }
}
