package app.share.listener;

/**
 * What a ShareHelper/ShareManager request does: share content, sign in (AUTH), sign out (UNAUTH)
 * or fetch the platform's user info.
 */
public enum ShareHost {
    SHARE,
    AUTH,
    UNAUTH,
    USER_INFO
}
