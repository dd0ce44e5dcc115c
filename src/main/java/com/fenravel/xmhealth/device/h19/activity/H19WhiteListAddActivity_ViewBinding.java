/*
 * Wires H19WhiteListAddActivity to its layout. The name and phone fields, the confirm button and
 * the toolbar are looked up in a root view and stored in the activity, and clicks on the confirm
 * view are forwarded to onViewClicked. unbind clears those fields, detaches the click listener and
 * can be called only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public class H19WhiteListAddActivity_ViewBinding implements Unbinder {
  public H19WhiteListAddActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's confirm field is
   * cleared.
   */
  public View confirmView;

  @UiThread
  public H19WhiteListAddActivity_ViewBinding(H19WhiteListAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H19WhiteListAddActivity_ViewBinding(final H19WhiteListAddActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", XMLimitEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", XMLimitEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so repeat taps in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H19WhiteListAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.name = null;
    target.phone = null;
    target.confirm = null;
    target.toolbar = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
