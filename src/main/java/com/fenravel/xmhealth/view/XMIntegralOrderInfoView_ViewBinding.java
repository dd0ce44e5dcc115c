/*
 * ButterKnife binding for the order info panel. The two-argument constructor looks up all nine
 * fields under the source view, and unbind clears them once.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMIntegralOrderInfoView_ViewBinding implements Unbinder {
  public XMIntegralOrderInfoView target;

  @UiThread
  public XMIntegralOrderInfoView_ViewBinding(XMIntegralOrderInfoView target) {
    // Uses the target as its own search root, the same pair that ButterKnife.bind(this) supplies
    // from the panel's initView.
    this(target, target);
  }

  @UiThread
  public XMIntegralOrderInfoView_ViewBinding(XMIntegralOrderInfoView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws at bind time, so
    // the panel fails in its constructor rather than later with a null field. The string argument
    // names the field in the exception message.
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'expressCompany'", TextView.class);
    target.clExpressCompany = Utils.findRequiredViewAsType(source, R.id.cl_express_company, "field 'clExpressCompany'", ConstraintLayout.class);
    target.copy1 = Utils.findRequiredViewAsType(source, R.id.copy1, "field 'copy1'", TextView.class);
    target.expressNo = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'expressNo'", TextView.class);
    target.clExpressNo = Utils.findRequiredViewAsType(source, R.id.cl_express_no, "field 'clExpressNo'", ConstraintLayout.class);
    target.contactCustomer = Utils.findRequiredViewAsType(source, R.id.contact_customer, "field 'contactCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralOrderInfoView target = this.target;
    // this.target is cleared before the fields are nulled, so a repeated unbind hits this check
    // and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copy = null;
    target.orderNo = null;
    target.time = null;
    target.expressCompany = null;
    target.clExpressCompany = null;
    target.copy1 = null;
    target.expressNo = null;
    target.clExpressNo = null;
    target.contactCustomer = null;
  }
}
