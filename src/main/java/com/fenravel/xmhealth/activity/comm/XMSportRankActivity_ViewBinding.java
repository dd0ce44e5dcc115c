/*
 * Looks up XMSportRankActivity's tab bar and pager by id and stores them in its fields; unbind
 * releases both.
 */
package com.fenravel.xmhealth.activity.comm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XMSportRankActivity_ViewBinding implements Unbinder {
  public XMSportRankActivity target;

  @UiThread
  public XMSportRankActivity_ViewBinding(XMSportRankActivity target) {
    // The single-argument form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMSportRankActivity_ViewBinding(XMSportRankActivity target, View source) {
    this.target = target;

    // Throws when tab_sport_rank is missing or is not a MagicIndicator, so a layout mismatch shows
    // up at bind time.
    target.tabSportRank = Utils.findRequiredViewAsType(source, R.id.tab_sport_rank, "field 'tabSportRank'", MagicIndicator.class);
    target.vpSportRank = Utils.findRequiredViewAsType(source, R.id.vp_sport_rank, "field 'vpSportRank'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMSportRankActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSportRank = null;
    target.vpSportRank = null;
  }
}
