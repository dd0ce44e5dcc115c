/*
 * ButterKnife binding that fills the placeholder view's image and caption fields and nulls them on
 * unbind.
 */
package com.fenravel.xmhealth.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class XMListENoDataView_ViewBinding implements Unbinder {
  public XMListENoDataView target;

  @UiThread
  public XMListENoDataView_ViewBinding(XMListENoDataView target) {
    this(target, target);
  }

  @UiThread
  public XMListENoDataView_ViewBinding(XMListENoDataView target, View source) {
    this.target = target;

    // Both ids are required: a missing place_holder or describe, or either one being a view of
    // another class, throws while the placeholder is being constructed.
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMListENoDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.placeHolder = null;
    target.describe = null;
  }
}
