/*
 * Binds the five switches and the permission prompt of XMSmartRemindActivity by id, and routes
 * prompt taps to onViewClicked through a debouncing listener. The prompt view is kept so unbind
 * can detach its listener as well as clear the fields.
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
import com.fenravel.xmhealth.view.XMSwitchView;

public class XMSmartRemindActivity_ViewBinding implements Unbinder {
  public XMSmartRemindActivity target;

  public View viewOpenPermission;

  @UiThread
  public XMSmartRemindActivity_ViewBinding(XMSmartRemindActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMSmartRemindActivity_ViewBinding(final XMSmartRemindActivity target, View source) {
    this.target = target;

    View view;
    target.ivNotificationTotal = Utils.findRequiredViewAsType(source, R.id.iv_notification_total, "field 'ivNotificationTotal'", XMSwitchView.class);
    target.ivNotificationWechat = Utils.findRequiredViewAsType(source, R.id.iv_notification_wechat, "field 'ivNotificationWechat'", XMSwitchView.class);
    target.ivNotificationQq = Utils.findRequiredViewAsType(source, R.id.iv_notification_qq, "field 'ivNotificationQq'", XMSwitchView.class);
    target.ivNotificationCall = Utils.findRequiredViewAsType(source, R.id.iv_notification_call, "field 'ivNotificationCall'", XMSwitchView.class);
    target.ivNotificationMsg = Utils.findRequiredViewAsType(source, R.id.iv_notification_msg, "field 'ivNotificationMsg'", XMSwitchView.class);
    // The description names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.open_permission, "field 'openPermission' and method 'onViewClicked'");
    target.openPermission = Utils.castView(view, R.id.open_permission, "field 'openPermission'", TextView.class);
    viewOpenPermission = view;
    // A debounced listener ignores rapid repeat taps, so one tap starts only one permission
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMSmartRemindActivity target = this.target;
    // unbind may run once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNotificationTotal = null;
    target.ivNotificationWechat = null;
    target.ivNotificationQq = null;
    target.ivNotificationCall = null;
    target.ivNotificationMsg = null;
    target.openPermission = null;

    // The listener is removed explicitly because it holds a reference to the activity.
    viewOpenPermission.setOnClickListener(null);
    viewOpenPermission = null;
  }
}
