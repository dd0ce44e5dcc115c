/*
 * Looks up the toolbar, the list and the settlement bar under a root view and stores them in the
 * activity's fields; unbind clears the fields again.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.mall.XMSettlementView;

public class XMCartActivity_ViewBinding implements Unbinder {
  public XMCartActivity target;

  @UiThread
  public XMCartActivity_ViewBinding(XMCartActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMCartActivity_ViewBinding(XMCartActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the root or the view has the wrong type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tb_cart, "field 'mToolBar'", XMToolbar.class);
    target.mCartList = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'mCartList'", RecyclerView.class);
    target.mSettlement = Utils.findRequiredViewAsType(source, R.id.settlement_view, "field 'mSettlement'", XMSettlementView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMCartActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mCartList = null;
    target.mSettlement = null;
  }
}
