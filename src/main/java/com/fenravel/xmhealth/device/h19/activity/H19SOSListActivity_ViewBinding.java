/*
 * Finds the list screen's toolbar and RecyclerView by id and assigns them to the activity. unbind
 * sets them to null and throws if called again. No click listeners are attached here because the
 * activity wires its clicks itself.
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

public class H19SOSListActivity_ViewBinding implements Unbinder {
  public H19SOSListActivity target;

  @UiThread
  public H19SOSListActivity_ViewBinding(H19SOSListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H19SOSListActivity_ViewBinding(H19SOSListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", XMToolbar.class);
    target.mSosList = Utils.findRequiredViewAsType(source, R.id.m_sos_list, "field 'mSosList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H19SOSListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSosList = null;
  }
}
