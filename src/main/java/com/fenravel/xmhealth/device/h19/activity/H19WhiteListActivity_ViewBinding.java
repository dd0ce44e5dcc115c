/*
 * Looks up H19WhiteListActivity's toolbar, phone-number list and pull-to-refresh layout inside a
 * root view and stores them in the activity's fields. unbind later clears those fields and the
 * binding's own reference, and it may run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class H19WhiteListActivity_ViewBinding implements Unbinder {
  public H19WhiteListActivity target;

  @UiThread
  public H19WhiteListActivity_ViewBinding(H19WhiteListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already
    // contain these ids, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H19WhiteListActivity_ViewBinding(H19WhiteListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.telList = Utils.findRequiredViewAsType(source, R.id.tel_list, "field 'telList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H19WhiteListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.telList = null;
    target.refresh = null;
  }
}
