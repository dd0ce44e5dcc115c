/*
 * Looks up the ten views of XMOrderInfoView by id in source, assigns them to its fields, and nulls
 * them again in unbind. Each lookup throws if the id is missing or the view is of another class,
 * naming the field in the message, so the layout inflated by XMOrderInfoView must contain every id
 * used here. unbind may run once; a second call throws because target is cleared first.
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

/**
 * Binds the ten views of XMOrderInfoView. The listeners on copy, copy1 and contactCustomer are set
 * by showOrderInfo, not here, so unbind does not remove them.
 */
public class XMOrderInfoView_ViewBinding implements Unbinder {
  public XMOrderInfoView target;

  /**
   * Convenience form that uses the view itself as the search root, the same as passing it twice.
   */
  @UiThread
  public XMOrderInfoView_ViewBinding(XMOrderInfoView target) {
    this(target, target);
  }

  @UiThread
  public XMOrderInfoView_ViewBinding(XMOrderInfoView target, View source) {
    this.target = target;

    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.expressCompany = Utils.findRequiredViewAsType(source, R.id.express_company, "field 'expressCompany'", TextView.class);
    // The two shipping rows are bound as ConstraintLayouts, matching the fields that showOrderInfo
    // hides or shows.
    target.clExpressCompany = Utils.findRequiredViewAsType(source, R.id.cl_express_company, "field 'clExpressCompany'", ConstraintLayout.class);
    target.copy1 = Utils.findRequiredViewAsType(source, R.id.copy1, "field 'copy1'", TextView.class);
    target.expressNo = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'expressNo'", TextView.class);
    target.clExpressNo = Utils.findRequiredViewAsType(source, R.id.cl_express_no, "field 'clExpressNo'", ConstraintLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.contactCustomer = Utils.findRequiredViewAsType(source, R.id.contact_customer, "field 'contactCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMOrderInfoView target = this.target;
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
    target.remark = null;
    target.contactCustomer = null;
  }
}
