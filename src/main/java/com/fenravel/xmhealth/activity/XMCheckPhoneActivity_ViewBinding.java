/*
 * Binds the tip text, the code field and two buttons from a root view. Clicks on both buttons go
 * through debouncing listeners to the activity's onViewClicked. The two clickable views are kept
 * in separate fields only so unbind can remove their listeners after it clears the activity's view
 * fields.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMClearEditText;

public class XMCheckPhoneActivity_ViewBinding implements Unbinder {
  public XMCheckPhoneActivity target;

  public View getCodeView;

  public View nextView;

  @UiThread
  public XMCheckPhoneActivity_ViewBinding(XMCheckPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMCheckPhoneActivity_ViewBinding(final XMCheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", XMClearEditText.class);
    // The required lookup fails when the id is missing, and castView verifies that the view is a
    // Button before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    getCodeView = view;
    // Debouncing ignores rapid repeat clicks; the clicked view is forwarded so onViewClicked can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", Button.class);
    nextView = view;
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
    XMCheckPhoneActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mNext = null;

    // Clearing the listeners drops the references to the activity held through the captured
    // target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
