/*
 * ShareCallback whose three methods all do nothing, so a subclass or anonymous class can override
 * only the outcomes it cares about.
 */
package app.share.listener;

import com.fenravel.xmhealth.social.umeng.comm.SocialUser;

/***
 * 适配所有监听
 */
public class ShareCallbackAdapter
        implements ShareCallback {
    @Override
    public void onSuccess(ShareHost host, SharePlatform platform, SocialUser user) {

    }

    @Override
    public void onCancel(ShareHost host, SharePlatform platform, int code) {

    }

    @Override
    public void onError(ShareHost host, SharePlatform platform, int code, String message) {

    }
}
