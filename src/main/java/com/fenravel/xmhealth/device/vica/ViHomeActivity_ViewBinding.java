/*
 * Binds ViHomeActivity's sixteen view fields and wires seven of those views to its onViewClicked
 * handler. Each clickable view is found, cast to its field type, kept in a view field of this
 * class and given a debouncing listener that forwards the click to the activity. Plain views are
 * only looked up and cast. unbind clears the activity's fields, then removes each stored listener,
 * and may run only once.
 */
package com.fenravel.xmhealth.device.vica;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.ViCircleRunView;
import com.fenravel.xmhealth.view.XMToolbar;

public class ViHomeActivity_ViewBinding implements Unbinder {
  public ViHomeActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity field has been nulled; the six
   * view fields below serve the same purpose.
   */
  public View viewSwitchView;

  public View viewTvHistoryB;

  public View viewArrow1;

  public View viewTvHistoryH;

  public View viewArrow2;

  public View viewInOut;

  public View viewAbnormal;

  @UiThread
  public ViHomeActivity_ViewBinding(ViHomeActivity target) {
    // With no explicit root, the search covers the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViHomeActivity_ViewBinding(final ViHomeActivity target, View source) {
    // target is final so that the anonymous listeners can call onViewClicked on it.
    this.target = target;

    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    // One local variable is reused for each clickable view in turn.
    View view;
    // findRequiredView throws at once if the id is absent, naming the field and method in the
    // message. castView then fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.switch_view, "field 'switchView' and method 'onViewClicked'");
    target.switchView = Utils.castView(view, R.id.switch_view, "field 'switchView'", Button.class);
    viewSwitchView = view;
    // DebouncingOnClickListener drops a click that comes right after another. doClick then passes
    // the view on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.circulView = Utils.findRequiredViewAsType(source, R.id.circul_view, "field 'circulView'", ViCircleRunView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history_b, "field 'tvHistoryB' and method 'onViewClicked'");
    target.tvHistoryB = Utils.castView(view, R.id.tv_history_b, "field 'tvHistoryB'", TextView.class);
    viewTvHistoryB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow1, "field 'arrow1' and method 'onViewClicked'");
    target.arrow1 = Utils.castView(view, R.id.arrow1, "field 'arrow1'", ImageView.class);
    viewArrow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.breathRate = Utils.findRequiredViewAsType(source, R.id.breath_rate, "field 'breathRate'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_history_h, "field 'tvHistoryH' and method 'onViewClicked'");
    target.tvHistoryH = Utils.castView(view, R.id.tv_history_h, "field 'tvHistoryH'", TextView.class);
    viewTvHistoryH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow2, "field 'arrow2' and method 'onViewClicked'");
    target.arrow2 = Utils.castView(view, R.id.arrow2, "field 'arrow2'", ImageView.class);
    viewArrow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.heartRate = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'heartRate'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.in_out, "field 'inOut' and method 'onViewClicked'");
    target.inOut = Utils.castView(view, R.id.in_out, "field 'inOut'", Button.class);
    viewInOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.abnormal, "field 'abnormal' and method 'onViewClicked'");
    target.abnormal = Utils.castView(view, R.id.abnormal, "field 'abnormal'", Button.class);
    viewAbnormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViHomeActivity target = this.target;
    // Nulling target first makes any second unbind throw here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action = null;
    target.switchView = null;
    target.circulView = null;
    target.body = null;
    target.status = null;
    target.des = null;
    target.tvHistoryB = null;
    target.arrow1 = null;
    target.breathRate = null;
    target.tvHistoryH = null;
    target.arrow2 = null;
    target.heartRate = null;
    target.inOut = null;
    target.abnormal = null;
    target.toolbar = null;
    target.rootView = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // above. Each removal drops the listener's reference to the activity.
    viewSwitchView.setOnClickListener(null);
    viewSwitchView = null;
    viewTvHistoryB.setOnClickListener(null);
    viewTvHistoryB = null;
    viewArrow1.setOnClickListener(null);
    viewArrow1 = null;
    viewTvHistoryH.setOnClickListener(null);
    viewTvHistoryH = null;
    viewArrow2.setOnClickListener(null);
    viewArrow2 = null;
    viewInOut.setOnClickListener(null);
    viewInOut = null;
    viewAbnormal.setOnClickListener(null);
    viewAbnormal = null;
  }
}
