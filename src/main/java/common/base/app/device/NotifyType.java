package common.base.app.device;

/**
 * Source of a forwarded phone notification, numbered as the bits of the watch's notification
 * switches (call 0, WeChat 1, SMS 2, QQ 6).
 */
public class NotifyType {
    public static final int WECHAT = 1;
    public static final int QQ = 6;
}
