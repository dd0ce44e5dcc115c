/*
 * Binds the launch screen's views into XMLaunchActivity and sends taps on the skip label to
 * onViewClicked. The constructor looks up the ad view, skip label, root layout and default ad
 * image by id, failing if any is missing or of the wrong type. It keeps the label in jumpView.
 * unbind may run once; it nulls the four fields and then removes the label's listener.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.util.statusbar.StatusBarConstraintLayout;
import com.fenravel.xmhealth.view.XMLaunchAdView;

public class XMLaunchActivity_ViewBinding implements Unbinder {
  public XMLaunchActivity activity;

  /**
   * Kept apart from activity.mLaunchJump so the listener can still be removed after unbind nulls
   * that field.
   */
  public View jumpView;

  @UiThread
  public XMLaunchActivity_ViewBinding(XMLaunchActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMLaunchActivity_ViewBinding(XMLaunchActivity activity, View source) {
    this.activity = activity;

    activity.mAdView = Utils.findRequiredViewAsType(source, R.id.launch_ad, "field 'mAdView'", XMLaunchAdView.class);
    View view;
    // One lookup serves both the mLaunchJump field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_launch_jump, "field 'mLaunchJump' and method 'onViewClicked'");
    activity.mLaunchJump = Utils.castView(view, R.id.tv_launch_jump, "field 'mLaunchJump'", TextView.class);
    jumpView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on skip reaches
    // onViewClicked only after the guard there has already reset countDown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.mRootView = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'mRootView'", StatusBarConstraintLayout.class);
    activity.defaultAd = Utils.findRequiredViewAsType(source, R.id.default_ad, "field 'defaultAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMLaunchActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mAdView = null;
    activity.mLaunchJump = null;
    activity.mRootView = null;
    activity.defaultAd = null;

    // Detaching the listener stops a late tap from reaching onViewClicked once the fields are
    // cleared.
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
