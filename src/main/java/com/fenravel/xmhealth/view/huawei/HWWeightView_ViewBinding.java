package com.fenravel.xmhealth.view.huawei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

/**
 * Binds the weight text view and ten detail rows into HWWeightView, and nulls them all on unbind.
 */
public class HWWeightView_ViewBinding implements Unbinder {
  public HWWeightView target;

  @UiThread
  public HWWeightView_ViewBinding(HWWeightView target) {
    // The view searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public HWWeightView_ViewBinding(HWWeightView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from view_hw_weight or is not a TextView. The binding
    // order differs from the numbering, but each field is matched by its own id, so the order has
    // no effect.
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWWeightView target = this.target;
    // Throws on a second unbind, since the first one clears the target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weight = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.tv7 = null;
    target.tv9 = null;
    target.tv4 = null;
    target.tv6 = null;
    target.tv8 = null;
    target.tv10 = null;
  }
}
