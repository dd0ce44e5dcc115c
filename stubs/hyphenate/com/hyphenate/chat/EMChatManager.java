// Stand-in for Hyphenate's EMChatManager: keeps the message listeners; no conversation ever exists.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<>();

    /**
     * Listeners are only stored here and no message ever reaches them, unlike the SDK, which calls
     * them as messages arrive.
     */
    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public EMConversation getConversation(String id) {
        return null;
    }

    public void loadAllConversations() {
    }
}
