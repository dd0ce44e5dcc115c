/*
 * Binds FenceSettingActivity's seven @BindView fields and its click handler. The constructor looks
 * each view up under the root, which is the window decor view by default, and fails on a missing
 * or mistyped view. The radios_set view also gets a listener that calls onViewClicked, while
 * mapView is not bound here because the activity finds it itself. unbind nulls every bound field,
 * detaches the click listener through radiosSetView, and throws if called twice.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public class FenceSettingActivity_ViewBinding implements Unbinder {
  public FenceSettingActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity holds only the TextView cast of the
   * same view.
   */
  public View radiosSetView;

  @UiThread
  public FenceSettingActivity_ViewBinding(FenceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenceSettingActivity_ViewBinding(final FenceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenter'", ImageView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", XMLimitEditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", XMLimitEditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    // Looked up once and used both as the radiosSet field and as the click target; castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.radios_set, "field 'radiosSet' and method 'onViewClicked'");
    target.radiosSet = Utils.castView(view, R.id.radios_set, "field 'radiosSet'", TextView.class);
    radiosSetView = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so a
    // double tap opens the radius picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceSettingActivity target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCenter = null;
    target.mSearch = null;
    target.mName = null;
    target.mAddress = null;
    target.radiosSet = null;
    target.searchList = null;

    // The anonymous listener captures the activity, so it is detached before the view reference is
    // dropped.
    radiosSetView.setOnClickListener(null);
    radiosSetView = null;
  }
}
