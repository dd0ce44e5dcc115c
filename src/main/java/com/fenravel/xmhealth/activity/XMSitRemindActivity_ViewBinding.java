/*
 * Butter Knife binding for XMSitRemindActivity. It assigns the toolbar, the switch item, the four
 * setting items and the seven weekday labels to the activity's fields. It also gives the eleven
 * clickable views a debouncing listener that forwards to onViewClicked. Each clickable view is
 * kept in a field of its own, so unbind can still remove the listeners after it has cleared the
 * activity's fields.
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

public class XMSitRemindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  public XMSitRemindActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; they are not read
   * anywhere else.
   */
  public View startTimeView;

  public View endTimeView;

  public View intervalView;

  public View minStepView;

  public View mondayView;

  public View tuesdayView;

  public View wednesdayView;

  public View thursdayView;

  public View fridayView;

  public View saturdayView;

  public View sundayView;

  @UiThread
  public XMSitRemindActivity_ViewBinding(XMSitRemindActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMSitRemindActivity_ViewBinding(final XMSitRemindActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar and switch item are only looked up and get no listener here;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.mRemind = Utils.findRequiredViewAsType(source, R.id.sit_remind, "field 'mRemind'", XMMyItemView.class);
    // Found and cast in two steps because this view is both stored in an activity field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", XMMyItemView.class);
    startTimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap does
    // not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the eleven listeners calls the same onViewClicked, which chooses its action by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", XMMyItemView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interval, "field 'interval' and method 'onViewClicked'");
    target.interval = Utils.castView(view, R.id.interval, "field 'interval'", XMMyItemView.class);
    intervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_step, "field 'minStep' and method 'onViewClicked'");
    target.minStep = Utils.castView(view, R.id.min_step, "field 'minStep'", XMMyItemView.class);
    minStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The weekday labels are bound here from Monday to Sunday; the activity builds its own
    // Sunday-first list in onCreate, so this order does not affect the bit positions.
    view = Utils.findRequiredView(source, R.id.tv_remind_monday, "field 'tvRemindMonday' and method 'onViewClicked'");
    target.tvRemindMonday = Utils.castView(view, R.id.tv_remind_monday, "field 'tvRemindMonday'", TextView.class);
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_tuesday, "field 'tvRemindTuesday' and method 'onViewClicked'");
    target.tvRemindTuesday = Utils.castView(view, R.id.tv_remind_tuesday, "field 'tvRemindTuesday'", TextView.class);
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_wednesday, "field 'tvRemindWednesday' and method 'onViewClicked'");
    target.tvRemindWednesday = Utils.castView(view, R.id.tv_remind_wednesday, "field 'tvRemindWednesday'", TextView.class);
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_thursday, "field 'tvRemindThursday' and method 'onViewClicked'");
    target.tvRemindThursday = Utils.castView(view, R.id.tv_remind_thursday, "field 'tvRemindThursday'", TextView.class);
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_friday, "field 'tvRemindFriday' and method 'onViewClicked'");
    target.tvRemindFriday = Utils.castView(view, R.id.tv_remind_friday, "field 'tvRemindFriday'", TextView.class);
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_saturday, "field 'tvRemindSaturday' and method 'onViewClicked'");
    target.tvRemindSaturday = Utils.castView(view, R.id.tv_remind_saturday, "field 'tvRemindSaturday'", TextView.class);
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last required lookup; if any id were missing from the layout, the constructor would
    // already have thrown before this point.
    view = Utils.findRequiredView(source, R.id.tv_remind_sunday, "field 'tvRemindSunday' and method 'onViewClicked'");
    target.tvRemindSunday = Utils.castView(view, R.id.tv_remind_sunday, "field 'tvRemindSunday'", TextView.class);
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMSitRemindActivity target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references are cleared first; the listeners are still removed afterwards
    // through the view fields held by this binding.
    target.mToolbar = null;
    target.mRemind = null;
    target.startTime = null;
    target.endTime = null;
    target.interval = null;
    target.minStep = null;
    target.tvRemindMonday = null;
    target.tvRemindTuesday = null;
    target.tvRemindWednesday = null;
    target.tvRemindThursday = null;
    target.tvRemindFriday = null;
    target.tvRemindSaturday = null;
    target.tvRemindSunday = null;

    // Each view field is non-null here, because the constructor either set it or threw.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    intervalView.setOnClickListener(null);
    intervalView = null;
    minStepView.setOnClickListener(null);
    minStepView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
    sundayView.setOnClickListener(null);
    sundayView = null;
  }
}
