package com.fenravel.xmhealth.device.vica;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

/**
 * Binds and clears the list field of the shared-device tab base. Only an explicit source view is
 * accepted, and unbind may run once.
 */
public class ViSharedBaseFragment_ViewBinding implements Unbinder {
  public ViSharedBaseFragment target;

  @UiThread
  public ViSharedBaseFragment_ViewBinding(ViSharedBaseFragment target, View source) {
    this.target = target;

    // Throws if the source has no RecyclerView under this id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViSharedBaseFragment target = this.target;
    // A second unbind fails here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
