/*
 * Binds the ring settings screen's seek bar and ring type view into XxRingSettingActivity's fields
 * and clears them on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails if an id is missing or the view has another type.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XxRingTypeView;
import com.fenravel.xmhealth.view.seekbar.SignSeekBar;

public class XxRingSettingActivity_ViewBinding implements Unbinder {
  public XxRingSettingActivity target;

  @UiThread
  public XxRingSettingActivity_ViewBinding(XxRingSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxRingSettingActivity_ViewBinding(XxRingSettingActivity target, View source) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SignSeekBar.class);
    target.ringType = Utils.findRequiredViewAsType(source, R.id.ring_type, "field 'ringType'", XxRingTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XxRingSettingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.ringType = null;
  }
}
