/*
 * Fills an XZView's content text and container row from a source view by id, and clears both
 * fields on unbind so the view no longer refers to them.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XZView_ViewBinding implements Unbinder {
  public XZView target;

  @UiThread
  public XZView_ViewBinding(XZView target) {
    this(target, target);
  }

  @UiThread
  public XZView_ViewBinding(XZView target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XZView target = this.target;
    // unbind may run once per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.container = null;
  }
}
