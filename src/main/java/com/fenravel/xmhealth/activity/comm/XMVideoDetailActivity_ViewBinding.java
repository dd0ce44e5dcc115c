/*
 * Finds the video list RecyclerView in the given root view, which defaults to the window's decor
 * view, and stores it in the activity's field. unbind clears that field and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.fenravel.xmhealth.activity.comm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMVideoDetailActivity_ViewBinding implements Unbinder {
  public XMVideoDetailActivity target;

  @UiThread
  public XMVideoDetailActivity_ViewBinding(XMVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMVideoDetailActivity_ViewBinding(XMVideoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no view with this id.
    target.mVideoListView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoListView = null;
  }
}
