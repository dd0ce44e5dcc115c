/*
 * Wires XMMyItemView's icon, name and right-text fields to views found by id in source, and clears
 * them again in unbind. The views must already be in source when the constructor runs, and unbind
 * may run only once per binding.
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

public class XMMyItemView_ViewBinding implements Unbinder {
  public XMMyItemView target;

  @UiThread
  public XMMyItemView_ViewBinding(XMMyItemView target) {
    this(target, target);
  }

  @UiThread
  public XMMyItemView_ViewBinding(XMMyItemView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted string names
    // the field in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMMyItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mRightText = null;
  }
}
