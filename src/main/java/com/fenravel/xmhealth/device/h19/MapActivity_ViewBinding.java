/*
 * Connects MapActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view and assigns it to the activity's public field; for the twelve clickable views it
 * also installs a listener that forwards to onViewClicked. It keeps those twelve views in its own
 * fields so that unbind can later clear the activity's fields and the listeners. unbind may run
 * only once.
 */
package com.fenravel.xmhealth.device.h19;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.device.h19.view.IndexItemLayout;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMToolbar;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public MapActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the view fields below serve the
   * same purpose.
   */
  public View viewLocation;

  public View viewFence;

  public View viewTrack;

  public View viewMessage;

  public View viewCall;

  public View viewHr;

  public View viewBp;

  public View viewStep;

  public View viewSleep;

  public View viewTemp;

  public View viewBo;

  public View viewBs;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // missing from the layout, so a layout lacking any of these views fails at binding time. The
    // description string only feeds that message.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    // castView throws if the view is not the expected class, again naming the field in the
    // message.
    target.location = Utils.castView(view, R.id.location, "field 'location'", ImageView.class);
    viewLocation = view;
    // DebouncingOnClickListener ignores further clicks, from any debounced view, until a reset
    // posted after the first click has run, so one quick double tap can't open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.track, "field 'track' and method 'onViewClicked'");
    target.track = Utils.castView(view, R.id.track, "field 'track'", TextView.class);
    viewTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence, "field 'fence' and method 'onViewClicked'");
    target.fence = Utils.castView(view, R.id.fence, "field 'fence'", TextView.class);
    viewFence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar, battery views and refresh layout are bound without click listeners; the
    // activity sets up their behaviour itself.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.m_iv_battery, "field 'mIvBattery'", ImageView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.m_tv_battery, "field 'mTvBattery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_hr, "field 'mHr' and method 'onViewClicked'");
    target.mHr = Utils.castView(view, R.id.m_hr, "field 'mHr'", IndexItemLayout.class);
    viewHr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_bp, "field 'mBp' and method 'onViewClicked'");
    target.mBp = Utils.castView(view, R.id.m_bp, "field 'mBp'", IndexItemLayout.class);
    viewBp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_step, "field 'mStep' and method 'onViewClicked'");
    target.mStep = Utils.castView(view, R.id.m_step, "field 'mStep'", IndexItemLayout.class);
    viewStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sleep tile gets a listener too, so its taps reach onViewClicked like those of the other
    // tiles.
    view = Utils.findRequiredView(source, R.id.m_sleep, "field 'mSleep' and method 'onViewClicked'");
    target.mSleep = Utils.castView(view, R.id.m_sleep, "field 'mSleep'", IndexItemLayout.class);
    viewSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_temp, "field 'mTemp' and method 'onViewClicked'");
    target.mTemp = Utils.castView(view, R.id.m_temp, "field 'mTemp'", IndexItemLayout.class);
    viewTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_bo, "field 'mBo' and method 'onViewClicked'");
    target.mBo = Utils.castView(view, R.id.m_bo, "field 'mBo'", IndexItemLayout.class);
    viewBo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_bs, "field 'mBs' and method 'onViewClicked'");
    target.mBs = Utils.castView(view, R.id.m_bs, "field 'mBs'", IndexItemLayout.class);
    viewBs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; mapView and baiduMap are
    // not handled here.
    target.location = null;
    target.track = null;
    target.fence = null;
    target.message = null;
    target.call = null;
    target.toolbar = null;
    target.mIvBattery = null;
    target.mTvBattery = null;
    target.mHr = null;
    target.mBp = null;
    target.mStep = null;
    target.mSleep = null;
    target.mTemp = null;
    target.mBo = null;
    target.mBs = null;
    target.refresh = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewTrack.setOnClickListener(null);
    viewTrack = null;
    viewFence.setOnClickListener(null);
    viewFence = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewHr.setOnClickListener(null);
    viewHr = null;
    viewBp.setOnClickListener(null);
    viewBp = null;
    viewStep.setOnClickListener(null);
    viewStep = null;
    viewSleep.setOnClickListener(null);
    viewSleep = null;
    viewTemp.setOnClickListener(null);
    viewTemp = null;
    viewBo.setOnClickListener(null);
    viewBo = null;
    viewBs.setOnClickListener(null);
    viewBs = null;
  }
}
