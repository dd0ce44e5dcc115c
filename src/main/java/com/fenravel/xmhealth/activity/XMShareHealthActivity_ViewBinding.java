/*
 * Butter Knife binding for XMShareHealthActivity: it looks up the RecyclerView by id and assigns
 * it to the activity, and unbind clears that field again.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMShareHealthActivity_ViewBinding implements Unbinder {
  public XMShareHealthActivity target;

  @UiThread
  public XMShareHealthActivity_ViewBinding(XMShareHealthActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMShareHealthActivity_ViewBinding(XMShareHealthActivity target, View source) {
    this.target = target;

    target.mHealthList = Utils.findRequiredViewAsType(source, R.id.rv_health_item, "field 'mHealthList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMShareHealthActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHealthList = null;
  }
}
