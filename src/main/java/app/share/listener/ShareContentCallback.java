package app.share.listener;

import com.fenravel.xmhealth.social.umeng.share.Content;

/**
 * 分享内容结果回调
 */
public interface ShareContentCallback {
    /**
     * 分享内容结果回调接口
     * @param content 分享内容，为null时使用默认分享内容
     */
    void deliver(Content content);
}
