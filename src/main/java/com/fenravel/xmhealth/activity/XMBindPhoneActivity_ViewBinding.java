/*
 * Connects the bind-phone screen's layout to its fields and sends clicks on the get-code button,
 * the agreement text and the complete button to onViewClicked. The constructor finds each view by
 * id under the source view and casts it to the field's type. It keeps the three clickable views so
 * that unbind can remove their listeners. unbind clears the activity's fields and listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind relies on that to reject a second call.
   */
  public XMBindPhoneActivity target;

  public View getCodeView;

  public View agreementView;

  public View completeView;

  @UiThread
  public XMBindPhoneActivity_ViewBinding(XMBindPhoneActivity target) {
    // Searches from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMBindPhoneActivity_ViewBinding(final XMBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mAccount'", XMLimitEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mPassword'", XMLimitEditText.class);
    // The description string names the field and method and appears in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    getCodeView = view;
    // All three listeners forward to the same onViewClicked, which switches on the view id. Each
    // listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'mCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mAgreement' and method 'onViewClicked'");
    target.mAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mComplete' and method 'onViewClicked'");
    target.mComplete = Utils.castView(view, R.id.btn_complete, "field 'mComplete'", Button.class);
    completeView = view;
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
    XMBindPhoneActivity target = this.target;
    // A null target means unbind has already run and the view references below are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mPassword = null;
    target.mGetCode = null;
    target.mCheck = null;
    target.mAgreement = null;
    target.mComplete = null;

    // Detaching the listeners releases their captured reference to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
