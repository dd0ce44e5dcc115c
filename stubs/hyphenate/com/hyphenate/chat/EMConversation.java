// Stand-in for Hyphenate's EMConversation.
package com.hyphenate.chat;

public class EMConversation {
    private int unreadMsgCount;

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
