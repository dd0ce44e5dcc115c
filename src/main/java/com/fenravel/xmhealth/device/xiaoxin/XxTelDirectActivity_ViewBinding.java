/*
 * Binds XxTelDirectActivity's toolbar, contact list and refresh layout from the decor view or a
 * given root, and nulls them on unbind. No listeners are set here; the activity wires its own in
 * onCreate.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class XxTelDirectActivity_ViewBinding implements Unbinder {
  public XxTelDirectActivity target;

  @UiThread
  public XxTelDirectActivity_ViewBinding(XxTelDirectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxTelDirectActivity_ViewBinding(XxTelDirectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.telList = Utils.findRequiredViewAsType(source, R.id.tel_list, "field 'telList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XxTelDirectActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.telList = null;
    target.refresh = null;
  }
}
