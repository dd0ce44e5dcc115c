/*
 * Looks up the blood-pressure screen's toolbar, tab bar, pager, reading text, time text, news list
 * and root layout by id and stores them in the activity's fields, each cast to its field type. No
 * click listeners are set here, so unbind only has to clear those fields. unbind nulls target
 * first and throws if it is called again.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMBloodPressureActivity_ViewBinding implements Unbinder {
  public XMBloodPressureActivity target;

  @UiThread
  public XMBloodPressureActivity_ViewBinding(XMBloodPressureActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMBloodPressureActivity_ViewBinding(XMBloodPressureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // error names the field using the description string.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_blood_pressure, "field 'mToolbar'", XMToolbar.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.tab_blood_pressure, "field 'mTabBar'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pressure_type, "field 'mViewPager'", ViewPager.class);
    target.mPressure = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure, "field 'mPressure'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMBloodPressureActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabBar = null;
    target.mViewPager = null;
    target.mPressure = null;
    target.mTime = null;
    target.mNews = null;
    target.rootView = null;
  }
}
