/*
 * Binds XMTempActivity's view fields to views in a layout, ButterKnife style. The constructor
 * looks up fourteen views by id under a root view and assigns each one to a field of the target.
 * unbind later nulls the same fields and clears the target so the activity's views can be
 * released. It may only be called once.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMTempActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected.
   */
  public XMTempActivity target;

  @UiThread
  public XMTempActivity_ViewBinding(XMTempActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMTempActivity_ViewBinding(XMTempActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that exception's message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'mSelect'", XMDateSelectView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.mNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mNews'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tempStatus = Utils.findRequiredViewAsType(source, R.id.temp_status, "field 'tempStatus'", ImageView.class);
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'tempValue'", TextView.class);
    target.tempDes = Utils.findRequiredViewAsType(source, R.id.temp_des, "field 'tempDes'", TextView.class);
    target.tempTitle = Utils.findRequiredViewAsType(source, R.id.temp_title, "field 'tempTitle'", TextView.class);
    target.newsCard = Utils.findRequiredViewAsType(source, R.id.news_card, "field 'newsCard'", CardView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    XMTempActivity target = this.target;
    // Rejects a second unbind rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, in the same order, so no reference to the layout's
    // views stays on the activity.
    target.mToolbar = null;
    target.tabLayout = null;
    target.mSelect = null;
    target.mLineChart = null;
    target.tvAverage = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.mNews = null;
    target.rootView = null;
    target.tempStatus = null;
    target.tempValue = null;
    target.tempDes = null;
    target.tempTitle = null;
    target.newsCard = null;
  }
}
