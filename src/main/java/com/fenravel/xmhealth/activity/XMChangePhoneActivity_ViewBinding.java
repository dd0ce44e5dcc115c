/*
 * Binds the activity's two text fields and two buttons from a root view. Clicks on both buttons go
 * through debouncing listeners to onViewClicked. The clickable views are also kept in their own
 * fields, so unbind can detach those listeners after it nulls the activity's view fields.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMClearEditText;

public class XMChangePhoneActivity_ViewBinding implements Unbinder {
  public XMChangePhoneActivity target;

  public View getCodeView;

  public View bindView;

  @UiThread
  public XMChangePhoneActivity_ViewBinding(XMChangePhoneActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMChangePhoneActivity_ViewBinding(final XMChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", XMClearEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", XMClearEditText.class);
    // findRequiredView fails when the id is absent, and castView then checks the type before the
    // assignment.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    getCodeView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the view on so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBind' and method 'onViewClicked'");
    target.mBind = Utils.castView(view, R.id.btn_bind, "field 'mBind'", Button.class);
    bindView = view;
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
    XMChangePhoneActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mBind = null;

    // Detaching the listeners releases their hold on the activity through the captured target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
