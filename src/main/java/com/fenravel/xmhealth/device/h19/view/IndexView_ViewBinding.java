/*
 * Assigns IndexView's two child fields, the ring at circle_progress and the icon at image, by
 * required lookups that cast to each field's type. unbind nulls both fields again.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class IndexView_ViewBinding implements Unbinder {
  private IndexView target;

  @UiThread
  public IndexView_ViewBinding(IndexView target) {
    this(target, target);
  }

  @UiThread
  public IndexView_ViewBinding(IndexView target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'progress'", CircularProgressView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexView target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.image = null;
  }
}
