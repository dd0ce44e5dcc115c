/*
 * Binds the dialog's four views into its fields and routes clicks on the update and cancel buttons
 * to onViewClicked. The two clickable views are kept so unbind can detach their listeners; unbind
 * clears every reference and works only once.
 */
package com.fenravel.xmhealth.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMUpdateDialog_ViewBinding implements Unbinder {
  public XMUpdateDialog target;

  public View goUpdateView;

  public View cancelView;

  @UiThread
  public XMUpdateDialog_ViewBinding(XMUpdateDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMUpdateDialog_ViewBinding(final XMUpdateDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.updateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'updateContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_update, "field 'goUpdate' and method 'onViewClicked'");
    target.goUpdate = Utils.castView(view, R.id.go_update, "field 'goUpdate'", ImageView.class);
    goUpdateView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMUpdateDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateContent = null;
    target.goUpdate = null;
    target.cancel = null;
    target.background = null;

    goUpdateView.setOnClickListener(null);
    goUpdateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
