/*
 * Binds XMOrderCommitView's total label, currency label, price text and submit button by id from
 * source, and clears all four in unbind. Any required view that is missing or of the wrong type
 * makes the constructor throw.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMOrderCommitView_ViewBinding implements Unbinder {
  public XMOrderCommitView target;

  @UiThread
  public XMOrderCommitView_ViewBinding(XMOrderCommitView target) {
    this(target, target);
  }

  @UiThread
  public XMOrderCommitView_ViewBinding(XMOrderCommitView target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target before nulling the field lets this call clear the views, while any later
    // unbind finds null and throws.
    XMOrderCommitView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.rmb = null;
    target.mTotalPrice = null;
    target.mCommit = null;
  }
}
