/*
 * Looks up each of HWSleepView's sleep widgets by resource id in a source view tree and stores it
 * in the matching public field, then clears those fields again on unbind. The constructor fills
 * all fourteen fields, and unbind may run only once per binding: a second call throws because the
 * target reference is dropped first.
 */
package com.fenravel.xmhealth.view.huawei;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

public class HWSleepView_ViewBinding implements Unbinder {
  public HWSleepView target;

  @UiThread
  public HWSleepView_ViewBinding(HWSleepView target) {
    // With one argument, the view itself is both the object whose fields are set and the tree that
    // is searched, which fits a custom view that inflated its own layout.
    this(target, target);
  }

  @UiThread
  public HWSleepView_ViewBinding(HWSleepView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the source tree or the view is not of the
    // stated class; the quoted field name is used in that failure message.
    target.icHealthSleep = Utils.findRequiredViewAsType(source, R.id.ic_health_sleep, "field 'icHealthSleep'", ImageView.class);
    target.sleepLayout = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'sleepLayout'", LinearLayout.class);
    target.fallSleepTime = Utils.findRequiredViewAsType(source, R.id.fall_sleep_time, "field 'fallSleepTime'", TextView.class);
    target.awakeTime = Utils.findRequiredViewAsType(source, R.id.awake_time, "field 'awakeTime'", TextView.class);
    target.deepPart = Utils.findRequiredViewAsType(source, R.id.deep_part, "field 'deepPart'", TextView.class);
    target.sleepScore = Utils.findRequiredViewAsType(source, R.id.sleep_score, "field 'sleepScore'", TextView.class);
    target.soberTimes = Utils.findRequiredViewAsType(source, R.id.sober_times, "field 'soberTimes'", TextView.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleepTime'", TextView.class);
    target.deepHour = Utils.findRequiredViewAsType(source, R.id.deep_hour, "field 'deepHour'", TextView.class);
    target.deepMin = Utils.findRequiredViewAsType(source, R.id.deep_min, "field 'deepMin'", TextView.class);
    target.lightHour = Utils.findRequiredViewAsType(source, R.id.light_hour, "field 'lightHour'", TextView.class);
    target.lightMin = Utils.findRequiredViewAsType(source, R.id.light_min, "field 'lightMin'", TextView.class);
    target.dreamHour = Utils.findRequiredViewAsType(source, R.id.dream_hour, "field 'dreamHour'", TextView.class);
    target.dreamMin = Utils.findRequiredViewAsType(source, R.id.dream_min, "field 'dreamMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWSleepView target = this.target;
    // Clearing this.target before the fields means a repeated unbind is caught here instead of
    // silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icHealthSleep = null;
    target.sleepLayout = null;
    target.fallSleepTime = null;
    target.awakeTime = null;
    target.deepPart = null;
    target.sleepScore = null;
    target.soberTimes = null;
    target.sleepTime = null;
    target.deepHour = null;
    target.deepMin = null;
    target.lightHour = null;
    target.lightMin = null;
    target.dreamHour = null;
    target.dreamMin = null;
  }
}
