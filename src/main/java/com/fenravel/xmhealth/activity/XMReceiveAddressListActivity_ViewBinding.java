/*
 * Looks up the address list's toolbar, RecyclerView and add button by id and stores them on the
 * activity; unbind clears the three fields and may run only once.
 */
package com.fenravel.xmhealth.activity;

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
 * Binds the address list's toolbar, list and add button.
 */
public class XMReceiveAddressListActivity_ViewBinding implements Unbinder {
  public XMReceiveAddressListActivity target;

  @UiThread
  public XMReceiveAddressListActivity_ViewBinding(XMReceiveAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMReceiveAddressListActivity_ViewBinding(XMReceiveAddressListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so a layout without
    // one of these ids fails here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_address, "field 'mToolbar'", XMToolbar.class);
    target.mAddresses = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mAddresses'", RecyclerView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMReceiveAddressListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddresses = null;
    target.mAdd = null;
  }
}
