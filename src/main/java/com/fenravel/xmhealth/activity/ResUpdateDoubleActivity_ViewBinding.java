/*
 * Looks up the progressbar_file and tv_progress views in a root view and assigns them to the
 * activity's progressbarFile and tvProgress fields. unbind clears both fields and the target
 * reference, so a second call throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class ResUpdateDoubleActivity_ViewBinding implements Unbinder {
  public ResUpdateDoubleActivity target;

  @UiThread
  public ResUpdateDoubleActivity_ViewBinding(ResUpdateDoubleActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResUpdateDoubleActivity_ViewBinding(ResUpdateDoubleActivity target, View source) {
    this.target = target;

    target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressbarFile'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResUpdateDoubleActivity target = this.target;
    // target is cleared on the first unbind, which lets this check catch a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbarFile = null;
    target.tvProgress = null;
  }
}
