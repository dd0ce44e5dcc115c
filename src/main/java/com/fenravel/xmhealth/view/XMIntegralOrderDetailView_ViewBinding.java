/*
 * ButterKnife binding that assigns the detail view's four fields by id and nulls them again on
 * unbind.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMIntegralOrderDetailView_ViewBinding implements Unbinder {
  public XMIntegralOrderDetailView target;

  @UiThread
  public XMIntegralOrderDetailView_ViewBinding(XMIntegralOrderDetailView target) {
    // Uses the target as its own search root, the same pair that the detail view's
    // ButterKnife.bind(this) supplies.
    this(target, target);
  }

  @UiThread
  public XMIntegralOrderDetailView_ViewBinding(XMIntegralOrderDetailView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of the wrong class. A layout change
    // that drops or retypes one of these views therefore fails during construction.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'goodsPic'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.integralValue = Utils.findRequiredViewAsType(source, R.id.integral_value, "field 'integralValue'", TextView.class);
    target.goodsDes = Utils.findRequiredViewAsType(source, R.id.goods_des, "field 'goodsDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralOrderDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPic = null;
    target.goodsName = null;
    target.integralValue = null;
    target.goodsDes = null;
  }
}
