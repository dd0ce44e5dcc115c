/*
 * Binds XMMyOrderActivity's tab bar and pager fields to views looked up by id; unbind sets both to
 * null again so the activity no longer holds them.
 */
package com.fenravel.xmhealth.activity.comm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMMyOrderActivity_ViewBinding implements Unbinder {
  public XMMyOrderActivity target;

  @UiThread
  public XMMyOrderActivity_ViewBinding(XMMyOrderActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMMyOrderActivity_ViewBinding(XMMyOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without tab_order fails here at bind time.
    target.mOrderTabbar = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mOrderTabbar'", MagicIndicator.class);
    target.mOrderVp = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mOrderVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMMyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTabbar = null;
    target.mOrderVp = null;
  }
}
