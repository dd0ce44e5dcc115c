/*
 * Binds the pressure screen's views to its public fields and clears them again. The constructors
 * look up each view by id under a root view and assign it to the matching field, and unbind nulls
 * every field. A binding instance can be unbound once, since the second call finds its activity
 * reference already cleared.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMPressureActivity_ViewBinding implements Unbinder {
  /**
   * The bound screen; set by the constructor and set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  public XMPressureActivity activity;

  @UiThread
  public XMPressureActivity_ViewBinding(XMPressureActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMPressureActivity_ViewBinding(XMPressureActivity target, View source) {
    this.activity = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.relax = Utils.findRequiredViewAsType(source, R.id.relax, "field 'relax'", TextView.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", TextView.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", TextView.class);
    target.high = Utils.findRequiredViewAsType(source, R.id.high, "field 'high'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.pressureLevel = Utils.findRequiredViewAsType(source, R.id.pressure_level, "field 'pressureLevel'", ImageView.class);
    target.pressureLevelDes = Utils.findRequiredViewAsType(source, R.id.pressure_level_des, "field 'pressureLevelDes'", TextView.class);
    target.newsCard = Utils.findRequiredViewAsType(source, R.id.news_card, "field 'newsCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMPressureActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every view field is cleared so the binding holds no references to the views after unbinding.
    target.mToolbar = null;
    target.tabLayout = null;
    target.mSelect = null;
    target.mLineChart = null;
    target.tvAverage = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.mNews = null;
    target.rootView = null;
    target.mPieChart = null;
    target.relax = null;
    target.normal = null;
    target.middle = null;
    target.high = null;
    target.des = null;
    target.pressureLevel = null;
    target.pressureLevelDes = null;
    target.newsCard = null;
  }
}
