// Stand-in for Hyphenate's EMMessageBody.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
