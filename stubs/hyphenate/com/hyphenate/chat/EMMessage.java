// Stand-in for Hyphenate's EMMessage.
package com.hyphenate.chat;

/**
 * Holds only a body, unlike the SDK's message, which also carries sender, receiver and type.
 */
public class EMMessage {
    private final EMMessageBody body;

    public EMMessage(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
