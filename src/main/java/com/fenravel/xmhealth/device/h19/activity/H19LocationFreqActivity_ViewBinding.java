/*
 * Connects the location-mode screen's views to the activity's fields and routes its clicks. The
 * constructor finds each view by id under the given root and assigns it to the matching public
 * field. It attaches a debouncing click listener to the three mode rows and the commit button, and
 * each listener forwards to onViewClicked, which branches on the view id. References to the
 * clickable views are kept here so unbind can detach their listeners after it has cleared the
 * activity's fields.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class H19LocationFreqActivity_ViewBinding implements Unbinder {
  public H19LocationFreqActivity target;

  public View normal;

  public View save;

  public View urgency;

  public View btnCommit;

  @UiThread
  public H19LocationFreqActivity_ViewBinding(H19LocationFreqActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H19LocationFreqActivity_ViewBinding(final H19LocationFreqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted description names the field in that error.
    target.mImgNormal = Utils.findRequiredViewAsType(source, R.id.m_img_normal, "field 'mImgNormal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", LinearLayout.class);
    normal = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgSave = Utils.findRequiredViewAsType(source, R.id.m_img_save, "field 'mImgSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", LinearLayout.class);
    save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgUrgency = Utils.findRequiredViewAsType(source, R.id.m_img_urgency, "field 'mImgUrgency'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.urgency, "field 'urgency' and method 'onViewClicked'");
    target.urgency = Utils.castView(view, R.id.urgency, "field 'urgency'", LinearLayout.class);
    urgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H19LocationFreqActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgNormal = null;
    target.normal = null;
    target.mImgSave = null;
    target.save = null;
    target.mImgUrgency = null;
    target.urgency = null;
    target.btnCommit = null;

    // The listeners are detached through the references kept here because the activity's fields
    // were already set to null above.
    normal.setOnClickListener(null);
    normal = null;
    save.setOnClickListener(null);
    save = null;
    urgency.setOnClickListener(null);
    urgency = null;
    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
