/*
 * Connects H19BloodPressureFragment's view fields to the views under a layout root and releases
 * them later. The constructor resolves each required id with a type check: the date selector, the
 * chart, the test view, six summary text views and the refresh layout. unbind nulls those same
 * fields and may run only once per binding.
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

public class H19BloodPressureFragment_ViewBinding implements Unbinder {
  public H19BloodPressureFragment target;

  @UiThread
  public H19BloodPressureFragment_ViewBinding(H19BloodPressureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is of another class, and its
    // message includes the quoted field name. Once the constructor returns, each bound field is
    // non-null.
    target.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.testView = Utils.findRequiredViewAsType(source, R.id.test_view, "field 'testView'", H19TestView.class);
    target.sHigh = Utils.findRequiredViewAsType(source, R.id.s_high, "field 'sHigh'", TextView.class);
    target.sAverage = Utils.findRequiredViewAsType(source, R.id.s_average, "field 'sAverage'", TextView.class);
    target.sLow = Utils.findRequiredViewAsType(source, R.id.s_low, "field 'sLow'", TextView.class);
    target.dHigh = Utils.findRequiredViewAsType(source, R.id.d_high, "field 'dHigh'", TextView.class);
    target.dAverage = Utils.findRequiredViewAsType(source, R.id.d_average, "field 'dAverage'", TextView.class);
    target.dLow = Utils.findRequiredViewAsType(source, R.id.d_low, "field 'dLow'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled first, so a repeated call fails
    // the null check and throws. After unbinding, all ten view fields are null, so no view code of
    // the fragment may run later.
    H19BloodPressureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelect = null;
    target.lineChart = null;
    target.testView = null;
    target.sHigh = null;
    target.sAverage = null;
    target.sLow = null;
    target.dHigh = null;
    target.dAverage = null;
    target.dLow = null;
    target.refresh = null;
  }
}
