/*
 * Binds XxSettingActivity's views and wires its four clickable views to onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which ignores clicks that come too soon after a
 * previous one. Each clickable view is kept in a field of this binding so unbind can remove its
 * listener. device_restart is kept only here, because the activity has no field for it. unbind
 * clears the activity's fields and the listeners, and it can run only once.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;

public class XxSettingActivity_ViewBinding implements Unbinder {
  public XxSettingActivity target;

  /**
   * These are this binding's own references to the clicked views, kept only so unbind can detach
   * their listeners.
   */
  public View telDirectView;
  public View ringSettingView;
  public View unbindView;
  public View restartView;

  @UiThread
  public XxSettingActivity_ViewBinding(XxSettingActivity target) {
    // Uses the decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxSettingActivity_ViewBinding(final XxSettingActivity target, View source) {
    this.target = target;

    View view;
    // Looks the view up as a plain View first, because it is both cast into the activity field and
    // stored here for its listener. The message names both the field and the method, for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tel_direct, "field 'telDirect' and method 'onViewClicked'");
    target.telDirect = Utils.castView(view, R.id.tel_direct, "field 'telDirect'", XMMyItemView.class);
    telDirectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ring_setting, "field 'ringSetting' and method 'onViewClicked'");
    target.ringSetting = Utils.castView(view, R.id.ring_setting, "field 'ringSetting'", XMMyItemView.class);
    ringSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device label and toolbar take no clicks here, so they are bound in one step with no
    // stored view.
    target.mDeviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'mDeviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind, "field 'unbind' and method 'onViewClicked'");
    target.unbind = Utils.castView(view, R.id.unbind, "field 'unbind'", Button.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    // The restart view is bound only for its click method, so the message names only the method
    // and no activity field is set.
    view = Utils.findRequiredView(source, R.id.device_restart, "method 'onViewClicked'");
    restartView = view;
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
    XxSettingActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telDirect = null;
    target.ringSetting = null;
    target.mDeviceId = null;
    target.unbind = null;
    target.toolbar = null;

    // Removing each listener drops the anonymous listener that holds target, after the activity
    // fields are already cleared.
    telDirectView.setOnClickListener(null);
    telDirectView = null;
    ringSettingView.setOnClickListener(null);
    ringSettingView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    restartView.setOnClickListener(null);
    restartView = null;
  }
}
