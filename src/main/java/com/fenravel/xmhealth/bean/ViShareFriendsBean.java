package com.fenravel.xmhealth.bean;

/**
 * A friend the device can be shared with, and whether it is shared with them now.
 */
public class ViShareFriendsBean extends ViSharedUserBean {
}
