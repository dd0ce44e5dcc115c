/*
 * Fills XMMyIntegralActivity's annotated fields with views found by id and wires the give button's
 * click to onViewClicked. The constructor does every lookup at once from a root view. unbind
 * clears the fields and that listener again, and may run only once per binding.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMMyIntegralActivity_ViewBinding implements Unbinder {
  public XMMyIntegralActivity target;

  public View integralGiveView;

  @UiThread
  public XMMyIntegralActivity_ViewBinding(XMMyIntegralActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMMyIntegralActivity_ViewBinding(final XMMyIntegralActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must hold all six ids.
    target.mTbIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'mTbIntegral'", XMToolbar.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    // The give view is fetched untyped first so it can be cast into the field and also kept in
    // integralGiveView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_integral_give, "field 'mTvIntegralGive' and method 'onViewClicked'");
    target.mTvIntegralGive = Utils.castView(view, R.id.tv_integral_give, "field 'mTvIntegralGive'", TextView.class);
    integralGiveView = view;
    // A debouncing listener, so a burst of fast taps yields fewer calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabIntegral = Utils.findRequiredViewAsType(source, R.id.tab_integral, "field 'mTabIntegral'", MagicIndicator.class);
    target.mVpIntegralMission = Utils.findRequiredViewAsType(source, R.id.vp_integral_mission, "field 'mVpIntegralMission'", ViewPager.class);
    target.mMyIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_my_integral1, "field 'mMyIntegral1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMMyIntegralActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbIntegral = null;
    target.mTvIntegral = null;
    target.mTvIntegralGive = null;
    target.mTabIntegral = null;
    target.mVpIntegralMission = null;
    target.mMyIntegral1 = null;

    // Detaching the listener drops its hold on the activity through the captured target.
    integralGiveView.setOnClickListener(null);
    integralGiveView = null;
  }
}
