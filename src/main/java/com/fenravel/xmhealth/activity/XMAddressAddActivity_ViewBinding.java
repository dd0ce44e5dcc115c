/*
 * Connects the address-add screen's views to the activity's fields and sends clicks on the area
 * field and the confirm button to the activity's onViewClicked. The constructor looks up each
 * required view by id under the source view and casts it to the field's type. It also keeps the
 * two clickable views so that unbind can detach their listeners. unbind may run only once: it
 * clears the activity's fields and those listeners, and a second call throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMSwitchView;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMAddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public XMAddressAddActivity target;

  public View areaView;

  public View confirmView;

  @UiThread
  public XMAddressAddActivity_ViewBinding(XMAddressAddActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMAddressAddActivity_ViewBinding(final XMAddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", XMLimitEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", XMLimitEditText.class);
    // Looked up as a plain View first so that one reference can be cast into mArea and also kept
    // in areaView for unbind.
    view = Utils.findRequiredView(source, R.id.area, "field 'mArea' and method 'onViewClicked'");
    target.mArea = Utils.castView(view, R.id.area, "field 'mArea'", XMLimitEditText.class);
    areaView = view;
    // The debouncing listener suppresses rapid repeat clicks. Both clickable views forward to the
    // same onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", XMLimitEditText.class);
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitchView'", XMSwitchView.class);
    target.setDefault = Utils.findRequiredViewAsType(source, R.id.set_default, "field 'setDefault'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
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
    XMAddressAddActivity target = this.target;
    // A second unbind fails here, before the listener removal below can dereference the
    // already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mArea = null;
    target.mDetail = null;
    target.mSwitchView = null;
    target.setDefault = null;
    target.mToolbar = null;
    target.confirm = null;

    // Removing the listeners means the views stop holding the anonymous listeners, which capture
    // the activity.
    areaView.setOnClickListener(null);
    areaView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
