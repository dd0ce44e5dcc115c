/*
 * Binds the list screen's RecyclerView, SwipeRefreshLayout and toolbar to the activity's fields by
 * id, and clears them in unbind. There are no click bindings, so unbind only nulls fields. A
 * second unbind call throws.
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
import com.fenravel.xmhealth.view.XMToolbar;

public class XMIntegralMallListActivity_ViewBinding implements Unbinder {
  public XMIntegralMallListActivity target;

  @UiThread
  public XMIntegralMallListActivity_ViewBinding(XMIntegralMallListActivity target) {
    // The decor view is the lookup root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMIntegralMallListActivity_ViewBinding(XMIntegralMallListActivity target, View source) {
    this.target = target;

    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralMallListActivity target = this.target;
    // Throws if unbind already ran, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsList = null;
    target.mRefresh = null;
    target.toolbar = null;
  }
}
