/*
 * Binds seven views of XMHomePageFragment's layout straight into its fields and clears them again
 * in unbind(). No click listeners are attached here, so unbind only has fields to null.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.banner.XMBannerView;

public class XMHomePageFragment_ViewBinding implements Unbinder {
  public XMHomePageFragment target;

  @UiThread
  public XMHomePageFragment_ViewBinding(XMHomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check. It throws
    // IllegalStateException naming the field when the id is missing or the view has another class.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mUserIcon'", XMCircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'mBanner'", XMBannerView.class);
    target.mDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'mDeviceCount'", TextView.class);
    target.mDevices = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'mDevices'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", StatusBarLinearLayout.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHomePageFragment target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding the views. Any field bound in the
    // constructor needs a matching line here.
    target.mUserIcon = null;
    target.mName = null;
    target.mBanner = null;
    target.mDeviceCount = null;
    target.mDevices = null;
    target.mRootView = null;
    target.mNews = null;
  }
}
