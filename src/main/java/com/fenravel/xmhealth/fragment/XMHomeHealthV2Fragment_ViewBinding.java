/*
 * Copies the three views the fragment declares with @BindView from an inflated layout into its
 * public fields, and clears them again. The constructor looks up each view by id, and unbind nulls
 * both the fields and the stored fragment reference.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMHomeHealthV2Fragment_ViewBinding implements Unbinder {
  public XMHomeHealthV2Fragment fragment;

  @UiThread
  public XMHomeHealthV2Fragment_ViewBinding(XMHomeHealthV2Fragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted field name appears in that error message.
    fragment.mHealthToolBar = Utils.findRequiredViewAsType(source, R.id.tb_health, "field 'mHealthToolBar'", XMToolbar.class);
    fragment.mHealthList = Utils.findRequiredViewAsType(source, R.id.rv_health_item, "field 'mHealthList'", RecyclerView.class);
    fragment.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", StatusBarLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHomeHealthV2Fragment fragment = this.fragment;
    // Because the reference is nulled just below, a second unbind call fails here instead of
    // silently succeeding.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mHealthToolBar = null;
    fragment.mHealthList = null;
    fragment.mRootView = null;
  }
}
