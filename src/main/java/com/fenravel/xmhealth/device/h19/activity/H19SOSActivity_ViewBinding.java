/*
 * Binds the SOS form's two text fields, the commit button and the toolbar to the activity's
 * fields. Commit clicks pass through a debouncing listener to the no-argument onViewClicked.
 * unbind clears these fields and detaches the listener from the kept button reference; calling it
 * a second time throws.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public class H19SOSActivity_ViewBinding implements Unbinder {
  public H19SOSActivity target;

  /**
   * Kept so unbind can remove the listener after target.btnCommit has been set to null.
   */
  public View btnCommit;

  @UiThread
  public H19SOSActivity_ViewBinding(H19SOSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H19SOSActivity_ViewBinding(final H19SOSActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XMLimitEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XMLimitEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", CircularProgressButton.class);
    btnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H19SOSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.btnCommit = null;
    target.toolbar = null;

    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
