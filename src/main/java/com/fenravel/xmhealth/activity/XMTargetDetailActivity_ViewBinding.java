/*
 * Wires the views of the target detail screen onto the fields of an XMTargetDetailActivity and
 * later detaches them. A constructor looks up each view by resource id under a root view, casts it
 * to the expected class and stores it in the matching activity field. unbind nulls the same fields
 * and drops the stored activity. The stored target doubles as the bound flag, so unbind is valid
 * once per binding.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMDateSelectView;

public class XMTargetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind reads it to detect a second call, then clears
   * it.
   */
  public XMTargetDetailActivity target;

  @UiThread
  public XMTargetDetailActivity_ViewBinding(XMTargetDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found; the content layout must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMTargetDetailActivity_ViewBinding(XMTargetDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // of the given class, naming the field from the quoted description. A layout missing any of
    // these 17 views therefore fails here rather than later.
    target.mDateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mDateSelect'", XMDateSelectView.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.unitStep = Utils.findRequiredViewAsType(source, R.id.unit_step, "field 'unitStep'", TextView.class);
    target.stepStatus = Utils.findRequiredViewAsType(source, R.id.step_status, "field 'stepStatus'", TextView.class);
    target.stepTarget = Utils.findRequiredViewAsType(source, R.id.step_target, "field 'stepTarget'", TextView.class);
    target.icTargetStep = Utils.findRequiredViewAsType(source, R.id.ic_target_step, "field 'icTargetStep'", ImageView.class);
    target.stepProgressbar = Utils.findRequiredViewAsType(source, R.id.step_progressbar, "field 'stepProgressbar'", ProgressBar.class);
    target.realStep = Utils.findRequiredViewAsType(source, R.id.real_step, "field 'realStep'", TextView.class);
    target.sleepHour = Utils.findRequiredViewAsType(source, R.id.sleep_hour, "field 'sleepHour'", TextView.class);
    target.sleepMin = Utils.findRequiredViewAsType(source, R.id.sleep_min, "field 'sleepMin'", TextView.class);
    target.sleep = Utils.findRequiredViewAsType(source, R.id.sleep, "field 'sleep'", LinearLayout.class);
    target.sleepStatus = Utils.findRequiredViewAsType(source, R.id.sleep_status, "field 'sleepStatus'", TextView.class);
    target.sleepTarget = Utils.findRequiredViewAsType(source, R.id.sleep_target, "field 'sleepTarget'", TextView.class);
    target.icTargetSleep = Utils.findRequiredViewAsType(source, R.id.ic_target_sleep, "field 'icTargetSleep'", ImageView.class);
    target.sleepProgressbar = Utils.findRequiredViewAsType(source, R.id.sleep_progressbar, "field 'sleepProgressbar'", ProgressBar.class);
    target.realSleep = Utils.findRequiredViewAsType(source, R.id.real_sleep, "field 'realSleep'", TextView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", StatusBarLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMTargetDetailActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be freed even while the activity object itself
    // stays alive.
    target.mDateSelect = null;
    target.step = null;
    target.unitStep = null;
    target.stepStatus = null;
    target.stepTarget = null;
    target.icTargetStep = null;
    target.stepProgressbar = null;
    target.realStep = null;
    target.sleepHour = null;
    target.sleepMin = null;
    target.sleep = null;
    target.sleepStatus = null;
    target.sleepTarget = null;
    target.icTargetSleep = null;
    target.sleepProgressbar = null;
    target.realSleep = null;
    target.mBackground = null;
  }
}
