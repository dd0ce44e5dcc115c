/*
 * Fills H19HeartRateFragment's seven view fields from the inflated root by id and clears them
 * again on unbind.
 */
package com.fenravel.xmhealth.device.h19.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.device.h19.view.H19TestView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

public class H19HeartRateFragment_ViewBinding implements Unbinder {
  public H19HeartRateFragment fragment;

  @UiThread
  public H19HeartRateFragment_ViewBinding(H19HeartRateFragment fragment, View source) {
    this.fragment = fragment;
    fragment.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
    fragment.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    fragment.testView = Utils.findRequiredViewAsType(source, R.id.test_view, "field 'testView'", H19TestView.class);
    fragment.hrHigh = Utils.findRequiredViewAsType(source, R.id.hr_high, "field 'hrHigh'", TextView.class);
    fragment.hrAverage = Utils.findRequiredViewAsType(source, R.id.hr_average, "field 'hrAverage'", TextView.class);
    fragment.hrLow = Utils.findRequiredViewAsType(source, R.id.hr_low, "field 'hrLow'", TextView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The own reference is nulled before the fields, so a second unbind call hits the check and
    // throws IllegalStateException.
    H19HeartRateFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Nulling the fields drops the fragment's hold on the destroyed views. Any code that touches
    // them after unbind gets a NullPointerException.
    fragment.dateSelect = null;
    fragment.lineChart = null;
    fragment.testView = null;
    fragment.hrHigh = null;
    fragment.hrAverage = null;
    fragment.hrLow = null;
    fragment.refresh = null;
  }
}
