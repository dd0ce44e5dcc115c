/*
 * A link with no behaviour of its own: the base login check runs, then onLaunch returns false.
 */
package com.fenravel.xmhealth.intentdata;

import android.app.Activity;
import android.net.Uri;

/**
 * @describe 默认的跳转链接
 */
public class DefaultUrl extends BaseUrlLauncher {

    public DefaultUrl(Uri uri) {
        super(uri);
    }

    @Override
    public boolean launch(Activity activity) {
        return super.launch(activity);
    }
}
