/*
 * Binds DeviceBindingActivity's tips panel, search panel, device list and toolbar from its window,
 * and routes taps on the search button through a debouncing listener to onSearchClick. unbind
 * clears those fields and the listener and fails if run twice.
 */
package com.fenravel.xmhealth.warmheart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class DeviceBindingActivity_ViewBinding implements Unbinder {
  public DeviceBindingActivity target;

  public View searchView;

  @UiThread
  public DeviceBindingActivity_ViewBinding(DeviceBindingActivity activity) {
    // Uses the decor view as the lookup root, so the activity's content must be set before
    // binding.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBindingActivity_ViewBinding(final DeviceBindingActivity target, View source) {
    this.target = target;

    target.mViewTips = Utils.findRequiredView(source, R.id.rl_device_binding_tips, "field 'mViewTips'");
    target.mViewSearch = Utils.findRequiredView(source, R.id.rl_device_binding_search, "field 'mViewSearch'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_device_binding_list, "field 'mRvList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    View view;
    // The search button has no field; only its click is bound, and the reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_device_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTips = null;
    target.mViewSearch = null;
    target.mRvList = null;
    target.toolbar = null;

    // Detaches the click so a late tap cannot call onSearchClick on an unbound activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
