/*
 * Binds the views of a target-setting screen to fields of XMMyTargetActivity and sends clicks on
 * its step-target text to the activity's onViewClicked; unbind reverses both. The constructor
 * looks up each view under the given root, and unbind clears the fields and the listener
 * afterwards, so a binding can be released only once.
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
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.circletimepicker.widget.CirclePicker;

public class XMMyTargetActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared first in unbind, so a null here marks a binding that has
	 * already been released.
	 */
	public XMMyTargetActivity target;

	/**
	 * Kept so unbind can still detach the click listener after the activity's own field has been
	 * cleared.
	 */
	public View stepTargetView;

	@UiThread
	public XMMyTargetActivity_ViewBinding(XMMyTargetActivity target) {
		// Uses the window's decor view as the lookup root, so any view in the activity's layout is
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public XMMyTargetActivity_ViewBinding(final XMMyTargetActivity target, View source) {
		this.target = target;

		View view;
		target.mMyTarget = Utils.findRequiredViewAsType(source, R.id.tb_my_target, "field 'mMyTarget'", XMToolbar.class);
		// Found as a plain View first because it is both a field and a click source; the cast into
		// the typed field follows separately.
		view = Utils.findRequiredView(source, R.id.tv_step_target, "field 'mStepTarget' and method 'onViewClicked'");
		target.mStepTarget = Utils.castView(view, R.id.tv_step_target, "field 'mStepTarget'", TextView.class);
		stepTargetView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mStart'", TextView.class);
		target.mEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mEnd'", TextView.class);
		target.mTimePiker = Utils.findRequiredViewAsType(source, R.id.time_piker, "field 'mTimePiker'", CirclePicker.class);
		target.mHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mHour'", TextView.class);
		target.mMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mMin'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		XMMyTargetActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMyTarget = null;
		target.mStepTarget = null;
		target.mStart = null;
		target.mEnd = null;
		target.mTimePiker = null;
		target.mHour = null;
		target.mMin = null;

		stepTargetView.setOnClickListener(null);
		stepTargetView = null;
	}
}
