/*
 * ButterKnife binding that fills the commit view's two fields from its view tree and clears them
 * on unbind.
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

public class XMIntegralOrderCommitView_ViewBinding implements Unbinder {
  public XMIntegralOrderCommitView target;

  @UiThread
  public XMIntegralOrderCommitView_ViewBinding(XMIntegralOrderCommitView target) {
    this(target, target);
  }

  @UiThread
  public XMIntegralOrderCommitView_ViewBinding(XMIntegralOrderCommitView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both ids with these types.
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralOrderCommitView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalPrice = null;
    target.mCommit = null;
  }
}
