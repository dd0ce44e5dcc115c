/*
 * Fills XMSportActivity's bound view fields from a layout tree and clears them again. Every lookup
 * throws if its id is missing or has another view type, so the layout must contain each listed id.
 * unbind clears the fields once and throws on a repeat call.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;

public class XMSportActivity_ViewBinding implements Unbinder {
    public XMSportActivity activity;
    @UiThread
    public XMSportActivity_ViewBinding(XMSportActivity activity) {
        // Searches the window decor view, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMSportActivity_ViewBinding(XMSportActivity activity, View source) {
        this.activity = activity;
        // The message names the field, so a failed lookup reports which field lacked its view.
        activity.mDateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mDateSelect'", XMDateSelectView.class);
        activity.mWaveProgress = Utils.findRequiredViewAsType(source, R.id.wave_progress, "field 'mWaveProgress'", XMWaveView.class);
        activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
        activity.mEnergy = Utils.findRequiredViewAsType(source, R.id.energy, "field 'mEnergy'", TextView.class);
        activity.mSteps = Utils.findRequiredViewAsType(source, R.id.steps, "field 'mSteps'", TextView.class);
        activity.mHeartRate = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'mHeartRate'", TextView.class);
        activity.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
        activity.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        XMSportActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so a repeated unbind hits the exception above.
        this.activity = null;
        target.mDateSelect = null;
        target.mWaveProgress = null;
        target.mToolbar = null;
        target.mEnergy = null;
        target.mSteps = null;
        target.mHeartRate = null;
        target.mNews = null;
        target.rootView = null;
    }
}
