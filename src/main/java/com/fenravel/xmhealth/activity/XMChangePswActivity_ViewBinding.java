/*
 * Links the password activity's layout views to its fields and clears them again. The one-argument
 * constructor searches the window's decor view. Each lookup is checked by id and type, and unbind
 * first drops the target, so calling it twice throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMClearEditText;

public class XMChangePswActivity_ViewBinding implements Unbinder {
  public XMChangePswActivity target;

  @UiThread
  public XMChangePswActivity_ViewBinding(XMChangePswActivity target) {
    // The decor view must already hold the content layout for the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMChangePswActivity_ViewBinding(XMChangePswActivity target, View source) {
    this.target = target;

    target.oldPsw = Utils.findRequiredViewAsType(source, R.id.old_psw, "field 'oldPsw'", XMClearEditText.class);
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.new_psw, "field 'newPsw'", XMClearEditText.class);
    target.confirmPsw = Utils.findRequiredViewAsType(source, R.id.confirm_psw, "field 'confirmPsw'", XMClearEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMChangePswActivity target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPsw = null;
    target.newPsw = null;
    target.confirmPsw = null;
    target.btnNext = null;
  }
}
