/*
 * Binds XMConfirmOrderActivity's view fields to views found under a root view, and routes clicks
 * on the address block and on the address placeholder to onViewClicked. The constructor fills
 * every bound field; unbind clears them and detaches both click listeners, and it may run only
 * once.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMOrderCommitView;
import com.fenravel.xmhealth.view.XMOrderDetailView;

public class XMConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  public XMConfirmOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  public View addressLayoutView;

  public View inputAddressView;

  @UiThread
  public XMConfirmOrderActivity_ViewBinding(XMConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMConfirmOrderActivity_ViewBinding(final XMConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // text names the field in that error.
    target.mDefaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'mDefaultAddress'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    // The view is looked up untyped first so the same instance can be both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'onViewClicked'");
    target.mAddressLayout = Utils.castView(view, R.id.address_layout, "field 'mAddressLayout'", ConstraintLayout.class);
    addressLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap opens the
    // address list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_address, "field 'mInputAddress' and method 'onViewClicked'");
    target.mInputAddress = Utils.castView(view, R.id.input_address, "field 'mInputAddress'", FrameLayout.class);
    inputAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mOrderDetailView = Utils.findRequiredViewAsType(source, R.id.order_detail_view, "field 'mOrderDetailView'", XMOrderDetailView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", XMLimitEditText.class);
    target.mOrderCommit = Utils.findRequiredViewAsType(source, R.id.order_commit, "field 'mOrderCommit'", XMOrderCommitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMConfirmOrderActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // fails.
    target.mDefaultAddress = null;
    target.mAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddressLayout = null;
    target.mInputAddress = null;
    target.mOrderDetailView = null;
    target.mRemark = null;
    target.mOrderCommit = null;

    // Removing the listeners stops the views from holding on to the cleared target through the
    // anonymous click handlers.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    inputAddressView.setOnClickListener(null);
    inputAddressView = null;
  }
}
