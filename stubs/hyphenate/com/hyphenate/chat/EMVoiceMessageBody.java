// Stand-in for Hyphenate's EMVoiceMessageBody: an uploaded voice file's URL and secret.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
    private String secret;
    private String remoteUrl;

    public EMVoiceMessageBody(String remoteUrl, String secret) {
        this.remoteUrl = remoteUrl;
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
