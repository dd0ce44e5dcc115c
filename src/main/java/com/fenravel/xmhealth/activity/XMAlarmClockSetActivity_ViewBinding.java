/*
 * Connects the alarm edit screen's views to the activity's public fields and routes their taps to
 * onViewClicked. The two-argument constructor finds each view under a root view, checks its type
 * and stores it on the target. It also keeps its own reference to each clickable view and attaches
 * a DebouncingOnClickListener that forwards the tap. The toolbar is only looked up and gets no
 * listener. unbind reverses this: it drops the target, nulls its view fields and detaches each
 * stored listener, and a second call throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMAlarmClockSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind; a second call sees null and throws IllegalStateException.
   */
  public XMAlarmClockSetActivity target;

  /**
   * This and the following View fields each keep one clickable view found in the constructor, so
   * unbind can still remove its listener after the activity's own fields are nulled.
   */
  public View view2131363252;

  public View view2131363430;

  public View view2131363434;

  public View view2131363435;

  public View view2131363433;

  public View view2131363429;

  public View view2131363431;

  public View view2131363432;

  public View view2131362088;

  @UiThread
  public XMAlarmClockSetActivity_ViewBinding(XMAlarmClockSetActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMAlarmClockSetActivity_ViewBinding(final XMAlarmClockSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, using the description string in
    // its message, and castView does the same when the view is not of the given class. The same
    // find, store and listen steps repeat for each of the nine clickable views.
    view = Utils.findRequiredView(source, R.id.time_choose, "field 'timeChoose' and method 'onViewClicked'");
    target.timeChoose = Utils.castView(view, R.id.time_choose, "field 'timeChoose'", XMMyItemView.class);
    view2131363252 = view;
    // The debouncing listener ignores further taps until its re-enable step runs, then passes the
    // tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_monday, "field 'tvRemindMonday' and method 'onViewClicked'");
    target.tvRemindMonday = Utils.castView(view, R.id.tv_remind_monday, "field 'tvRemindMonday'", TextView.class);
    view2131363430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_tuesday, "field 'tvRemindTuesday' and method 'onViewClicked'");
    target.tvRemindTuesday = Utils.castView(view, R.id.tv_remind_tuesday, "field 'tvRemindTuesday'", TextView.class);
    view2131363434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_wednesday, "field 'tvRemindWednesday' and method 'onViewClicked'");
    target.tvRemindWednesday = Utils.castView(view, R.id.tv_remind_wednesday, "field 'tvRemindWednesday'", TextView.class);
    view2131363435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_thursday, "field 'tvRemindThursday' and method 'onViewClicked'");
    target.tvRemindThursday = Utils.castView(view, R.id.tv_remind_thursday, "field 'tvRemindThursday'", TextView.class);
    view2131363433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_friday, "field 'tvRemindFriday' and method 'onViewClicked'");
    target.tvRemindFriday = Utils.castView(view, R.id.tv_remind_friday, "field 'tvRemindFriday'", TextView.class);
    view2131363429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_saturday, "field 'tvRemindSaturday' and method 'onViewClicked'");
    target.tvRemindSaturday = Utils.castView(view, R.id.tv_remind_saturday, "field 'tvRemindSaturday'", TextView.class);
    view2131363431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_sunday, "field 'tvRemindSunday' and method 'onViewClicked'");
    target.tvRemindSunday = Utils.castView(view, R.id.tv_remind_sunday, "field 'tvRemindSunday'", TextView.class);
    view2131363432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_type, "field 'clockType' and method 'onViewClicked'");
    target.clockType = Utils.castView(view, R.id.clock_type, "field 'clockType'", XMMyItemView.class);
    view2131362088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar gets no listener here, and its right-text tap is set in the activity's onCreate
    // through setOnClickRightTv. It is not among the stored views unbind detaches.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMAlarmClockSetActivity target = this.target;
    // The target is taken and cleared before any field is touched, so only the first unbind does
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeChoose = null;
    target.tvRemindMonday = null;
    target.tvRemindTuesday = null;
    target.tvRemindWednesday = null;
    target.tvRemindThursday = null;
    target.tvRemindFriday = null;
    target.tvRemindSaturday = null;
    target.tvRemindSunday = null;
    target.clockType = null;
    target.mToolbar = null;

    // Each anonymous listener holds the target activity, so detaching it releases that reference;
    // each stored view is then nulled.
    view2131363252.setOnClickListener(null);
    view2131363252 = null;
    view2131363430.setOnClickListener(null);
    view2131363430 = null;
    view2131363434.setOnClickListener(null);
    view2131363434 = null;
    view2131363435.setOnClickListener(null);
    view2131363435 = null;
    view2131363433.setOnClickListener(null);
    view2131363433 = null;
    view2131363429.setOnClickListener(null);
    view2131363429 = null;
    view2131363431.setOnClickListener(null);
    view2131363431 = null;
    view2131363432.setOnClickListener(null);
    view2131363432 = null;
    view2131362088.setOnClickListener(null);
    view2131362088 = null;
  }
}
