/*
 * Attaches XMWarmSettingActivity's views. Each field is looked up by id and cast, and the name row
 * and both radio buttons get debounced click listeners that forward to onViewClicked. The three
 * clickable views are kept in fields so unbind can remove their listeners after nulling the
 * activity's fields.
 */
package com.fenravel.xmhealth.activity.comm;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMSwitchView;

public class XMWarmSettingActivity_ViewBinding implements Unbinder {
  public XMWarmSettingActivity target;

  /**
   * Held only so unbind can detach the click listener set on this view.
   */
  public View nameSettingView;

  public View radio12hView;

  public View radio24hView;

  @UiThread
  public XMWarmSettingActivity_ViewBinding(XMWarmSettingActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMWarmSettingActivity_ViewBinding(final XMWarmSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the field, then given a
    // listener.
    View view;
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // findRequiredView throws when name_setting is absent, and castView throws if it is not a
    // ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.name_setting, "field 'nameSetting' and method 'onViewClicked'");
    target.nameSetting = Utils.castView(view, R.id.name_setting, "field 'nameSetting'", ConstraintLayout.class);
    nameSettingView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", XMSwitchView.class);
    view = Utils.findRequiredView(source, R.id.radio_12h, "field 'radio12h' and method 'onViewClicked'");
    target.radio12h = Utils.castView(view, R.id.radio_12h, "field 'radio12h'", RadioButton.class);
    radio12hView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_24h, "field 'radio24h' and method 'onViewClicked'");
    target.radio24h = Utils.castView(view, R.id.radio_24h, "field 'radio24h'", RadioButton.class);
    radio24hView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // radioGroup1 gets no listener of its own; its buttons are wired individually above.
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMWarmSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.name = null;
    target.nameSetting = null;
    target.switchView = null;
    target.radio12h = null;
    target.radio24h = null;
    target.radioGroup1 = null;

    // Removing the listeners stops these views from holding the activity through the captured
    // target.
    nameSettingView.setOnClickListener(null);
    nameSettingView = null;
    radio12hView.setOnClickListener(null);
    radio12hView = null;
    radio24hView.setOnClickListener(null);
    radio24hView = null;
  }
}
