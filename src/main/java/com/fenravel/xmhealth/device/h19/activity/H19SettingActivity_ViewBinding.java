/*
 * Lets the H19 settings screen react to taps on nine rows, each of which calls the activity's
 * onViewClicked. The constructor finds each view by id under a root view and attaches a debounced
 * click listener that forwards the tapped view. It also keeps a reference to each view so that
 * unbind can remove those listeners later. The activity's content view must already be set before
 * construction, or the required-view lookups fail. Call unbind at most once, because a second call
 * throws.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class H19SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity and also serves as the bound flag: it is non-null from construction
     * until unbind.
     */
    private H19SettingActivity activity;
    /**
     * These view references exist only so unbind can clear their listeners; this binding assigns
     * no fields on the activity.
     */
    private View deviceInfoView;
    private View sosView;
    private View whiteListView;
    private View clockManageView;
    private View testFrequencyView;
    private View locationFrequencyView;
    private View resetView;
    private View restartWatchView;
    private View unbindView;

    @UiThread
    public H19SettingActivity_ViewBinding(H19SettingActivity activity) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public H19SettingActivity_ViewBinding(final H19SettingActivity activity, View view) {
        this.activity = activity;
        // If R.id.device_info is absent, findRequiredView throws, and its error message includes
        // the description text. The same local variable is then reused for each of the following
        // lookups.
        View view1 = Utils.findRequiredView(view, R.id.device_info, "method 'onViewClicked'");
        this.deviceInfoView = view1;
        // All nine listeners call the same onViewClicked, which must tell the rows apart by view
        // id. The debouncing listener drops rapid repeat taps.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.sos, "method 'onViewClicked'");
        this.sosView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.white_list, "method 'onViewClicked'");
        this.whiteListView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.clock_manage, "method 'onViewClicked'");
        this.clockManageView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.test_frequency, "method 'onViewClicked'");
        this.testFrequencyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.location_frequency, "method 'onViewClicked'");
        this.locationFrequencyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.reset, "method 'onViewClicked'");
        this.resetView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.restart_watch, "method 'onViewClicked'");
        this.restartWatchView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.unbind, "method 'onViewClicked'");
        this.unbindView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws here, before any listener is touched.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The listeners capture the constructor's activity parameter, not this field. Nulling the
        // field alone therefore does not release the activity; removing each listener below does.
        this.activity = null;
        this.deviceInfoView.setOnClickListener(null);
        this.deviceInfoView = null;
        this.sosView.setOnClickListener(null);
        this.sosView = null;
        this.whiteListView.setOnClickListener(null);
        this.whiteListView = null;
        this.clockManageView.setOnClickListener(null);
        this.clockManageView = null;
        this.testFrequencyView.setOnClickListener(null);
        this.testFrequencyView = null;
        this.locationFrequencyView.setOnClickListener(null);
        this.locationFrequencyView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.restartWatchView.setOnClickListener(null);
        this.restartWatchView = null;
        this.unbindView.setOnClickListener(null);
        this.unbindView = null;
    }
}
