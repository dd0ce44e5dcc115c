/*
 * Wires H19TestView's child views and its start-button click. The constructor looks up each
 * required child by id and casts it into the matching public field. It also routes clicks on start
 * to onViewClicked through a debouncing listener. unbind clears those fields and the click
 * listener and may run only once.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class H19TestView_ViewBinding implements Unbinder {
  private H19TestView target;

  private View startView;

  @UiThread
  public H19TestView_ViewBinding(H19TestView target) {
    this(target, target);
  }

  @UiThread
  public H19TestView_ViewBinding(final H19TestView target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgressView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // start is fetched once as a plain View, so the same reference both gets the click listener
    // and is kept in startView for unbind.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", Button.class);
    startView = view;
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
    H19TestView target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.unit = null;
    target.value = null;
    target.time = null;
    target.start = null;

    startView.setOnClickListener(null);
    startView = null;
  }
}
