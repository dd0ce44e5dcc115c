/*
 * Links each @BindView field of XMWeatherActivity to its view by id and can clear those links
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument form searches any given root. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws an exception naming the field when the id is absent or the
 * view has a different type. unbind nulls the target and every bound field, and it may be called
 * only once.
 */
package com.fenravel.xmhealth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.ArcRectFView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWeatherIndex;

public class XMWeatherActivity_ViewBinding implements Unbinder {
  public XMWeatherActivity target;

  @UiThread
  public XMWeatherActivity_ViewBinding(XMWeatherActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMWeatherActivity_ViewBinding(XMWeatherActivity target, View source) {
    this.target = target;

    // The quoted field text is used only in the error message when a lookup fails.
    target.arcRectFView = Utils.findRequiredViewAsType(source, R.id.arcRectFView, "field 'arcRectFView'", ArcRectFView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", StatusBarLinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", XMToolbar.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.feeling = Utils.findRequiredViewAsType(source, R.id.feeling, "field 'feeling'", TextView.class);
    target.PM = Utils.findRequiredViewAsType(source, R.id.PM, "field 'PM'", XMWeatherIndex.class);
    target.wet = Utils.findRequiredViewAsType(source, R.id.wet, "field 'wet'", XMWeatherIndex.class);
    target.airQuality = Utils.findRequiredViewAsType(source, R.id.air_quality, "field 'airQuality'", XMWeatherIndex.class);
    target.sunLight = Utils.findRequiredViewAsType(source, R.id.sun_light, "field 'sunLight'", XMWeatherIndex.class);
    target.visible = Utils.findRequiredViewAsType(source, R.id.visible, "field 'visible'", XMWeatherIndex.class);
    target.windDirect = Utils.findRequiredViewAsType(source, R.id.wind_direct, "field 'windDirect'", XMWeatherIndex.class);
    target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", XMSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are, so a second unbind call sees null and throws
    // instead of clearing twice.
    XMWeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity reads null, so code that runs after unbind must
    // not touch them.
    target.arcRectFView = null;
    target.rootView = null;
    target.topView = null;
    target.toolbar = null;
    target.temp = null;
    target.status = null;
    target.feeling = null;
    target.PM = null;
    target.wet = null;
    target.airQuality = null;
    target.sunLight = null;
    target.visible = null;
    target.windDirect = null;
    target.indexList = null;
    target.refresh = null;
  }
}
