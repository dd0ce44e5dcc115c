/*
 * Binds the friends screen's five views from the given root into the activity's fields and clears
 * them on unbind. No listeners are attached here, because the activity sets up its own click
 * handling. A binding can be unbound once; a second call throws.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMMyFriendsActivity_ViewBinding implements Unbinder {
  public XMMyFriendsActivity activity;

  @UiThread
  public XMMyFriendsActivity_ViewBinding(XMMyFriendsActivity activity) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public XMMyFriendsActivity_ViewBinding(XMMyFriendsActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // contain all five views.
    activity.mFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'mFriends'", RecyclerView.class);
    activity.mToolBar = Utils.findRequiredViewAsType(source, R.id.tb_my_friends, "field 'mToolBar'", XMToolbar.class);
    activity.mAddFriends = Utils.findRequiredViewAsType(source, R.id.rv_add_friends, "field 'mAddFriends'", RecyclerView.class);
    activity.mAddFriendsLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_friends, "field 'mAddFriendsLayout'", LinearLayout.class);
    activity.mFriendsList = Utils.findRequiredViewAsType(source, R.id.tv_friends_list, "field 'mFriendsList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the activity reference first makes a repeated unbind throw.
    XMMyFriendsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mFriends = null;
    activity.mToolBar = null;
    activity.mAddFriends = null;
    activity.mAddFriendsLayout = null;
    activity.mFriendsList = null;
  }
}
