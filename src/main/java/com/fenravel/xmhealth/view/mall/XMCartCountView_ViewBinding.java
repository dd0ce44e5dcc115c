/*
 * Wires XMCartCountView to its layout: looks up the reduce, count and add views, stores them in
 * the view's fields, and routes taps on both icons through a debouncing listener to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.fenravel.xmhealth.view.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMCartCountView_ViewBinding implements Unbinder {
  public XMCartCountView target;

  public View reduceView;

  public View addView;

  @UiThread
  public XMCartCountView_ViewBinding(XMCartCountView view) {
    this(view, view);
  }

  @UiThread
  public XMCartCountView_ViewBinding(final XMCartCountView target, View view) {
    this.target = target;

    // findRequiredView throws if the id is missing from the inflated layout, and the description
    // string names the field and method in that message.
    View view1 = Utils.findRequiredView(view, R.id.reduce, "field 'mReduce' and method 'onViewClicked'");
    target.mReduce = Utils.castView(view1, R.id.reduce, "field 'mReduce'", ImageView.class);
    // Kept so unbind can detach the click listener after the target's fields are cleared.
    reduceView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mCount = Utils.findRequiredViewAsType(view, R.id.count, "field 'mCount'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view2, R.id.add, "field 'mAdd'", ImageView.class);
    addView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMCartCountView target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReduce = null;
    target.mCount = null;
    target.mAdd = null;

    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
