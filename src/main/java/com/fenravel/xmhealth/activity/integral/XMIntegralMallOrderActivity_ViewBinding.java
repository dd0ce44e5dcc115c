/*
 * Binds the checkout screen's address, name, phone and order views to the activity's fields by id.
 * Clicks on the address block and on the address input prompt go to the activity's onViewClicked
 * method. Both clickable views are kept in fields of this class so unbind can remove their
 * listeners after the activity's fields are nulled. unbind may run only once, and a second call
 * throws.
 */
package com.fenravel.xmhealth.activity.integral;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMIntegralOrderCommitView;
import com.fenravel.xmhealth.view.XMIntegralOrderDetailView;

public class XMIntegralMallOrderActivity_ViewBinding implements Unbinder {
  public XMIntegralMallOrderActivity target;

  public View addressLayoutView;

  public View inputAddressView;

  @UiThread
  public XMIntegralMallOrderActivity_ViewBinding(XMIntegralMallOrderActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMIntegralMallOrderActivity_ViewBinding(final XMIntegralMallOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // The view is fetched untyped first so the same instance can be cast into the field, kept for
    // unbind and given a click listener. The text names both uses in any error about a missing id.
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", ConstraintLayout.class);
    addressLayoutView = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so one tap
    // opens the address list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_address, "field 'inputAddress' and method 'onViewClicked'");
    target.inputAddress = Utils.castView(view, R.id.input_address, "field 'inputAddress'", FrameLayout.class);
    inputAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderDetailView = Utils.findRequiredViewAsType(source, R.id.order_detail_view, "field 'orderDetailView'", XMIntegralOrderDetailView.class);
    target.orderCommit = Utils.findRequiredViewAsType(source, R.id.order_commit, "field 'orderCommit'", XMIntegralOrderCommitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralMallOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.defaultAddress = null;
    target.mAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.arrow = null;
    target.addressLayout = null;
    target.inputAddress = null;
    target.orderDetailView = null;
    target.orderCommit = null;

    // Listeners are removed through the kept views, since the activity's fields were already
    // cleared.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    inputAddressView.setOnClickListener(null);
    inputAddressView = null;
  }
}
