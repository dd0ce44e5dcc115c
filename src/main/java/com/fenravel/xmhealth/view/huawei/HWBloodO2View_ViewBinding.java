/*
 * Generated binding that fills the five @BindView fields of HWBloodO2View by looking up each
 * required child by id and checking its type, and unbind clears them again. ButterKnife.bind finds
 * this class by its name. The two ImageView fields are not touched here.
 */
package com.fenravel.xmhealth.view.huawei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class HWBloodO2View_ViewBinding implements Unbinder {
  public HWBloodO2View target;

  @UiThread
  public HWBloodO2View_ViewBinding(HWBloodO2View target) {
    // With one argument, the target view itself is the root that gets searched for the children.
    this(target, target);
  }

  @UiThread
  public HWBloodO2View_ViewBinding(HWBloodO2View target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has a different type; the quoted field
    // name appears in that error message.
    target.progressO2 = Utils.findRequiredViewAsType(source, R.id.progress_o2, "field 'progressO2'", BloodO2ProgressView.class);
    target.bloodO2 = Utils.findRequiredViewAsType(source, R.id.blood_o2, "field 'bloodO2'", TextView.class);
    target.o2Avg = Utils.findRequiredViewAsType(source, R.id.o2_avg, "field 'o2Avg'", TextView.class);
    target.o2Max = Utils.findRequiredViewAsType(source, R.id.o2_max, "field 'o2Max'", TextView.class);
    target.o2Min = Utils.findRequiredViewAsType(source, R.id.o2_min, "field 'o2Min'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWBloodO2View target = this.target;
    // Unbinding works only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressO2 = null;
    target.bloodO2 = null;
    target.o2Avg = null;
    target.o2Max = null;
    target.o2Min = null;
  }
}
