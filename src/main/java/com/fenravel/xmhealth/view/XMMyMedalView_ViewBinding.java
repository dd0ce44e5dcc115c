/*
 * Binds XMMyMedalView's more icon and medal RecyclerView and routes taps on the icon to
 * target.onViewClicked. The icon is kept in moreView so unbind can detach its click listener;
 * unbind nulls target first, so a second call throws.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMMyMedalView_ViewBinding implements Unbinder {
  public XMMyMedalView target;

  public View moreView;

  @UiThread
  public XMMyMedalView_ViewBinding(XMMyMedalView target) {
    this(target, target);
  }

  @UiThread
  public XMMyMedalView_ViewBinding(final XMMyMedalView target, View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView because the same view is both a field
    // and a click source; each step throws with the quoted description on a missing id or wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_medal_more, "field 'mMedalMore' and method 'onViewClicked'");
    target.mMedalMore = Utils.castView(view, R.id.iv_medal_more, "field 'mMedalMore'", ImageView.class);
    moreView = view;
    // The debouncing listener drops a click on any debounced view that arrives before the previous
    // click's re-enable, posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mMedalList = Utils.findRequiredViewAsType(source, R.id.rv_medal, "field 'mMedalList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMMyMedalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedalMore = null;
    target.mMedalList = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
