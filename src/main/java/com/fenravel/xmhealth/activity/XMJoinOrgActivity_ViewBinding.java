/*
 * Binds the join-organisation views into XMJoinOrgActivity and routes clicks on the add button to
 * onViewClicked. The constructor looks up each view by id under the root, failing if one is
 * missing or of the wrong type, and keeps the button in addView. unbind, allowed once, nulls the
 * activity's fields and then detaches the click listener through addView.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMJoinOrgActivity_ViewBinding implements Unbinder {
  public XMJoinOrgActivity activity;

  /**
   * Holds the add button apart from activity.mAdd, because unbind nulls that field before it
   * removes the listener.
   */
  public View addView;

  @UiThread
  public XMJoinOrgActivity_ViewBinding(XMJoinOrgActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMJoinOrgActivity_ViewBinding(XMJoinOrgActivity activity, View source) {
    this.activity = activity;

    activity.mSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearch'", XMLimitEditText.class);
    activity.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", XMCircleImageView.class);
    activity.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    activity.mNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mNo'", TextView.class);
    View view;
    // The button is found once and used both as the mAdd field and as the click target; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mAdd' and method 'onViewClicked'");
    activity.mAdd = Utils.castView(view, R.id.btn_add, "field 'mAdd'", Button.class);
    addView = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a fast double
    // tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.mOrg = Utils.findRequiredViewAsType(source, R.id.cl_join_org, "field 'mOrg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMJoinOrgActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mSearch = null;
    activity.mHead = null;
    activity.mName = null;
    activity.mNo = null;
    activity.mAdd = null;
    activity.mOrg = null;

    // Removing the listener stops a later tap from calling into an activity whose fields are
    // already null.
    addView.setOnClickListener(null);
    addView = null;
  }
}
