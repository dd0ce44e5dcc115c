/*
 * Binds XMOrderDetailView's goods RecyclerView and its two price texts by id from source, and
 * nulls them in unbind; a missing or wrongly typed view makes the constructor throw.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMOrderDetailView_ViewBinding implements Unbinder {
  public XMOrderDetailView target;

  /**
   * Convenience form that uses the view itself as the search root, the same as passing it twice.
   */
  @UiThread
  public XMOrderDetailView_ViewBinding(XMOrderDetailView target) {
    this(target, target);
  }

  @UiThread
  public XMOrderDetailView_ViewBinding(XMOrderDetailView target, View source) {
    this.target = target;

    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.goods_total_price, "field 'mGoodsTotalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMOrderDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsList = null;
    target.mGoodsPrice = null;
    target.mGoodsTotalPrice = null;
  }
}
