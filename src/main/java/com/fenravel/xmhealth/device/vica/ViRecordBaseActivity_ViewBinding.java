package com.fenravel.xmhealth.device.vica;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;

/**
 * Fills the record screen's public view fields by looking each id up under a source view, and
 * clears them again in unbind. The target is held only between construction and unbind, and unbind
 * may run once.
 */
public class ViRecordBaseActivity_ViewBinding implements Unbinder {
  public ViRecordBaseActivity target;

  @UiThread
  public ViRecordBaseActivity_ViewBinding(ViRecordBaseActivity target) {
    // With no source given, the search starts at the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViRecordBaseActivity_ViewBinding(ViRecordBaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field. One bad id stops the whole binding.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.mDateSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mDateSelect'", XMDateSelectView.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", ImageView.class);
    target.mLeftValue = Utils.findRequiredViewAsType(source, R.id.left_value, "field 'mLeftValue'", TextView.class);
    target.mLeftDes = Utils.findRequiredViewAsType(source, R.id.left_des, "field 'mLeftDes'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mRightValue = Utils.findRequiredViewAsType(source, R.id.right_value, "field 'mRightValue'", TextView.class);
    target.mRightDes = Utils.findRequiredViewAsType(source, R.id.right_des, "field 'mRightDes'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViRecordBaseActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls hit the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mDateSelect = null;
    target.mLeftIcon = null;
    target.mLeftValue = null;
    target.mLeftDes = null;
    target.mRightIcon = null;
    target.mRightValue = null;
    target.mRightDes = null;
    target.mDetail = null;
    target.mList = null;
  }
}
