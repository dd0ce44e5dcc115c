/*
 * Butter Knife binding for the heart rate bar chart fragment. The constructor finds the date
 * selector and the bar chart in the inflated view and assigns them to the fragment. unbind clears
 * both fields and may run only once.
 */
package com.fenravel.xmhealth.fragment.heartrate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;

public class XMHeartRateChartFragment_ViewBinding implements Unbinder {
  public XMHeartRateChartFragment target;

  @UiThread
  public XMHeartRateChartFragment_ViewBinding(XMHeartRateChartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHeartRateChartFragment target = this.target;
    // Calling unbind again hits this check, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelect = null;
    target.mBarChart = null;
  }
}
