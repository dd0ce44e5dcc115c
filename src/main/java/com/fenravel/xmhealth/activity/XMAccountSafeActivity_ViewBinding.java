/*
 * Binds the change_phone row of an XMAccountSafeActivity and clears it again on unbind. Given only
 * the activity, the constructor searches its decor view. Because unbind nulls the target first,
 * calling it twice throws IllegalStateException rather than silently clearing a released activity.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMAccountView;

public class XMAccountSafeActivity_ViewBinding implements Unbinder {

    public XMAccountSafeActivity target;

    @UiThread
    public XMAccountSafeActivity_ViewBinding(XMAccountSafeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMAccountSafeActivity_ViewBinding(XMAccountSafeActivity target, View source){
        this.target = target;

        // Throws if the view is missing or is not an XMAccountView.
        target.mChangePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'mChangePhone'", XMAccountView.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        XMAccountSafeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChangePhone = null;
    }
}
