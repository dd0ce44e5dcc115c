/*
 * Wires the views of XxTelUpdateActivity into its fields and routes taps on the confirm button to
 * the activity's onViewClicked. The two-argument constructor does the lookups, and unbind reverses
 * them.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMSwitchView;

public class XxTelUpdateActivity_ViewBinding implements Unbinder {
  public XxTelUpdateActivity target;

  public View viewConfirm;

  @UiThread
  public XxTelUpdateActivity_ViewBinding(XxTelUpdateActivity target) {
    // Without an explicit source, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxTelUpdateActivity_ViewBinding(final XxTelUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", XMLimitEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", XMLimitEditText.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitchView'", XMSwitchView.class);
    // The confirm view is both a field and a click target, so it is also held in viewConfirm,
    // which lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XxTelUpdateActivity target = this.target;
    // A second unbind call fails fast here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mSwitchView = null;
    target.confirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
