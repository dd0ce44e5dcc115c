/*
 * Wires the heart-rate screen's views into an XMHeartRateActivity and clears them again. The
 * two-argument constructor looks each view up by id under a root view and assigns it to the
 * matching activity field. A missing view or one of the wrong type makes that lookup fail at once.
 * unbind later nulls the same eleven fields, and it may run only once per binding.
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
import com.fenravel.xmhealth.view.HeartRateReportView;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMHeartRateActivity_ViewBinding implements Unbinder {
  public XMHeartRateActivity activity;

  @UiThread
  public XMHeartRateActivity_ViewBinding(XMHeartRateActivity activity) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout. The layout must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMHeartRateActivity_ViewBinding(XMHeartRateActivity activity, View source) {
    this.activity = activity;

    // The quoted field text only appears in the exception raised when the id is absent or the view
    // is not of the requested class.
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'mToolBar'", XMToolbar.class);
    activity.mTabBar = Utils.findRequiredViewAsType(source, R.id.tab_heart_rate, "field 'mTabBar'", MagicIndicator.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_heart_rate, "field 'mViewPager'", ViewPager.class);
    activity.mHeartRateDetail = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_detail, "field 'mHeartRateDetail'", TextView.class);
    activity.mAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'mAverage'", TextView.class);
    activity.mLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mLow'", TextView.class);
    activity.mHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'mHigh'", TextView.class);
    activity.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    activity.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    activity.mReportView = Utils.findRequiredViewAsType(source, R.id.report_view, "field 'mReportView'", HeartRateReportView.class);
    activity.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHeartRateActivity activity = this.activity;
    // Clearing this.activity first makes a second unbind throw instead of silently running again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields drops the activity's references to the views, so they are not used after
    // the binding ends.
    activity.mToolBar = null;
    activity.mTabBar = null;
    activity.mViewPager = null;
    activity.mHeartRateDetail = null;
    activity.mAverage = null;
    activity.mLow = null;
    activity.mHigh = null;
    activity.mStatus = null;
    activity.mNews = null;
    activity.mReportView = null;
    activity.rootView = null;
  }
}
