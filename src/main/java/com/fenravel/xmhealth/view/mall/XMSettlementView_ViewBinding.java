/*
 * Wires XMSettlementView to its layout: looks up the checkbox, both buttons and three text views
 * by id, assigns them to the view's fields, and sends taps on settle and delete through debouncing
 * listeners to onViewClicked. The checkbox gets no listener here; XMSettlementView.init adds its
 * own after binding.
 */
package com.fenravel.xmhealth.view.mall;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMSettlementView_ViewBinding implements Unbinder {
  public XMSettlementView target;

  public View settlementView;

  public View deleteView;

  @UiThread
  public XMSettlementView_ViewBinding(XMSettlementView view) {
    this(view, view);
  }

  @UiThread
  public XMSettlementView_ViewBinding(final XMSettlementView target, View view) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(view, R.id.all_check, "field 'mCheckBox'", CheckBox.class);
    // Settle and delete are fetched as plain View first so the same reference can be cast into the
    // field and kept for unbind to detach.
    View view1 = Utils.findRequiredView(view, R.id.settlement, "field 'mSettlement' and method 'onViewClicked'");
    target.mSettlement = Utils.castView(view1, R.id.settlement, "field 'mSettlement'", Button.class);
    settlementView = view1;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread re-enables it, so quick double taps reach onViewClicked once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view2, R.id.delete, "field 'mDelete'", Button.class);
    deleteView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(view, R.id.goods_price, "field 'mPrice'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(view, R.id.all_price, "field 'allPrice'", TextView.class);
    target.mNoContain = Utils.findRequiredViewAsType(view, R.id.no_contain, "field 'mNoContain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMSettlementView target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mSettlement = null;
    target.mDelete = null;
    target.mPrice = null;
    target.allPrice = null;
    target.mNoContain = null;

    // Listeners are removed after the fields are nulled; the stored view references keep this
    // possible.
    settlementView.setOnClickListener(null);
    settlementView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
