/*
 * Looks up AIOHistoryActivity's list and swipe-refresh layout in a view tree and stores them in
 * the activity's fields, as ButterKnife bindings do. unbind nulls the fields and can run only
 * once.
 */
package com.fenravel.xmhealth.device.aio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

public class AIOHistoryActivity_ViewBinding implements Unbinder {
  public AIOHistoryActivity target;

  @UiThread
  public AIOHistoryActivity_ViewBinding(AIOHistoryActivity target) {
    // Uses the decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIOHistoryActivity_ViewBinding(AIOHistoryActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes these lookups throw.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIOHistoryActivity target = this.target;
    // Repeat calls throw, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;
  }
}
