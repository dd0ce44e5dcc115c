/*
 * Binds the friend list and share button of ViAddSharedActivity and routes button clicks to
 * onViewClicked through a debouncing listener. The button view is kept in shareView so unbind can
 * detach its listener after clearing the activity fields.
 */
package com.fenravel.xmhealth.device.vica;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class ViAddSharedActivity_ViewBinding implements Unbinder {
  public ViAddSharedActivity target;

  public View shareView;

  @UiThread
  public ViAddSharedActivity_ViewBinding(ViAddSharedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViAddSharedActivity_ViewBinding(final ViAddSharedActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.friends_list, "field 'mList'", RecyclerView.class);
    // One lookup serves both the mShare field and the click handler, so the error message names
    // both if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.btn_share, "field 'mShare'", Button.class);
    shareView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass, so a double
    // tap does not post the share update twice.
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
    ViAddSharedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mShare = null;

    // Removing the listener stops a late click from reaching the cleared activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
