/*
 * Binds the four @BindView fields of XMHomeStoreFragment to its inflated layout and clears them on
 * unbind(). bannerView and goodsAdapter are not touched here.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMHomeStoreFragment_ViewBinding implements Unbinder {
  public XMHomeStoreFragment target;

  @UiThread
  public XMHomeStoreFragment_ViewBinding(XMHomeStoreFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, so a layout without one of these ids fails at bind time.
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", StatusBarLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mStoreToolBar = Utils.findRequiredViewAsType(source, R.id.tb_store, "field 'mStoreToolBar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHomeStoreFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the four bound fields; the adapter and the other fields keep whatever they hold.
    target.mGoodsList = null;
    target.mRootView = null;
    target.mRefreshLayout = null;
    target.mStoreToolBar = null;
  }
}
