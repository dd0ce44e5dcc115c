/*
 * Connects the home screen's views to its fields, and undoes this on unbind. Twelve views are
 * found, cast to ImageView, TextView or IndexItemLayout, stored in the activity and given a
 * debouncing click listener that forwards to onViewClicked. Six more, toolbar, mIvBattery,
 * mTvBattery, bottomSheet, mUnreadMsg and calibration, are only looked up and stored, with no
 * listener. The twelve clickable views are also kept here, so unbind can detach their listeners
 * after clearing all eighteen activity fields.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.device.h19.view.IndexItemLayout;
import com.fenravel.xmhealth.view.XMToolbar;

public class H19HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on null to refuse a second call.
   */
  public H19HomeActivity target;

  /**
   * One kept view per clickable field, in binding order; unbind nulls each one after removing its
   * listener.
   */
  public View locationView;
  public View trackView;
  public View fenceView;
  public View messageView;
  public View callView;
  public View hrView;
  public View bpView;
  public View stepView;
  public View sleepView;
  public View tempView;
  public View boView;
  public View bsView;
  /**
   * Searches the whole decor view of the activity's window for the ids.
   */
  @UiThread
  public H19HomeActivity_ViewBinding(H19HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H19HomeActivity_ViewBinding(final H19HomeActivity h19HomeActivity, View source) {
    this.target = h19HomeActivity;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, and
    // castView throws if the found view is not an ImageView. A layout mismatch therefore fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    h19HomeActivity.location = Utils.castView(view, R.id.location, "field 'location'", ImageView.class);
    locationView = view;
    // The listener is set through the local view, which is the object just stored in locationView;
    // each block below reassigns view before using it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track, "field 'track' and method 'onViewClicked'");
    h19HomeActivity.track = Utils.castView(view, R.id.track, "field 'track'", TextView.class);
    trackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence, "field 'fence' and method 'onViewClicked'");
    h19HomeActivity.fence = Utils.castView(view, R.id.fence, "field 'fence'", TextView.class);
    fenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    h19HomeActivity.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    h19HomeActivity.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call. They are not kept here, since
    // unbind has no listener to detach from them.
    h19HomeActivity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    h19HomeActivity.mIvBattery = Utils.findRequiredViewAsType(source, R.id.m_iv_battery, "field 'mIvBattery'", ImageView.class);
    h19HomeActivity.mTvBattery = Utils.findRequiredViewAsType(source, R.id.m_tv_battery, "field 'mTvBattery'", TextView.class);
    // The seven IndexItemLayout fields, mHr through mBs, all forward to the single onViewClicked
    // method along with the clicked view.
    view = Utils.findRequiredView(source, R.id.m_hr, "field 'mHr' and method 'onViewClicked'");
    h19HomeActivity.mHr = Utils.castView(view, R.id.m_hr, "field 'mHr'", IndexItemLayout.class);
    hrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_bp, "field 'mBp' and method 'onViewClicked'");
    h19HomeActivity.mBp = Utils.castView(view, R.id.m_bp, "field 'mBp'", IndexItemLayout.class);
    bpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_step, "field 'mStep' and method 'onViewClicked'");
    h19HomeActivity.mStep = Utils.castView(view, R.id.m_step, "field 'mStep'", IndexItemLayout.class);
    stepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sleep, "field 'mSleep' and method 'onViewClicked'");
    h19HomeActivity.mSleep = Utils.castView(view, R.id.m_sleep, "field 'mSleep'", IndexItemLayout.class);
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_temp, "field 'mTemp' and method 'onViewClicked'");
    h19HomeActivity.mTemp = Utils.castView(view, R.id.m_temp, "field 'mTemp'", IndexItemLayout.class);
    tempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_bo, "field 'mBo' and method 'onViewClicked'");
    h19HomeActivity.mBo = Utils.castView(view, R.id.m_bo, "field 'mBo'", IndexItemLayout.class);
    boView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_bs, "field 'mBs' and method 'onViewClicked'");
    h19HomeActivity.mBs = Utils.castView(view, R.id.m_bs, "field 'mBs'", IndexItemLayout.class);
    bsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        h19HomeActivity.onViewClicked(p0);
      }
    });
    // bottomSheet is cast to RelativeLayout; a different type at that id makes this call throw.
    h19HomeActivity.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    h19HomeActivity.mUnreadMsg = Utils.findRequiredViewAsType(source, R.id.unread_msg, "field 'mUnreadMsg'", TextView.class);
    h19HomeActivity.calibration = Utils.findRequiredViewAsType(source, R.id.calibration, "field 'calibration'", TextView.class);
  }

  /**
   * Throws on a second call, because the first call sets target to null before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    H19HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are cleared, clickable or not, so the activity
    // keeps no view references after unbinding.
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
    target.bottomSheet = null;
    target.mUnreadMsg = null;
    target.calibration = null;

    // Only the twelve kept views have listeners to remove; detaching them drops the listeners'
    // hold on the activity.
    locationView.setOnClickListener(null);
    locationView = null;
    trackView.setOnClickListener(null);
    trackView = null;
    fenceView.setOnClickListener(null);
    fenceView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    callView.setOnClickListener(null);
    callView = null;
    hrView.setOnClickListener(null);
    hrView = null;
    bpView.setOnClickListener(null);
    bpView = null;
    stepView.setOnClickListener(null);
    stepView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    tempView.setOnClickListener(null);
    tempView = null;
    boView.setOnClickListener(null);
    boView = null;
    bsView.setOnClickListener(null);
    bsView = null;
  }
}
