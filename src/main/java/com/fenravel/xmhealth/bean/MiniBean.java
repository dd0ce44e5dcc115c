/*
 * Carries four string settings, appId, profileName, sdkProductId and userToken, with plain getters
 * and setters. Every field starts null, and nothing here checks or combines them.
 */
package com.fenravel.xmhealth.bean;

public class MiniBean {

    public String appId;
    public String profileName;
    public String sdkProductId;
    public String userToken;

    public String getAppId() {
        return appId;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }

    /**
     * Returns the stored token string itself; since the field is public, any code holding the bean
     * can also read it directly.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setSdkProductId(String sdkProductId) {
        this.sdkProductId = sdkProductId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
