/*
 * Fills H19StepsFragment's six view fields from the inflated root by id and clears them on unbind.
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
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

public class H19StepsFragment_ViewBinding implements Unbinder {
  public H19StepsFragment fragment;

  @UiThread
  public H19StepsFragment_ViewBinding(H19StepsFragment fragment, View source) {
    this.fragment = fragment;
    fragment.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
    fragment.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    fragment.steps = Utils.findRequiredViewAsType(source, R.id.steps, "field 'steps'", TextView.class);
    fragment.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    fragment.cal = Utils.findRequiredViewAsType(source, R.id.cal, "field 'cal'", TextView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The own reference is cleared first, so unbinding twice hits this check and throws
    // IllegalStateException.
    H19StepsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // After this, any access to the fragment's views throws NullPointerException until a new
    // binding is made.
    fragment.dateSelect = null;
    fragment.lineChart = null;
    fragment.steps = null;
    fragment.distance = null;
    fragment.cal = null;
    fragment.refresh = null;
  }
}
