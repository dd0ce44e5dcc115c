/*
 * Finds the records list and the SwipeRefreshLayout in the given root view, which defaults to the
 * window's decor view, and stores them in the activity's fields. unbind sets both fields and the
 * stored target to null. Once the target is cleared, a second unbind throws IllegalStateException.
 */
package com.fenravel.xmhealth.activity.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMExchangeRecordActivity_ViewBinding implements Unbinder {
  public XMExchangeRecordActivity target;

  @UiThread
  public XMExchangeRecordActivity_ViewBinding(XMExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMExchangeRecordActivity_ViewBinding(XMExchangeRecordActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // findRequiredViewAsType fails if the layout has no view with this id or if the view is not of
    // the requested type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.mRefresh = null;
  }
}
