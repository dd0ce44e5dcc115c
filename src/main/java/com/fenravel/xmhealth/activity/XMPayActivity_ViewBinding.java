/*
 * Links XMPayActivity's annotated fields and pay-button click handler to the views in its layout.
 * It does this in the ButterKnife style: look up each view by id, cast it, and store it on the
 * target. unbind undoes all of it.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMPayClientTypeView;

public class XMPayActivity_ViewBinding implements Unbinder {
  public XMPayActivity target;

  public View payButton;

  @UiThread
  public XMPayActivity_ViewBinding(XMPayActivity target) {
    // With no source view given, the views are looked up in the activity's whole window decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMPayActivity_ViewBinding(final XMPayActivity target, View source) {
    this.target = target;

    View view;
    target.mPayView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'mPayView'", XMPayClientTypeView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", Button.class);
    payButton = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mTotalPrice'", TextView.class);
    target.mLeftTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mLeftTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMPayActivity target = this.target;
    // Clearing target to null makes a second unbind call fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayView = null;
    target.mPay = null;
    target.mTotalPrice = null;
    target.mLeftTime = null;

    payButton.setOnClickListener(null);
    payButton = null;
  }
}
