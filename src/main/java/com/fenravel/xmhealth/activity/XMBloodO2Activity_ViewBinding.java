/*
 * Binds the activity's view fields to views in its layout and later clears them. The one-argument
 * constructor uses the window's decor view as the root and delegates to the two-argument
 * constructor. That constructor looks up each id and assigns the matching field, failing if a
 * required view is missing or has the wrong type. unbind nulls every field and the target, so a
 * second call throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.BloodO2ReportView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMBloodO2Activity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind clears it, and its null value marks the binding as already released.
   */
  public XMBloodO2Activity target;

  @UiThread
  public XMBloodO2Activity_ViewBinding(XMBloodO2Activity target) {
    // The decor view is the top of the window's hierarchy, so every id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMBloodO2Activity_ViewBinding(XMBloodO2Activity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.mDateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mDateSelect'", XMDateSelectView.class);
    target.mWaveProgress = Utils.findRequiredViewAsType(source, R.id.wave_progress, "field 'mWaveProgress'", XMWaveView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.sleepAdvice = Utils.findRequiredViewAsType(source, R.id.sleep_advice, "field 'sleepAdvice'", TextView.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.reportView = Utils.findRequiredViewAsType(source, R.id.report_view, "field 'reportView'", BloodO2ReportView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMBloodO2Activity target = this.target;
    // A second call finds the target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the references to the views; the activity must not use them after
    // this point.
    target.mToolbar = null;
    target.mDateSelect = null;
    target.mWaveProgress = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.sleepAdvice = null;
    target.mNews = null;
    target.rootView = null;
    target.scrollView = null;
    target.mLineChart = null;
    target.tabLayout = null;
    target.tvAvg = null;
    target.reportView = null;
  }
}
