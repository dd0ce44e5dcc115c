/*
 * Fills H19TempFragment's seven view fields from the inflated root by id and clears them on
 * unbind.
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

public class H19TempFragment_ViewBinding implements Unbinder {
  public H19TempFragment fragment;

  @UiThread
  public H19TempFragment_ViewBinding(H19TempFragment fragment, View source) {
    this.fragment = fragment;
    fragment.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
    fragment.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    fragment.testView = Utils.findRequiredViewAsType(source, R.id.test_view, "field 'testView'", H19TestView.class);
    fragment.tempHigh = Utils.findRequiredViewAsType(source, R.id.temp_high, "field 'tempHigh'", TextView.class);
    fragment.tempAverage = Utils.findRequiredViewAsType(source, R.id.temp_average, "field 'tempAverage'", TextView.class);
    fragment.tempLow = Utils.findRequiredViewAsType(source, R.id.temp_low, "field 'tempLow'", TextView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The own reference is nulled before the fields, so a second unbind call throws
    // IllegalStateException here.
    H19TempFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Views are released so the fragment holds no destroyed views. Later access throws
    // NullPointerException until views are bound again.
    fragment.dateSelect = null;
    fragment.lineChart = null;
    fragment.testView = null;
    fragment.tempHigh = null;
    fragment.tempAverage = null;
    fragment.tempLow = null;
    fragment.refresh = null;
  }
}
