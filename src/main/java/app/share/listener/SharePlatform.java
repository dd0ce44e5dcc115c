/*
 * Lists the share and login targets, each holding a string key, a display title, an icon resource
 * and an order value. It converts keys to constants and constants to the Umeng SDK's SHARE_MEDIA.
 * Title and icon are mutable, so changes made through the setters apply to the single constant
 * used everywhere.
 */
package app.share.listener;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenravel.xmhealth.R;

public enum SharePlatform {

    /**
     * order is 1 for WX, 2 for SINA, 3 for QQ and -1 for every other constant.
     */
    WX("wx_friends", "微信", R.drawable.umeng_socialize_wechat, 1),
    WX_CIRCLE("wx_firends_circle", "朋友圈", R.drawable.umeng_socialize_wxcircle, -1),
    // 微信小程序
    WX_MIN_PROGRAM("wx_miniprogram", "微信", R.drawable.umeng_socialize_wechat, -1),
    QQ("qq", "QQ", R.drawable.umeng_socialize_qq, 3),
    SINA("weibo", "新浪微博", R.drawable.umeng_socialize_wechat, 2),
    EMAIL("email", "邮箱", R.drawable.umeng_socialize_wechat, -1),
    SMS("message", "短信", R.drawable.umeng_socialize_wechat, -1);

    /**
     * Public and non-final, so callers can change these directly as well as through the setters.
     */
    public String key;
    public String title;
    public int iconRes;
    public int order;

    SharePlatform(String key, String title, int iconRes, int order) {
        this.key = key;
        this.title = title;
        this.iconRes = iconRes;
        this.order = order;
    }

    /**
     * Keys must match exactly, including "wx_firends_circle" as spelled in WX_CIRCLE. Null, empty
     * or unknown keys return null.
     */
    public static SharePlatform fromKey(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        switch (key) {
            case "wx_friends":
                return WX;
            case "wx_firends_circle":
                return WX_CIRCLE;
            case "wx_miniprogram":
                return WX_MIN_PROGRAM;
            case "qq":
                return QQ;
            case "weibo":
                return SINA;
            case "email":
                return EMAIL;
            case "message":
                return SMS;
            default:
                return null;
        }
    }

    /**
     * WX and WX_MIN_PROGRAM both map to WEIXIN, so mini program cards go through the WeChat
     * channel. A null platform throws NullPointerException from the switch, which is why
     * ShareManager checks for null before calling this.
     */
    public static SHARE_MEDIA toShareMedia(SharePlatform platform) {
        switch (platform) {
            case WX:
            case WX_MIN_PROGRAM:
                return SHARE_MEDIA.WEIXIN;
            case WX_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            case SINA:
                return SHARE_MEDIA.SINA;
            case EMAIL:
                return SHARE_MEDIA.EMAIL;
            case SMS:
                return SHARE_MEDIA.SMS;
            default:
                return null;
        }
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Changes the shared constant and returns it for chaining; the new values stay in effect for
     * the rest of the process.
     */
    public SharePlatform setTitleAndIcon(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
        return this;
    }

    public SharePlatform setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public SharePlatform setTitle(String title) {
        this.title = title;
        return this;
    }
}
