/*
 * Connects the device info screen's nine item rows to its fields and click handler, and undoes
 * this on unbind. The constructor looks up each view by id under the given root and casts it into
 * the matching activity field. It also keeps the raw view and installs a debouncing click listener
 * that forwards to onViewClicked. Unbind clears the activity fields, removes those listeners and
 * drops the kept views. Every lookup is required, so the layout must be set before binding, and
 * unbind may run only once.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMMyItemView;

public class H19DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, which is how a second unbind is detected.
   */
  public H19DeviceInfoActivity target;

  /**
   * Kept so unbind can remove the listener from the same view; the other kept views are declared
   * after the constructor.
   */
  public View watchNameView;
  /**
   * Uses the activity's decor view as the search root, so the ids may sit anywhere in its window.
   */
  @UiThread
  public H19DeviceInfoActivity_ViewBinding(H19DeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H19DeviceInfoActivity_ViewBinding(final H19DeviceInfoActivity deviceInfoActivity, View source) {
    this.target = deviceInfoActivity;

    View view;
    // findRequiredView throws with this field and method description when the id is absent;
    // castView then checks that the view is an XMMyItemView.
    view = Utils.findRequiredView(source, R.id.watch_name, "field 'watchName' and method 'onViewClicked'");
    deviceInfoActivity.watchName = Utils.castView(view, R.id.watch_name, "field 'watchName'", XMMyItemView.class);
    this.watchNameView = view;
    // The debouncing listener ignores clicks that follow too closely on one already being handled,
    // then passes the clicked view to the activity.
    watchNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    // The switch rows also get the row click listener even though onViewClicked has no case for
    // them; their toggles are handled by the switch listeners set in the activity.
    view = Utils.findRequiredView(source, R.id.call_in, "field 'callIn' and method 'onViewClicked'");
    deviceInfoActivity.callIn = Utils.castView(view, R.id.call_in, "field 'callIn'", XMMyItemView.class);
    this.callInView = view;
    callInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.fall_warn, "field 'fallWarn' and method 'onViewClicked'");
    deviceInfoActivity.fallWarn = Utils.castView(view, R.id.fall_warn, "field 'fallWarn'", XMMyItemView.class);
    this.fallWarnView = view;
    fallWarnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.pressure, "field 'pressure' and method 'onViewClicked'");
    deviceInfoActivity.pressure = Utils.castView(view, R.id.pressure, "field 'pressure'", XMMyItemView.class);
    this.pressureView = view;
    pressureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.heartRate, "field 'heartRate' and method 'onViewClicked'");
    deviceInfoActivity.heartRate = Utils.castView(view, R.id.heartRate, "field 'heartRate'", XMMyItemView.class);
    this.heartRateView = view;
    heartRateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.phone_no, "field 'phoneNo' and method 'onViewClicked'");
    deviceInfoActivity.phoneNo = Utils.castView(view, R.id.phone_no, "field 'phoneNo'", XMMyItemView.class);
    this.phoneNoView = view;
    phoneNoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    // The IMEI, type and version rows follow the same steps and likewise match no case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.imei, "field 'imei' and method 'onViewClicked'");
    deviceInfoActivity.imei = Utils.castView(view, R.id.imei, "field 'imei'", XMMyItemView.class);
    this.imeiView = view;
    imeiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.device_type, "field 'deviceType' and method 'onViewClicked'");
    deviceInfoActivity.deviceType = Utils.castView(view, R.id.device_type, "field 'deviceType'", XMMyItemView.class);
    this.deviceTypeView = view;
    deviceTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.device_version, "field 'deviceVersion' and method 'onViewClicked'");
    deviceInfoActivity.deviceVersion = Utils.castView(view, R.id.device_version, "field 'deviceVersion'", XMMyItemView.class);
    this.deviceVersionView = view;
    deviceVersionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        deviceInfoActivity.onViewClicked(p0);
      }
    });

  }

  public View callInView;

  public View fallWarnView;

  public View pressureView;

  public View heartRateView;

  public View phoneNoView;

  public View imeiView;

  public View deviceTypeView;

  public View deviceVersionView;

  /**
   * Must be called only once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    H19DeviceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's row fields through the local copy, since the field was already nulled.
    target.watchName = null;
    target.callIn = null;
    target.fallWarn = null;
    target.pressure = null;
    target.heartRate = null;
    target.phoneNo = null;
    target.imei = null;
    target.deviceType = null;
    target.deviceVersion = null;

    // Removes each click listener so the views no longer reference the forwarding listeners, which
    // hold the activity.
    watchNameView.setOnClickListener(null);
    watchNameView = null;

    callInView.setOnClickListener(null);
    callInView = null;

    fallWarnView.setOnClickListener(null);
    fallWarnView = null;

    pressureView.setOnClickListener(null);
    pressureView = null;

    heartRateView.setOnClickListener(null);
    heartRateView = null;

    phoneNoView.setOnClickListener(null);
    phoneNoView = null;

    imeiView.setOnClickListener(null);
    imeiView = null;

    deviceTypeView.setOnClickListener(null);
    deviceTypeView = null;

    deviceVersionView.setOnClickListener(null);
    deviceVersionView = null;

  }
}
