/*
 * Fills IndexItemLayout's eight public view fields by looking up each required child id in the
 * source view and casting it to the field's type. There are no click bindings, so unbind only
 * nulls the fields. It clears target first, so a second call throws IllegalStateException instead
 * of running twice.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class IndexItemLayout_ViewBinding implements Unbinder {
  private IndexItemLayout target;

  /**
   * Using the layout itself as the source works because the layout inflates its children into
   * itself.
   */
  @UiThread
  public IndexItemLayout_ViewBinding(IndexItemLayout target) {
    this(target, target);
  }

  @UiThread
  public IndexItemLayout_ViewBinding(IndexItemLayout target, View source) {
    this.target = target;

    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    // The view at iv_hr must be an IndexView in the layout XML, because the lookup casts it to
    // that type.
    target.ivHr = Utils.findRequiredViewAsType(source, R.id.iv_hr, "field 'ivHr'", IndexView.class);
    target.hrDes = Utils.findRequiredViewAsType(source, R.id.hr_des, "field 'hrDes'", TextView.class);
    target.hr = Utils.findRequiredViewAsType(source, R.id.hr, "field 'hr'", TextView.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", TextView.class);
    target.normalHr = Utils.findRequiredViewAsType(source, R.id.normal_hr, "field 'normalHr'", TextView.class);
    target.unit1 = Utils.findRequiredViewAsType(source, R.id.unit1, "field 'unit1'", TextView.class);
    target.unit2 = Utils.findRequiredViewAsType(source, R.id.unit2, "field 'unit2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index = null;
    target.ivHr = null;
    target.hrDes = null;
    target.hr = null;
    target.normal = null;
    target.normalHr = null;
    target.unit1 = null;
    target.unit2 = null;
  }
}
