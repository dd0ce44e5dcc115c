/*
 * Generated binding that looks up HWHeartRateView's three required text views by id and assigns
 * them to its fields, and unbind clears them.
 */
package com.fenravel.xmhealth.view.huawei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class HWHeartRateView_ViewBinding implements Unbinder {
  public HWHeartRateView target;

  @UiThread
  public HWHeartRateView_ViewBinding(HWHeartRateView target) {
    this(target, target);
  }

  @UiThread
  public HWHeartRateView_ViewBinding(HWHeartRateView target, View source) {
    // The target is stored so that unbind can clear the same instance later.
    this.target = target;

    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWHeartRateView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAverage = null;
    target.tvLow = null;
    target.tvHigh = null;
  }
}
