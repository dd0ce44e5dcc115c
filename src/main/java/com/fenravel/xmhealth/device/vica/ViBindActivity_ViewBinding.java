/*
 * Binds the toolbar, image and description views of ViBindActivity by id and clears them in
 * unbind. A missing or mistyped view makes the constructor throw IllegalStateException, and a
 * second unbind throws because target is already null.
 */
package com.fenravel.xmhealth.device.vica;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class ViBindActivity_ViewBinding implements Unbinder {
  public ViBindActivity target;

  @UiThread
  public ViBindActivity_ViewBinding(ViBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViBindActivity_ViewBinding(ViBindActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.toolbar = null;
    target.img = null;
    target.des = null;
  }
}
