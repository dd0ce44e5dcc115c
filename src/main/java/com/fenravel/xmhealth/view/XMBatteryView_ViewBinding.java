/*
 * Fills the public view fields of an XMBatteryView from a source view by id, checking each view's
 * type. unbind later clears both fields and detaches the target. Binding happens once, in the
 * constructor.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMBatteryView_ViewBinding implements Unbinder {
    public XMBatteryView target;

    @UiThread
    public XMBatteryView_ViewBinding(XMBatteryView target) {
        // With no separate source, the target view itself is searched for the children.
        this(target, target);
    }

    @UiThread
    public XMBatteryView_ViewBinding(XMBatteryView target, View source) {
        this.target = target;

        target.mBattery = Utils.findRequiredViewAsType(source, R.id.battery1, "field 'mBattery'", ImageView.class);
        target.mPercent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'mPercent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMBatteryView target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBattery = null;
        target.mPercent = null;
    }
}
