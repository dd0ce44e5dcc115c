/*
 * Binds views for the warm-heart home screen using Butter Knife. The constructor looks up each
 * annotated view in the source view, stores it in the activity's fields and routes clicks on the
 * three menu items to onViewClicked. unbind reverses this, clearing the fields and listeners so
 * the views no longer reference the activity, and it may run only once per binding.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWarmHeartView;
import com.fenravel.xmhealth.view.XMWaveView;

public class XMWarmHeartHomeActivity_ViewBinding implements Unbinder {
    public XMWarmHeartHomeActivity target;

    public View viewWatchSetting;
    public View viewAutoTest;
    public View viewReset;

    @UiThread
    public XMWarmHeartHomeActivity_ViewBinding(XMWarmHeartHomeActivity target) {
        // Binding against the activity itself searches from its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XMWarmHeartHomeActivity_ViewBinding(final XMWarmHeartHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or has another type, so a layout change shows up here rather than as a later null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
        target.waveProgress = Utils.findRequiredViewAsType(source, R.id.wave_progress, "field 'waveProgress'", XMWaveView.class);
        target.energy = Utils.findRequiredViewAsType(source, R.id.energy, "field 'energy'", TextView.class);
        target.steps = Utils.findRequiredViewAsType(source, R.id.steps, "field 'steps'", TextView.class);
        target.heartRate = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'heartRate'", TextView.class);
        target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", TextView.class);
        target.hrv = Utils.findRequiredViewAsType(source, R.id.hrv, "field 'hrv'", TextView.class);
        target.warmHeartView = Utils.findRequiredViewAsType(source, R.id.warm_heart_view, "field 'warmHeartView'", XMWarmHeartView.class);
        // Clickable items are first found as plain views, so the same view can take the listener
        // and be kept for unbind; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.watch_setting, "field 'watchSetting' and method 'onViewClicked'");
        target.watchSetting = Utils.castView(view, R.id.watch_setting, "field 'watchSetting'", XMMyItemView.class);
        viewWatchSetting = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first has been
        // handled, so a double tap opens one screen or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.auto_test, "field 'autoTest' and method 'onViewClicked'");
        target.autoTest = Utils.castView(view, R.id.auto_test, "field 'autoTest'", XMMyItemView.class);
        viewAutoTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
        target.reset = Utils.castView(view, R.id.reset, "field 'reset'", XMMyItemView.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call because target is nulled first; every field clear and listener
        // removal below is needed to release the activity.
        XMWarmHeartHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.waveProgress = null;
        target.energy = null;
        target.steps = null;
        target.heartRate = null;
        target.temp = null;
        target.hrv = null;
        target.warmHeartView = null;
        target.watchSetting = null;
        target.autoTest = null;
        target.reset = null;
        target.status = null;

        // Listeners are removed through the stored views, since the target's fields were already
        // nulled above.
        viewWatchSetting.setOnClickListener(null);
        viewWatchSetting = null;
        viewAutoTest.setOnClickListener(null);
        viewAutoTest = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
    }
}
