// Stand-in for Hyphenate's EMGroupManager: there are no groups to load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
