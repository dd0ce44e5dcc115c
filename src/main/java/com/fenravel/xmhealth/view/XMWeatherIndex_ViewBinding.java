/*
 * Looks up the icon, title and content views by id in a source view and assigns them to an
 * XMWeatherIndex's public fields. unbind nulls those fields again. The one-argument constructor
 * uses the target itself as the source.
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

public class XMWeatherIndex_ViewBinding implements Unbinder {
  public XMWeatherIndex target;

  @UiThread
  public XMWeatherIndex_ViewBinding(XMWeatherIndex target) {
    this(target, target);
  }

  @UiThread
  public XMWeatherIndex_ViewBinding(XMWeatherIndex target, View source) {
    this.target = target;

    // Required lookups throw if the id is not found under source, and the message names the field
    // being bound.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMWeatherIndex target = this.target;
    // A second unbind throws, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
