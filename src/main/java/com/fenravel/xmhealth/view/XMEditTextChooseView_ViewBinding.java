/*
 * Fills XMEditTextChooseView's four view fields from the inflated layout by id and clears them on
 * unbind. No click listeners are attached here, because the view wires clicks itself in
 * setOnClickListener.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMEditTextChooseView_ViewBinding implements Unbinder {
  public XMEditTextChooseView target;

  @UiThread
  public XMEditTextChooseView_ViewBinding(XMEditTextChooseView target) {
    this(target, target);
  }

  @UiThread
  public XMEditTextChooseView_ViewBinding(XMEditTextChooseView target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view is of another class, naming
    // the field in the message.
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.mGoodSpecifications = Utils.findRequiredViewAsType(source, R.id.good_specifications, "field 'mGoodSpecifications'", EditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMEditTextChooseView target = this.target;
    // Guards against a second unbind: the first one nulls target, so this check trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
    target.ivArrow = null;
    target.mGoodSpecifications = null;
    target.mRootView = null;
  }
}
