/*
 * ButterKnife binding for the login screen: the constructor looks up each required view in the
 * given root and assigns it to the activity's field. For clickable views it also routes clicks to
 * onViewClicked through debouncing listeners. It keeps its own references to those views so unbind
 * can remove their listeners, then nulls both those references and the activity's fields. A
 * binding can be unbound once; a second call throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMLoginActivity_ViewBinding implements Unbinder {
  public XMLoginActivity activity;

  /**
   * Clickable views are held here only so unbind can detach their listeners; the activity's own
   * fields are cleared separately.
   */
  public View agreementView;

  public View forgetPasswordView;

  public View loginView;

  public View registerView;

  public View codeLoginView;

  public View wechatView;

  public View qqView;

  public View getCodeView;

  @UiThread
  public XMLoginActivity_ViewBinding(XMLoginActivity activity) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMLoginActivity_ViewBinding(final XMLoginActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    activity.mAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mAccount'", XMLimitEditText.class);
    activity.mPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mPassword'", XMLimitEditText.class);
    activity.mCheck = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'mCheck'", CheckBox.class);
    // Clickable views are found as plain View first, because the same instance is needed for the
    // field cast, the saved reference and the listener; the description names both field and
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mAgreement' and method 'onViewClicked'");
    activity.mAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mAgreement'", TextView.class);
    agreementView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mForgetPass' and method 'onViewClicked'");
    activity.mForgetPass = Utils.castView(view, R.id.tv_forget_password, "field 'mForgetPass'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onViewClicked'");
    activity.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_immediately, "field 'mRegister' and method 'onViewClicked'");
    activity.mRegister = Utils.castView(view, R.id.tv_register_immediately, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code_login, "field 'mCodeLogin' and method 'onViewClicked'");
    activity.mCodeLogin = Utils.castView(view, R.id.tv_verification_code_login, "field 'mCodeLogin'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'mWechat' and method 'onViewClicked'");
    activity.mWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'mWechat'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mQq' and method 'onViewClicked'");
    activity.mQq = Utils.castView(view, R.id.iv_login_qq, "field 'mQq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The scroll view gets no click listener, so no reference is saved for it and unbind only
    // nulls its field.
    activity.svLogin = Utils.findRequiredViewAsType(source, R.id.sv_login, "field 'svLogin'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCode' and method 'onViewClicked'");
    activity.mGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity reference is read and cleared first, so a second unbind finds null and throws
    // instead of touching the views again.
    XMLoginActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Because these fields are nulled, XMLoginActivity's countdown callbacks check mGetCode for
    // null.
    activity.mAccount = null;
    activity.mPassword = null;
    activity.mCheck = null;
    activity.mAgreement = null;
    activity.mForgetPass = null;
    activity.mLogin = null;
    activity.mRegister = null;
    activity.mCodeLogin = null;
    activity.mWechat = null;
    activity.mQq = null;
    activity.svLogin = null;
    activity.mGetCode = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    agreementView.setOnClickListener(null);
    agreementView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
