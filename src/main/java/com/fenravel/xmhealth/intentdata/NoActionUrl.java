/*
 * A link that does nothing: launch returns false without the login check or onLaunch.
 */
package com.fenravel.xmhealth.intentdata;

import android.app.Activity;
import android.net.Uri;

/**
 * @describe 不做任何跳转的链接
 */
public class NoActionUrl extends BaseUrlLauncher{
    public NoActionUrl(Uri uri) {
        super(uri);
    }

    @Override
    public boolean launch(Activity activity) {
        return false;
    }
}
