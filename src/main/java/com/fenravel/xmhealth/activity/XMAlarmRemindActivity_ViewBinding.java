/*
 * Binds the three row views of the reminder menu to the activity's fields and forwards their taps
 * to onViewClicked through debouncing listeners. It keeps its own reference to each row so unbind
 * can detach the listener later. unbind clears the target first, nulls the three fields, then
 * removes each listener, and a second call throws IllegalStateException.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;

public class XMAlarmRemindActivity_ViewBinding implements Unbinder {
  public XMAlarmRemindActivity target;

  /**
   * These three fields hold the same views as the activity's row fields, so unbind still reaches
   * them after the activity's fields are nulled.
   */
  public View view2131363046;

  public View view2131363045;

  public View view2131363021;

  @UiThread
  public XMAlarmRemindActivity_ViewBinding(XMAlarmRemindActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMAlarmRemindActivity_ViewBinding(final XMAlarmRemindActivity target, View source) {
    this.target = target;

    View view;
    // Each row must exist under source and be an XMMyItemView, or findRequiredView or castView
    // throws with the given description.
    view = Utils.findRequiredView(source, R.id.smart_notification, "field 'mSmartNotification' and method 'onViewClicked'");
    target.mSmartNotification = Utils.castView(view, R.id.smart_notification, "field 'mSmartNotification'", XMMyItemView.class);
    view2131363046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_clock, "field 'mSmartClock' and method 'onViewClicked'");
    target.mSmartClock = Utils.castView(view, R.id.smart_clock, "field 'mSmartClock'", XMMyItemView.class);
    view2131363045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sit_remind, "field 'mSitRemind' and method 'onViewClicked'");
    target.mSitRemind = Utils.castView(view, R.id.sit_remind, "field 'mSitRemind'", XMMyItemView.class);
    view2131363021 = view;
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
    XMAlarmRemindActivity target = this.target;
    // A second unbind finds the target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartNotification = null;
    target.mSmartClock = null;
    target.mSitRemind = null;

    view2131363046.setOnClickListener(null);
    view2131363046 = null;
    view2131363045.setOnClickListener(null);
    view2131363045 = null;
    view2131363021.setOnClickListener(null);
    view2131363021 = null;
  }
}
