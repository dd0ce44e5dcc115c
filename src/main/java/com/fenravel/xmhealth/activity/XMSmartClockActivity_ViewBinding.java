/*
 * Binds the three views of XMSmartClockActivity by id and clears them again on unbind.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMSmartClockActivity_ViewBinding implements Unbinder {
  public XMSmartClockActivity target;

  @UiThread
  public XMSmartClockActivity_ViewBinding(XMSmartClockActivity target) {
    // Looks up views under the window's decor view, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMSmartClockActivity_ViewBinding(XMSmartClockActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.mClockList = Utils.findRequiredViewAsType(source, R.id.clock_list, "field 'mClockList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMSmartClockActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mClockList = null;
    target.mRefresh = null;
  }
}
