/*
 * Connects H19BloodO2Fragment's view fields to the views under a given root and later releases
 * them. The constructor looks up each required id in source with a type check and assigns the
 * result to the target; unbind nulls the same fields and may run only once.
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

public class H19BloodO2Fragment_ViewBinding implements Unbinder {
  public H19BloodO2Fragment target;

  @UiThread
  public H19BloodO2Fragment_ViewBinding(H19BloodO2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class, and the
    // quoted field name appears in that error. Every field is therefore non-null once the
    // constructor returns.
    target.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.testView = Utils.findRequiredViewAsType(source, R.id.test_view, "field 'testView'", H19TestView.class);
    target.boHigh = Utils.findRequiredViewAsType(source, R.id.bo_high, "field 'boHigh'", TextView.class);
    target.boAverage = Utils.findRequiredViewAsType(source, R.id.bo_average, "field 'boAverage'", TextView.class);
    target.boLow = Utils.findRequiredViewAsType(source, R.id.bo_low, "field 'boLow'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields, so a second call fails the check and throws instead
    // of clearing twice. Afterwards the fragment's view fields are null, and view code such as a
    // late load callback must not run.
    H19BloodO2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelect = null;
    target.lineChart = null;
    target.testView = null;
    target.boHigh = null;
    target.boAverage = null;
    target.boLow = null;
    target.refresh = null;
  }
}
