package com.fenravel.xmhealth.device.vica;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

/**
 * Binds and clears the list, toolbar and describe fields of the share manager screen. The lookup
 * starts at the decor view unless a source is passed, and unbind may run once.
 */
public class ViSharedManagerActivity_ViewBinding implements Unbinder {
  public ViSharedManagerActivity target;

  @UiThread
  public ViSharedManagerActivity_ViewBinding(ViSharedManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViSharedManagerActivity_ViewBinding(ViSharedManagerActivity target, View source) {
    this.target = target;

    // Throws if any of these ids is missing or has another view type, naming the field.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViSharedManagerActivity target = this.target;
    // A repeated unbind fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar = null;
    target.describe = null;
  }
}
