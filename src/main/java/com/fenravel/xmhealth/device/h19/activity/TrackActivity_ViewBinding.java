/*
 * Finds the date selector in a root view and stores it in TrackActivity's dateSelect field. unbind
 * clears that field and the binding's target, and throws if called a second time. The map view is
 * not bound here, because TrackActivity looks it up itself with findViewById.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;

public class TrackActivity_ViewBinding implements Unbinder {
    public TrackActivity target;

    @UiThread
    public TrackActivity_ViewBinding(com.fenravel.xmhealth.device.h19.activity.TrackActivity target) {
        // The window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrackActivity_ViewBinding(com.fenravel.xmhealth.device.h19.activity.TrackActivity target, View source) {
        this.target = target;

        target.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dateSelect = null;
    }
}
