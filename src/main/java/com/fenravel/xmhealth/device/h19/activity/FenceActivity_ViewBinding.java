/*
 * Binds the two views FenceActivity declares with @BindView. The constructor looks up fence_list
 * and toolbar under the given root view, which is the window decor view by default, and fails if
 * either is missing or of another type. unbind clears both fields again and may run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class FenceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  public FenceActivity target;

  @UiThread
  public FenceActivity_ViewBinding(FenceActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenceActivity_ViewBinding(FenceActivity target, View source) {
    this.target = target;

    target.fenceList = Utils.findRequiredViewAsType(source, R.id.fence_list, "field 'fenceList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fenceList = null;
    target.toolbar = null;
  }
}
