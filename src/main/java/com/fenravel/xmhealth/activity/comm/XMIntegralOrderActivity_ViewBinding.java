/*
 * Binds the tab strip and pager of XMIntegralOrderActivity by view id and sets both back to null
 * on unbind.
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

public class XMIntegralOrderActivity_ViewBinding implements Unbinder {
  public XMIntegralOrderActivity target;

  @UiThread
  public XMIntegralOrderActivity_ViewBinding(XMIntegralOrderActivity target) {
    // Looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMIntegralOrderActivity_ViewBinding(XMIntegralOrderActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type.
    target.mTabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'mTabOrder'", MagicIndicator.class);
    target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralOrderActivity target = this.target;
    // A second unbind throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabOrder = null;
    target.mVpOrder = null;
  }
}
