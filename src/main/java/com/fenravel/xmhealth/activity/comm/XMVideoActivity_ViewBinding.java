/*
 * Binds the video RecyclerView and the swipe-refresh layout of XMVideoActivity by view id and sets
 * both back to null on unbind.
 */
package com.fenravel.xmhealth.activity.comm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

public class XMVideoActivity_ViewBinding implements Unbinder {
  public XMVideoActivity target;

  @UiThread
  public XMVideoActivity_ViewBinding(XMVideoActivity target) {
    // Searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMVideoActivity_ViewBinding(XMVideoActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has a different type.
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.m_refresh, "field 'mRefresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMVideoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
    target.mRefresh = null;
  }
}
