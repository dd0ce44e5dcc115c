/*
 * Reports a share outcome for a host and platform: success with a user, cancellation, or an error
 * message.
 */
package app.share.listener;

import com.fenravel.xmhealth.social.umeng.comm.SocialUser;

public interface ShareCallback {

    void onSuccess(ShareHost host, SharePlatform platform, SocialUser user);

    void onCancel(ShareHost host, SharePlatform platform, int action);

    void onError(ShareHost host, SharePlatform platform, int action, String message);
}
