/*
 * Butter Knife binding for the points detail list fragment. The constructor finds the RecyclerView
 * and the SwipeRefreshLayout in the inflated view and assigns them before initView uses them.
 * unbind sets both fields back to null and may run only once per binding.
 */
package com.fenravel.xmhealth.fragment.integraldetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMBaseIntegralDetailFragment_ViewBinding implements Unbinder {
  public XMBaseIntegralDetailFragment target;

  @UiThread
  public XMBaseIntegralDetailFragment_ViewBinding(XMBaseIntegralDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted text names the field in that error.
    target.mIntegralDetailRv = Utils.findRequiredViewAsType(source, R.id.rv_integral_detail, "field 'mIntegralDetailRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMBaseIntegralDetailFragment target = this.target;
    // A second unbind finds target already null and throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegralDetailRv = null;
    target.mRefreshLayout = null;
  }
}
