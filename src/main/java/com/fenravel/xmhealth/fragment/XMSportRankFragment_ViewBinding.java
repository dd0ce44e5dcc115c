/*
 * Looks up the rank fragment's seven bound views from the inflated layout, assigns them to its
 * public fields and clears them again on unbind. Each lookup fails with an error naming the quoted
 * field if its id is absent or the view has another type.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMCircleImageView;

public class XMSportRankFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it shows whether the bindings are still live.
   */
  public XMSportRankFragment target;

  @UiThread
  public XMSportRankFragment_ViewBinding(XMSportRankFragment target, View source) {
    this.target = target;

    target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.rankNo = Utils.findRequiredViewAsType(source, R.id.rank_no, "field 'rankNo'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", XMCircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.steps = Utils.findRequiredViewAsType(source, R.id.steps, "field 'steps'", TextView.class);
    target.selfLayout = Utils.findRequiredViewAsType(source, R.id.self_layout, "field 'selfLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMSportRankFragment target = this.target;
    // Guards against a second unbind: by then target is already null and the fields were cleared
    // earlier.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds references to these views.
    target.mRankList = null;
    target.mRefresh = null;
    target.rankNo = null;
    target.head = null;
    target.name = null;
    target.steps = null;
    target.selfLayout = null;
  }
}
