/*
 * Binds the heart-rate screen's views to fields on a ViHeartRateActivity and later releases them.
 * The one-argument constructor searches the activity's whole decor view, and the two-argument one
 * looks up each id under the given root. Every id must exist there with the stated type, or
 * binding fails at once. unbind nulls the same twelve fields and may run only once.
 */
package com.fenravel.xmhealth.device.vica;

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
import com.fenravel.xmhealth.view.HeartRateReportView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViHeartRateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it first so that a second unbind call finds null and throws.
   */
  public ViHeartRateActivity target;

  @UiThread
  public ViHeartRateActivity_ViewBinding(ViHeartRateActivity target) {
    // With no explicit root, the search covers the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViHeartRateActivity_ViewBinding(ViHeartRateActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message when the id is absent or has the
    // wrong type. tvHeartRate is filled with an XMToolbar, so the view at this id must be one.
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", XMToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_heart_rate, "field 'tabLayout'", MagicIndicator.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvHeartRateDetail = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_detail, "field 'tvHeartRateDetail'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.mReportView = Utils.findRequiredViewAsType(source, R.id.report_view, "field 'mReportView'", HeartRateReportView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViHeartRateActivity target = this.target;
    // A second unbind stops here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeartRate = null;
    target.tabLayout = null;
    target.mSelect = null;
    target.mLineChart = null;
    target.tvHeartRateDetail = null;
    target.tvAverage = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.mReportView = null;
    target.mStatus = null;
    target.mNews = null;
    target.rootView = null;
  }
}
