package com.fenravel.xmhealth.device.vica;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds and clears the tab bar and pager fields of the shared-device screen. The lookup starts at
 * the window's decor view unless a source is given.
 */
public class ViSharedDeviceActivity_ViewBinding implements Unbinder {
  public ViSharedDeviceActivity target;

  @UiThread
  public ViSharedDeviceActivity_ViewBinding(ViSharedDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViSharedDeviceActivity_ViewBinding(ViSharedDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type.
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mTabBar'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViSharedDeviceActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabBar = null;
    target.mViewPager = null;
  }
}
