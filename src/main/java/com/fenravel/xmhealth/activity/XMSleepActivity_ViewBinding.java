/*
 * Fills XMSleepActivity's bound view fields from a layout tree and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup throws if its id is absent or the view has another type, so
 * the layout must hold every listed id. unbind nulls the fields and succeeds only once.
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
import com.fenravel.xmhealth.view.SleepView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;

public class XMSleepActivity_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; null means the bindings have already been cleared.
     */
    public XMSleepActivity activity;

    @UiThread
    public XMSleepActivity_ViewBinding(XMSleepActivity activity) {
        // Uses the decor view as root, so the content view must already be set or the lookups
        // fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMSleepActivity_ViewBinding(XMSleepActivity activity, View source) {
        this.activity = activity;
        // Each message names the field it fills, so a failed lookup reports which field lacked its
        // view.
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
        activity.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
        activity.waveProgress = Utils.findRequiredViewAsType(source, R.id.wave_progress, "field 'waveProgress'", XMWaveView.class);
        activity.fall = Utils.findRequiredViewAsType(source, R.id.fall, "field 'fall'", TextView.class);
        activity.light = Utils.findRequiredViewAsType(source, R.id.light, "field 'light'", TextView.class);
        activity.deep = Utils.findRequiredViewAsType(source, R.id.deep, "field 'deep'", TextView.class);
        activity.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        activity.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        activity.sleepDes = Utils.findRequiredViewAsType(source, R.id.sleep_des, "field 'sleepDes'", TextView.class);
        activity.sleepStatus = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleepStatus'", SleepView.class);
        activity.sleepAdvice = Utils.findRequiredViewAsType(source, R.id.sleep_advice, "field 'sleepAdvice'", TextView.class);
        activity.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
        activity.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        activity.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        XMSleepActivity activity = this.activity;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are nulled, so any later unbind sees
        // the cleared state.
        this.activity = null;
        activity.toolbar = null;
        activity.dateSelect = null;
        activity.waveProgress = null;
        activity.fall = null;
        activity.light = null;
        activity.deep = null;
        activity.tvStart = null;
        activity.tvEnd = null;
        activity.sleepDes = null;
        activity.sleepStatus = null;
        activity.sleepAdvice = null;
        activity.mNews = null;
        activity.rootView = null;
        activity.noData = null;
    }
}
