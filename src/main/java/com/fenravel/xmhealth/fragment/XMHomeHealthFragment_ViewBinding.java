/*
 * Connects XMHomeHealthFragment's annotated fields to views under a given root and sends taps on
 * nine views to the fragment's onViewClicked(View). The constructor fills the fields and
 * listeners, and unbind clears them in the same groups. Each clickable view is also kept in a
 * field of this class, because the listener must be removed from that exact view later.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.HealthHRVView;
import com.fenravel.xmhealth.view.health.HealthHeartRateView;
import com.fenravel.xmhealth.view.health.HealthPressureView;
import com.fenravel.xmhealth.view.health.HealthSleepView;
import com.fenravel.xmhealth.view.health.HealthSportView;
import com.fenravel.xmhealth.view.health.HealthTempView;

/**
 * Only a (target, source) constructor exists here, so the caller must supply the inflated fragment
 * root.
 */
public class XMHomeHealthFragment_ViewBinding implements Unbinder {
  public XMHomeHealthFragment target;

  public View viewHealthSportView;

  public View viewHeart;

  public View viewHealthPressureView;

  public View viewSleep;

  public View viewHealthHRVView;

  public View viewHealthTempView;

  public View viewBloodo2View;

  public View viewHealthBloodPressureView;

  public View viewDoctor;

  @UiThread
  public XMHomeHealthFragment_ViewBinding(final XMHomeHealthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type, so a layout change surfaces here and not as a null field later.
    target.mHealthToolBar = Utils.findRequiredViewAsType(source, R.id.tb_health, "field 'mHealthToolBar'", XMToolbar.class);
    target.mHealthList = Utils.findRequiredViewAsType(source, R.id.rv_health_item, "field 'mHealthList'", RecyclerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.nullHealth, "field 'list'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mRootView'", StatusBarLinearLayout.class);
    target.sleepView = Utils.findRequiredViewAsType(source, R.id.healthSleepView, "field 'sleepView'", HealthSleepView.class);
    // The sport, pressure, HRV and temperature cards are both fields and click targets, so the
    // view is looked up once and then used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.healthSportView, "field 'sportView' and method 'onViewClicked'");
    target.sportView = Utils.castView(view, R.id.healthSportView, "field 'sportView'", HealthSportView.class);
    viewHealthSportView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-enables itself, so a
    // quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthPressureView, "field 'pressureView' and method 'onViewClicked'");
    target.pressureView = Utils.castView(view, R.id.healthPressureView, "field 'pressureView'", HealthPressureView.class);
    viewHealthPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The heart card is bound only as a field. Its taps come through the separate view_heart
    // target below.
    target.heartRateView = Utils.findRequiredViewAsType(source, R.id.healthHeartView, "field 'heartRateView'", HealthHeartRateView.class);
    view = Utils.findRequiredView(source, R.id.healthHRVView, "field 'hrvView' and method 'onViewClicked'");
    target.hrvView = Utils.castView(view, R.id.healthHRVView, "field 'hrvView'", HealthHRVView.class);
    viewHealthHRVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthTempView, "field 'tempView' and method 'onViewClicked'");
    target.tempView = Utils.castView(view, R.id.healthTempView, "field 'tempView'", HealthTempView.class);
    viewHealthTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The click-only targets are not fragment fields; these holders are their only references.
    view = Utils.findRequiredView(source, R.id.view_sleep, "method 'onViewClicked'");
    viewSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_heart, "method 'onViewClicked'");
    viewHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The blood oxygen and blood pressure views are bound only for clicks. The fragment's fields
    // for them are set in initView, not here.
    view = Utils.findRequiredView(source, R.id.bloodo2View, "method 'onViewClicked'");
    viewBloodo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthBloodPressureView, "method 'onViewClicked'");
    viewHealthBloodPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor, "method 'onViewClicked'");
    viewDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMHomeHealthFragment target = this.target;
    // As in the activity binding, a repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this class assigned are cleared, and the two fields the fragment sets with
    // findViewById keep their views.
    target.mHealthToolBar = null;
    target.mHealthList = null;
    target.list = null;
    target.mRootView = null;
    target.sleepView = null;
    target.sportView = null;
    target.pressureView = null;
    target.heartRateView = null;
    target.hrvView = null;
    target.tempView = null;

    // Each stored view loses its listener before its reference is dropped, so a detached view no
    // longer calls back into the fragment.
    viewHealthSportView.setOnClickListener(null);
    viewHealthSportView = null;
    viewHealthPressureView.setOnClickListener(null);
    viewHealthPressureView = null;
    viewHealthHRVView.setOnClickListener(null);
    viewHealthHRVView = null;
    viewHealthTempView.setOnClickListener(null);
    viewHealthTempView = null;
    viewSleep.setOnClickListener(null);
    viewSleep = null;
    viewHeart.setOnClickListener(null);
    viewHeart = null;
    viewBloodo2View.setOnClickListener(null);
    viewBloodo2View = null;
    viewHealthBloodPressureView.setOnClickListener(null);
    viewHealthBloodPressureView = null;
    viewDoctor.setOnClickListener(null);
    viewDoctor = null;
  }
}
