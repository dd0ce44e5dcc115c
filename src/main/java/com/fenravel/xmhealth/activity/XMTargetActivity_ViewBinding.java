/*
 * Binds the toolbar and history list of XMTargetActivity to its views. The constructor looks both
 * up in the source view, which is the window's decor view by default, and assigns them to the
 * activity's fields; unbind clears them again.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMTargetActivity_ViewBinding implements Unbinder {
  public XMTargetActivity activity;

  @UiThread
  public XMTargetActivity_ViewBinding(XMTargetActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMTargetActivity_ViewBinding(XMTargetActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType fails when the id is missing or the view has another type.
    activity.tbMyTarget = Utils.findRequiredViewAsType(source, R.id.tb_my_target, "field 'tbMyTarget'", XMToolbar.class);
    activity.targetList = Utils.findRequiredViewAsType(source, R.id.target_list, "field 'targetList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMTargetActivity activity = this.activity;
    // A second unbind throws, because the first one clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tbMyTarget = null;
    activity.targetList = null;
  }
}
