/*
 * Binds the views of an SBHomeActivity layout into the activity's fields and clears them again.
 * The one-argument constructor searches under the window's decor view. The two-argument one
 * resolves each id in source, checks its type and assigns it, then loads the sleep detail label
 * array from resources. unbind may be called only once; after it, this binding holds no target.
 */
package com.fenravel.xmhealth.device.sleepband;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.SleepView2;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;

public class SBHomeActivity_ViewBinding implements Unbinder {
  public SBHomeActivity target;

  @UiThread
  public SBHomeActivity_ViewBinding(SBHomeActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SBHomeActivity_ViewBinding(SBHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so the layout has to contain every id below.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.dateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'dateSelect'", XMDateSelectView.class);
    target.waveProgress = Utils.findRequiredViewAsType(source, R.id.wave_progress, "field 'waveProgress'", XMWaveView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.sleepView = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleepView'", SleepView2.class);
    target.mTurnOverChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mTurnOverChart'", BarChart.class);
    target.hrChart = Utils.findRequiredViewAsType(source, R.id.hr_chart, "field 'hrChart'", LineChart.class);
    target.brChart = Utils.findRequiredViewAsType(source, R.id.br_chart, "field 'brChart'", LineChart.class);
    target.timeChoose = Utils.findRequiredViewAsType(source, R.id.time_choose, "field 'timeChoose'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The label array is read from the resources of the source view's context; it is a plain
    // resource, not a view.
    target.sleepDetailLabels = res.getStringArray(R.array.sleep_detailLimit_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    SBHomeActivity target = this.target;
    // A second unbind fails here rather than writing to an activity whose bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; sleepDetailLabels stays on the activity.
    target.toolbar = null;
    target.dateSelect = null;
    target.waveProgress = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.sleepView = null;
    target.mTurnOverChart = null;
    target.hrChart = null;
    target.brChart = null;
    target.timeChoose = null;
  }
}
