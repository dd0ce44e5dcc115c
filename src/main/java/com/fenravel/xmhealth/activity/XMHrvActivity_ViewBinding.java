/*
 * Binds XMHrvActivity's view fields to views with matching ids in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches a given root view. The quoted field names are used only in the error raised when a
 * required view is missing or has the wrong type. unbind nulls every field the constructor set and
 * may run only once.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.HRVReportView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMHrvActivity_ViewBinding implements Unbinder {
  public XMHrvActivity target;

  @UiThread
  public XMHrvActivity_ViewBinding(XMHrvActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMHrvActivity_ViewBinding(XMHrvActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong view type throws right away instead of
    // leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.reportView = Utils.findRequiredViewAsType(source, R.id.report_view, "field 'reportView'", HRVReportView.class);
    target.hrvDes = Utils.findRequiredViewAsType(source, R.id.hrv_des, "field 'hrvDes'", TextView.class);
    target.newsCard = Utils.findRequiredViewAsType(source, R.id.news_card, "field 'newsCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHrvActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds on to the activity.
    this.target = null;

    target.mToolbar = null;
    target.tabLayout = null;
    target.mSelect = null;
    target.mLineChart = null;
    target.tvAverage = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.mNews = null;
    target.rootView = null;
    target.reportView = null;
    target.hrvDes = null;
    target.newsCard = null;
  }
}
