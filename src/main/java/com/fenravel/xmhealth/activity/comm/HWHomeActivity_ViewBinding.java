/*
 * Assigns each view field of HWHomeActivity from a view hierarchy and later clears them. The
 * one-argument constructor searches the activity's whole window. The two-argument constructor
 * looks up every id with Utils.findRequiredViewAsType, which throws if a view is missing or has
 * the wrong type. unbind nulls every field once, and a second call throws.
 */
package com.fenravel.xmhealth.activity.comm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.huawei.HWBloodO2View;
import com.fenravel.xmhealth.view.huawei.HWHeartRateView;
import com.fenravel.xmhealth.view.huawei.HWPressureView;
import com.fenravel.xmhealth.view.huawei.HWSleepView;
import com.fenravel.xmhealth.view.huawei.HWStepView;
import com.fenravel.xmhealth.view.huawei.HWWeightView;

public class HWHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards, which is how a repeated unbind is detected.
   */
  public HWHomeActivity target;

  @UiThread
  public HWHomeActivity_ViewBinding(HWHomeActivity target) {
    // The decor view is the root of the window, so every id in the activity's content is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWHomeActivity_ViewBinding(HWHomeActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message if the lookup fails.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HWStepView.class);
    target.o2View = Utils.findRequiredViewAsType(source, R.id.o2_view, "field 'o2View'", HWBloodO2View.class);
    target.pressureView = Utils.findRequiredViewAsType(source, R.id.pressure_view, "field 'pressureView'", HWPressureView.class);
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.heart_rate_view, "field 'heartRateView'", HWHeartRateView.class);
    target.sleepView = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleepView'", HWSleepView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", HWWeightView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.permissionTipView = Utils.findRequiredViewAsType(source, R.id.permission_tip_view, "field 'permissionTipView'", TextView.class);
    target.grantPermissionButton = Utils.findRequiredViewAsType(source, R.id.grant_permission_button, "field 'grantPermissionButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWHomeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.stepView = null;
    target.o2View = null;
    target.pressureView = null;
    target.heartRateView = null;
    target.sleepView = null;
    target.weightView = null;
    target.tip = null;
    target.refresh = null;
    target.permissionTipView = null;
    target.grantPermissionButton = null;
  }
}
