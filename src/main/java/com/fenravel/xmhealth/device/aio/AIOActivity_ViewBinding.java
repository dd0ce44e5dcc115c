/*
 * Wires AIOActivity's views by hand, as ButterKnife bindings do. The constructor looks up the
 * toolbar, list, device-id text and unbind button in the given view tree and stores them in the
 * activity's fields. It also attaches a debounced click listener that forwards to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.fenravel.xmhealth.device.aio;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class AIOActivity_ViewBinding implements Unbinder {
  public AIOActivity target;

  /**
   * The unbind button is kept so unbind can remove its click listener.
   */
  public View viewUnbind;

  @UiThread
  public AIOActivity_ViewBinding(AIOActivity target) {
    // Searches the activity's whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIOActivity_ViewBinding(final AIOActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    // The lookup is untyped first because the same view serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.unbind, "field 'unbind' and method 'onViewClicked'");
    target.unbind = Utils.castView(view, R.id.unbind, "field 'unbind'", Button.class);
    viewUnbind = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap opens one
    // confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIOActivity target = this.target;
    // A second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.deviceId = null;
    target.unbind = null;

    // The listener holds the activity, so clearing it releases that reference along with the
    // fields.
    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
  }
}
