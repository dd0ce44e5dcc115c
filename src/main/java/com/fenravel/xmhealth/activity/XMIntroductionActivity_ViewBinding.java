/*
 * Binds XMIntroductionActivity's text view and toolbar fields to views in its layout, and clears
 * them on unbind. Either view missing or of the wrong type makes the constructor throw, and a
 * second unbind throws as well.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMIntroductionActivity_ViewBinding implements Unbinder {
  public XMIntroductionActivity target;

  @UiThread
  public XMIntroductionActivity_ViewBinding(XMIntroductionActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMIntroductionActivity_ViewBinding(XMIntroductionActivity target, View source) {
    this.target = target;

    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntroductionActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntro = null;
    target.toolbar = null;
  }
}
