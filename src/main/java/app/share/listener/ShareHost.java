package app.share.listener;

/**
 * What a ShareHelper/ShareManager request does: share content, sign in (AUTH), sign out (UNAUTH)
 * or fetch the platform's user info.
 */
public enum ShareHost {
    SHARE("分享"),
    AUTH("授权"),
    UNAUTH("取消授权"),
    USER_INFO("授权登录");

    public final String title;

    ShareHost(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
