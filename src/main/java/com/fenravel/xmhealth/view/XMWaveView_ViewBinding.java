/*
 * Fills and clears the four bound view fields of an XMWaveView, and ButterKnife.bind(this) in its
 * constructor runs it. Each id is looked up under source and cast to the field's type, failing if
 * the view is absent. unbind nulls target first, so a second call throws.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMWaveView_ViewBinding implements Unbinder {
    public XMWaveView target;

    @UiThread
    public XMWaveView_ViewBinding(XMWaveView target) {
        // The view serves both as the target and as the root searched for ids.
        this(target, target);
    }

    @UiThread
    public XMWaveView_ViewBinding(XMWaveView target, View source) {
        this.target = target;

        // The ids map to fields as follows: tv_des to mDes, tv_step to mStep, tv_progress to
        // mProgress, and w_progress to mWaveProgress.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
        target.mStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mStep'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
        target.mWaveProgress = Utils.findRequiredViewAsType(source, R.id.w_progress, "field 'mWaveProgress'", WaveProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XMWaveView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDes = null;
        target.mStep = null;
        target.mProgress = null;
        target.mWaveProgress = null;
    }
}
