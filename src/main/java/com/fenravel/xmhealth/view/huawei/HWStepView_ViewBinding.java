/*
 * Fills HWStepView's progress ring and two text fields from a view tree, and nulls them again on
 * unbind so the binding keeps no widget references.
 */
package com.fenravel.xmhealth.view.huawei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.device.h19.view.CircularProgressView;

public class HWStepView_ViewBinding implements Unbinder {
  public HWStepView target;

  @UiThread
  public HWStepView_ViewBinding(HWStepView target) {
    // The view serves as both the field owner and the search root.
    this(target, target);
  }

  @UiThread
  public HWStepView_ViewBinding(HWStepView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class.
    target.progressStep = Utils.findRequiredViewAsType(source, R.id.progress_step, "field 'progressStep'", CircularProgressView.class);
    target.todayStep = Utils.findRequiredViewAsType(source, R.id.today_step, "field 'todayStep'", TextView.class);
    target.distanceCal = Utils.findRequiredViewAsType(source, R.id.distance_cal, "field 'distanceCal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWStepView target = this.target;
    // Unbind is single-use: the target is cleared first, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressStep = null;
    target.todayStep = null;
    target.distanceCal = null;
  }
}
