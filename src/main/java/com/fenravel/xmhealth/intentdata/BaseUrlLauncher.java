/*
 * Wraps a link Uri and decides how to act on it. launch first checks for a stored token and opens
 * the login screen when there is none; otherwise it hands off to onLaunch, which subclasses
 * override. Parcel support writes and reads nothing at this level, so uri does not travel through
 * a Parcel, and subclasses append their own fields after calling the super methods.
 */
package com.fenravel.xmhealth.intentdata;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenravel.xmhealth.activity.XMLoginActivity;
import com.fenravel.xmhealth.base.XMApplication;

import app.util.SpUtils;

public class BaseUrlLauncher implements Parcelable {
    public Uri uri;

    public BaseUrlLauncher(Uri uri) {
        if (uri != null)
            this.uri = uri;
    }

    /**
     * Reads nothing, matching writeToParcel; subclasses read their fields after this call in the
     * same order they write them.
     */
    public BaseUrlLauncher(Parcel in) {
    }

    public static final Creator<BaseUrlLauncher> CREATOR = new Creator<BaseUrlLauncher>() {
        @Override
        public BaseUrlLauncher createFromParcel(Parcel in) {
            return new BaseUrlLauncher(in);
        }

        @Override
        public BaseUrlLauncher[] newArray(int size) {
            return new BaseUrlLauncher[size];
        }
    };

    public boolean launch(Activity activity) {

        // With no stored token, the login screen opens instead and true is returned, so
        // onLaunch is skipped.
        if(TextUtils.isEmpty(SpUtils.getToken(activity))){
            XMLoginActivity.start(activity);
            return true;
        }

        return onLaunch(activity);
    }

    /**
     * The default returns false; subclasses override it to open their screens.
     */
    public boolean onLaunch(Activity activity) {
        return false;
    }

    /**
     * Checks the in-memory user, separately from the stored-token test used by launch.
     */
    public boolean isLoggedIn() {
        return XMApplication.user != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
