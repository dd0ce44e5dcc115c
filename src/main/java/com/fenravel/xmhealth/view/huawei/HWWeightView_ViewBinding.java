/*
 * Resolves HWWeightView's eleven text widgets from a view tree into its public fields and releases
 * them on unbind. The lookups map the tv1 to tv10 ids to descriptively named fields, matching the
 * BindView annotations on the view, so a change to either side must be made in the other as well.
 */
package com.fenravel.xmhealth.view.huawei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class HWWeightView_ViewBinding implements Unbinder {
  public HWWeightView target;

  @UiThread
  public HWWeightView_ViewBinding(HWWeightView target) {
    // The view is both the object that receives the fields and the root that is searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public HWWeightView_ViewBinding(HWWeightView target, View source) {
    this.target = target;

    // Every lookup throws right away if its id is absent or the view is not a TextView, so a
    // layout missing any of the eleven ids cannot be bound at all.
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.bmiText = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'bmiText'", TextView.class);
    target.bodyFatRateText = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'bodyFatRateText'", TextView.class);
    target.visceralFatLevelText = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'visceralFatLevelText'", TextView.class);
    target.boneSaltText = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'boneSaltText'", TextView.class);
    target.bodyAgeText = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'bodyAgeText'", TextView.class);
    target.basalMetabolismText = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'basalMetabolismText'", TextView.class);
    target.moistureRateText = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'moistureRateText'", TextView.class);
    target.muscleMassText = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'muscleMassText'", TextView.class);
    target.skeletalMuscleMassText = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'skeletalMuscleMassText'", TextView.class);
    target.proteinRateText = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'proteinRateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWWeightView target = this.target;
    // Calling unbind twice hits this check, since the target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weight = null;
    target.bmiText = null;
    target.bodyFatRateText = null;
    target.visceralFatLevelText = null;
    target.boneSaltText = null;
    target.bodyAgeText = null;
    target.basalMetabolismText = null;
    target.moistureRateText = null;
    target.muscleMassText = null;
    target.skeletalMuscleMassText = null;
    target.proteinRateText = null;
  }
}
