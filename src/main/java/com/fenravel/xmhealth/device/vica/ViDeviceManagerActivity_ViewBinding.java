/*
 * Connects the activity to its layout. The constructor finds each required view by id, stores it
 * in the activity's matching field, and gives seven of them a debounced click listener that calls
 * onViewClicked. unbind reverses this by clearing the activity's view fields and removing those
 * listeners, and it can run only once per binding. The device-name, user-name and phone rows get
 * no listener here; the activity sets their listeners itself.
 */
package com.fenravel.xmhealth.device.vica;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;

public class ViDeviceManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live. unbind sets it to null and relies on that to reject a
   * second call.
   */
  public ViDeviceManagerActivity activity;

  /**
   * These view fields are kept only so unbind can remove the listener from each clickable view.
   */
  public View birthdayView;

  public View sexView;

  public View relationshipView;

  public View unbindView;

  public View shareView;

  public View calibrationView;

  public View distanceView;

  @UiThread
  public ViDeviceManagerActivity_ViewBinding(ViDeviceManagerActivity activity) {
    // Searches the window's whole decor view for the ids.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ViDeviceManagerActivity_ViewBinding(ViDeviceManagerActivity activity, View source) {
    this.activity = activity;
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout mismatch therefore fails at bind time rather than as a later
    // null.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    activity.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", XMMyItemView.class);
    activity.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", XMMyItemView.class);
    activity.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", XMMyItemView.class);
    // A clickable view is found and cast in two steps so the same view can be saved for unbind.
    // The description names both the field and the method so the error message points at both.
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    activity.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", XMMyItemView.class);
    birthdayView = view;
    // DebouncingOnClickListener drops a repeat click that comes in quick succession, so a double
    // tap opens one picker or sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", XMMyItemView.class);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    activity.sex = Utils.castView(view, R.id.sex, "field 'sex'", XMMyItemView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relationship, "field 'relationship' and method 'onViewClicked'");
    activity.relationship = Utils.castView(view, R.id.relationship, "field 'relationship'", XMMyItemView.class);
    relationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind, "field 'unbind' and method 'onViewClicked'");
    activity.unbind = Utils.castView(view, R.id.unbind, "field 'unbind'", LinearLayout.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    activity.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calibration, "field 'calibration' and method 'onViewClicked'");
    activity.calibration = Utils.castView(view, R.id.calibration, "field 'calibration'", LinearLayout.class);
    calibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distance, "field 'distance' and method 'onViewClicked'");
    activity.distance = Utils.castView(view, R.id.distance, "field 'distance'", LinearLayout.class);
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViDeviceManagerActivity activity = this.activity;
    // A second unbind finds null here and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call sees the binding as already undone.
    this.activity = null;
    activity.toolbar = null;
    activity.deviceId = null;
    activity.deviceName = null;
    activity.userName = null;
    activity.birthday = null;
    activity.phone = null;
    activity.sex = null;
    activity.relationship = null;
    activity.unbind = null;
    activity.share = null;
    activity.calibration = null;
    activity.distance = null;

    // The anonymous listeners capture the activity, so removing them also drops the views'
    // references to it.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    relationshipView.setOnClickListener(null);
    relationshipView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    calibrationView.setOnClickListener(null);
    calibrationView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
  }
}
