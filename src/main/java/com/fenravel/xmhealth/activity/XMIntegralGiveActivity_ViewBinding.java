/*
 * Binds the single RecyclerView of XMIntegralGiveActivity. The constructor finds
 * R.id.tv_integral_give under the given root and stores it in mIntegralGiveRv, and unbind nulls it
 * again. unbind may be called once; a second call throws IllegalStateException.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMIntegralGiveActivity_ViewBinding implements Unbinder {
  public XMIntegralGiveActivity activity;

  @UiThread
  public XMIntegralGiveActivity_ViewBinding(XMIntegralGiveActivity activity) {
    // Falls back to the decor view as root, so the activity's content must already be inflated.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMIntegralGiveActivity_ViewBinding(XMIntegralGiveActivity activity, View source) {
    this.activity = activity;

    activity.mIntegralGiveRv = Utils.findRequiredViewAsType(source, R.id.tv_integral_give, "field 'mIntegralGiveRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMIntegralGiveActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mIntegralGiveRv = null;
  }
}
