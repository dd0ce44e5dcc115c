/*
 * Connects XMDateSelectView to its layout. It looks up the two arrows and the label by id, stores
 * them in the view's fields, and routes both arrow clicks into onViewClicked through debouncing
 * listeners. unbind reverses this and may run only once.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMDateSelectView_ViewBinding implements Unbinder {
  public XMDateSelectView target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  public View lastView;

  public View nextView;

  @UiThread
  public XMDateSelectView_ViewBinding(XMDateSelectView target) {
    this(target, target);
  }

  @UiThread
  public XMDateSelectView_ViewBinding(final XMDateSelectView target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, throws at bind time with the field named in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'mLast' and method 'onViewClicked'");
    target.mLast = Utils.castView(view, R.id.tv_last, "field 'mLast'", ImageView.class);
    lastView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread posts back,
    // so a quick double tap moves only one period.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRange = Utils.findRequiredViewAsType(source, R.id.date_range, "field 'mRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.tv_next, "field 'mNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMDateSelectView target = this.target;
    // A second unbind throws here instead of reaching the already-null stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLast = null;
    target.mRange = null;
    target.mNext = null;

    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
