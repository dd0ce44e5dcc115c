/*
 * Builds a share configuration that requires authorization when fetching user info, then installs
 * it on the UMShareAPI for the given context; any exception is only printed.
 */
package app.share;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class ShareConfigInitializer {

    public static final void initShareConfig(Context context){
        try {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(context).setShareConfig(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
