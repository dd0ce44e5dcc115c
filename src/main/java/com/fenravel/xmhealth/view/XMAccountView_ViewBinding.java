/*
 * Fills the four @BindView fields of an XMAccountView by looking up their ids in a source view,
 * and clears them again on unbind. The one-argument constructor uses the view itself as the
 * source.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMAccountView_ViewBinding implements Unbinder {
    public XMAccountView target;

    @UiThread
    public XMAccountView_ViewBinding(XMAccountView target) {
        this(target, target);
    }

    @UiThread
    public XMAccountView_ViewBinding(XMAccountView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the source or holds the wrong
        // view type, naming the field in the message.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", XMCircleImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMAccountView target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
        target.mDes = null;
        target.mConfirm = null;
    }
}
