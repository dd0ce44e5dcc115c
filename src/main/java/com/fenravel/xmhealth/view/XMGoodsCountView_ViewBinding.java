/*
 * Connects XMGoodsCountView to its layout. It finds the minus image, the count text and the plus
 * image by id, stores them in the view, and sends taps on both images to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners, and may run only once.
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

public class XMGoodsCountView_ViewBinding implements Unbinder {
  public XMGoodsCountView target;

  /**
   * Kept so that unbind can detach the listener from the minus image.
   */
  public View reduceView;

  public View addView;

  @UiThread
  public XMGoodsCountView_ViewBinding(XMGoodsCountView target) {
    this(target, target);
  }

  @UiThread
  public XMGoodsCountView_ViewBinding(final XMGoodsCountView target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.reduce, "field 'mReduce' and method 'onViewClicked'");
    target.mReduce = Utils.castView(view, R.id.reduce, "field 'mReduce'", ImageView.class);
    reduceView = view;
    // Debouncing means a rapid double tap changes the count by only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, R.id.add, "field 'mAdd'", ImageView.class);
    addView = view;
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
    XMGoodsCountView target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReduce = null;
    target.mCount = null;
    target.mAdd = null;

    // The stored views, not the target's already-nulled fields, are used to remove the listeners.
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
