/*
 * Copies the list and refresh-layout views declared with @BindView from an inflated layout into
 * the fragment's public fields. unbind nulls those fields and the stored fragment, so a second
 * unbind call throws.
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

public class XMIntegralOrderFragment_ViewBinding implements Unbinder {
  public XMIntegralOrderFragment fragment;

  @UiThread
  public XMIntegralOrderFragment_ViewBinding(XMIntegralOrderFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing or the view is not of the requested class.
    fragment.mList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'mList'", RecyclerView.class);
    fragment.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralOrderFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mList = null;
    fragment.mRefresh = null;
  }
}
