/*
 * Butter Knife binding for the heart rate line fragment. The constructor finds the line chart and
 * the date selector in the inflated view and stores them on the fragment. unbind clears both
 * fields and may be called only once.
 */
package com.fenravel.xmhealth.fragment.heartrate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;

public class XMHeartRateLineFragment_ViewBinding implements Unbinder {
  public XMHeartRateLineFragment target;

  @UiThread
  public XMHeartRateLineFragment_ViewBinding(XMHeartRateLineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHeartRateLineFragment target = this.target;
    // A repeated unbind sees the cleared target and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mSelect = null;
  }
}
