/*
 * Looks up XMWarmShowNameSettingActivity's name field and toolbar by id, typed as XMLimitEditText
 * and XMToolbar; unbind sets both back to null.
 */
package com.fenravel.xmhealth.activity.comm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMWarmShowNameSettingActivity_ViewBinding implements Unbinder {
  public XMWarmShowNameSettingActivity target;

  @UiThread
  public XMWarmShowNameSettingActivity_ViewBinding(XMWarmShowNameSettingActivity target) {
    // The one-argument constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMWarmShowNameSettingActivity_ViewBinding(XMWarmShowNameSettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, so a layout mismatch fails
    // during binding.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", XMLimitEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMWarmShowNameSettingActivity target = this.target;
    // Because target is cleared on the next line, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.toolbar = null;
  }
}
