/*
 * Links the breath-rate activity's layout views to its public fields and clears them again. The
 * one-argument constructor looks them up in the activity's decor view. Each lookup is by id and
 * checked against the expected type, and unbind drops the target before nulling fields, so a
 * second unbind throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMBreathRateActivity_ViewBinding implements Unbinder {
  public XMBreathRateActivity target;

  @UiThread
  public XMBreathRateActivity_ViewBinding(XMBreathRateActivity target) {
    // Uses the window's root view, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMBreathRateActivity_ViewBinding(XMBreathRateActivity target, View source) {
    this.target = target;

    // The description string names the field when the view is missing or of the wrong type.
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", XMToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvHeartRateDetail = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_detail, "field 'tvHeartRateDetail'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMBreathRateActivity target = this.target;
    // A cleared target means unbind has already run; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer refers to the
    // activity.
    this.target = null;

    target.tvHeartRate = null;
    target.tabLayout = null;
    target.mSelect = null;
    target.mLineChart = null;
    target.tvHeartRateDetail = null;
    target.tvHigh = null;
    target.tvAverage = null;
    target.tvLow = null;
    target.mNews = null;
    target.rootView = null;
  }
}
