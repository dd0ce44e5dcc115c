/*
 * Butter Knife binding for the blood pressure chart fragment. The constructor finds the line chart
 * and the date selector in the inflated view and writes them into the fragment's public fields.
 * unbind sets those fields back to null and may run only once.
 */
package com.fenravel.xmhealth.fragment.bloodpressure;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;

public class XMBloodPressureChartFragment_ViewBinding implements Unbinder {
  public XMBloodPressureChartFragment target;

  @UiThread
  public XMBloodPressureChartFragment_ViewBinding(XMBloodPressureChartFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMBloodPressureChartFragment target = this.target;
    // A second unbind finds target already null and fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mSelect = null;
  }
}
