/*
 * Binds XMFeedbackActivity's view fields to views found under a root view, and routes clicks on
 * the submit button and on the type row to onViewClicked(View), which switches on the view id.
 * unbind clears the fields and both click listeners, and it may run only once.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.BGASortableNinePhotoLayout;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  public XMFeedbackActivity target;

  /**
   * Kept only so that unbind can detach the submit button's listener.
   */
  public View submitView;

  public View typeLayoutView;

  @UiThread
  public XMFeedbackActivity_ViewBinding(XMFeedbackActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMFeedbackActivity_ViewBinding(final XMFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.mFeedbackTv = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mFeedbackTv'", TextView.class);
    target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'mFeedbackContent'", TextView.class);
    target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mFeedbackEt'", XMLimitEditText.class);
    target.mAddPhotos = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'mAddPhotos'", BGASortableNinePhotoLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    // The view is found untyped so it can both be cast into mSubmit and be given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the id switch in onViewClicked can tell submit from the type
        // row.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'mTypeLayout' and method 'onViewClicked'");
    target.mTypeLayout = Utils.castView(view, R.id.rl_type, "field 'mTypeLayout'", RelativeLayout.class);
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMFeedbackActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them fails.
    target.mFeedbackTv = null;
    target.mFeedbackContent = null;
    target.mFeedbackEt = null;
    target.mAddPhotos = null;
    target.mCount = null;
    target.mSubmit = null;
    target.mTypeLayout = null;
    target.mType = null;

    // Detaching the listeners stops the views from holding on to the cleared target.
    submitView.setOnClickListener(null);
    submitView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
  }
}
