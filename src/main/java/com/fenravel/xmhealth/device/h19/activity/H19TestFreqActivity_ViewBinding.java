/*
 * Binds H19TestFreqActivity's three item rows and commit button. Each view is found under a root
 * view, type-checked, and assigned to the activity's @BindView field. Each also gets a debounced
 * listener that calls onViewClicked. unbind nulls those activity fields, removes the listeners,
 * and may run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;

public class H19TestFreqActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it to detect a repeated call.
     */
    private H19TestFreqActivity target;
    private View bloodPressureView;
    private View heartRateView;
    private View tempView;
    private View btnCommitView;

    @UiThread
    public H19TestFreqActivity_ViewBinding(H19TestFreqActivity target) {
        // Searches the whole window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H19TestFreqActivity_ViewBinding(final H19TestFreqActivity target, View source) {
        this.target = target;
        View view;
        // The description string appears in the exception if R.id.blood_pressure is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.blood_pressure, "field 'bloodPressure' and method 'onViewClicked'");
        // castView fails unless the found view is an XMMyItemView. This protects the activity's
        // typed field from holding the wrong view class.
        target.bloodPressure = Utils.castView(view, R.id.blood_pressure, "field 'bloodPressure'", XMMyItemView.class);
        this.bloodPressureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.heart_rate, "field 'heartRate' and method 'onViewClicked'");
        target.heartRate = Utils.castView(view, R.id.heart_rate, "field 'heartRate'", XMMyItemView.class);
        this.heartRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.temp, "field 'temp' and method 'onViewClicked'");
        target.temp = Utils.castView(view, R.id.temp, "field 'temp'", XMMyItemView.class);
        this.tempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        // The commit view must be a Button, matching the type of the btnCommit field.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        this.btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Takes a local copy so the field can be cleared first while the activity's view fields
        // are still reachable.
        H19TestFreqActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After unbind, any activity code that reads these fields sees null.
        target.bloodPressure = null;
        target.heartRate = null;
        target.temp = null;
        target.btnCommit = null;
        // Removing each listener drops its captured reference to the activity.
        this.bloodPressureView.setOnClickListener(null);
        this.bloodPressureView = null;
        this.heartRateView.setOnClickListener(null);
        this.heartRateView = null;
        this.tempView.setOnClickListener(null);
        this.tempView = null;
        this.btnCommitView.setOnClickListener(null);
        this.btnCommitView = null;
    }
}
