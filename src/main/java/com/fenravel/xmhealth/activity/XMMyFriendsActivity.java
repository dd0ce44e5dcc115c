/*
 * Friends screen with two lists, accepted friends and pending friend requests, each filled by
 * presenter callbacks through its own adapter. createPresenter wires the adapters, the toolbar's
 * add-friends action and the item handlers before it returns the presenter. Accept and reject taps
 * on a request go to the presenter's deleteFriend with type 1 or 2, and showFriendRemoved then
 * marks that request in place and reloads. Tapping a friend opens a web report whose URL carries
 * the token, the current time and the friend's userId.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMFriendsAdapter;
import com.fenravel.xmhealth.adapter.XMFriendsRequestAdapter;
import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMMyFriendsContract;
import com.fenravel.xmhealth.mvp.presenter.XMMyFriendsPresenter;
import com.fenravel.xmhealth.view.XMToolbar;

import app.util.ListUtils;
import app.util.DateUtils;
import app.util.SpUtils;
import app.util.UrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMMyFriendsActivity extends XMBaseActivity<XMMyFriendsContract.Presenter> implements XMMyFriendsContract.MyFriendsView {

    @BindView(R.id.rv_friends)
    public RecyclerView mFriends;

    @BindView(R.id.tb_my_friends)
    public XMToolbar mToolBar;

    @BindView(R.id.rv_add_friends)
    public RecyclerView mAddFriends;

    @BindView(R.id.ll_add_friends)
    public LinearLayout mAddFriendsLayout;

    @BindView(R.id.tv_friends_list)
    public TextView mFriendsList;

    /**
     * Both adapters are created in createPresenter; callbacks that use them assume it has already
     * run.
     */
    public XMFriendsAdapter friendsAdapter;
    public XMFriendsRequestAdapter friendRequestAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, XMMyFriendsActivity.class);
        context.startActivity(starter);
    }

    /**
     * type matches the value the request list passes to deleteFriend. Type 1 (iv_yes) sets isAgree
     * to 1 and also reloads friends, and type 2 (iv_no) sets isAgree to 2. The item is changed in
     * the adapter's own list, which is handed back to redraw. Requests are reloaded for every
     * type, and any other type only does that. position must be a valid index in the request list.
     */
    @Override
    public void showFriendRemoved(int type, int position) {
        if (type == 1) {
            List<XMFriendsBean> oldData = friendRequestAdapter.getData();
            oldData.get(position).setIsAgree(1);
            friendRequestAdapter.setNewData(oldData);
            getPresenter().loadFriends();
        } else if (type == 2) {
            List<XMFriendsBean> oldData = friendRequestAdapter.getData();
            oldData.get(position).setIsAgree(2);
            friendRequestAdapter.setNewData(oldData);
        }
        getPresenter().loadMoreFriends();
    }

    @Override
    public void showFriends(List<XMFriendsBean> data) {
        // Null or empty data clears the adapter and hides the list heading; otherwise the heading
        // is shown.
        if (ListUtils.isEmpty(data)) {
            friendsAdapter.setNewData(null);
            mFriendsList.setVisibility(View.GONE);
        } else {
            friendsAdapter.setNewData(data);
            mFriendsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendFriends(List<XMFriendsBean> data) {
        // This feeds the request list, not the friends list; empty data hides the whole request
        // section.
        if (ListUtils.isEmpty(data)) {
            mAddFriendsLayout.setVisibility(View.GONE);
            friendRequestAdapter.setNewData(null);
        } else {
            mAddFriendsLayout.setVisibility(View.VISIBLE);
            friendRequestAdapter.setNewData(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_myfriends;
    }

    @Override
    public XMMyFriendsContract.Presenter createPresenter() {
        // Views are used here, so binding must happen before createPresenter runs; the toolbar's
        // right image opens the add-friends screen.
        mToolBar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XMAddFriendsActivity.start(XMMyFriendsActivity.this);
            }
        });
        friendsAdapter = new XMFriendsAdapter();
        friendsAdapter.bindToRecyclerView(mFriends);
        mFriends.setLayoutManager(new LinearLayoutManager(this));
        mFriends.setAdapter(friendsAdapter);
        mFriends.setNestedScrollingEnabled(false);

        friendRequestAdapter = new XMFriendsRequestAdapter();
        friendRequestAdapter.bindToRecyclerView(mAddFriends);
        mAddFriends.setLayoutManager(new LinearLayoutManager(this));
        mAddFriends.setAdapter(friendRequestAdapter);
        mAddFriends.setNestedScrollingEnabled(false);
        //处理添加好友请求
        friendRequestAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reject (iv_no) sends type 2 and accept (iv_yes) type 1, along with the row
                // position and its item.
                switch (view.getId()) {
                    case R.id.iv_no:
                        getPresenter().deleteFriend(2, position, friendRequestAdapter.getItem(position));
                        break;
                    case R.id.iv_yes:
                        getPresenter().deleteFriend(1, position, friendRequestAdapter.getItem(position));
                        break;
                    default:
                        break;
                }
            }
        });

        //打开好友详情
        friendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // userId is added only when the item at position is non-null; otherwise the page
                // still opens with just token and time, and time is the current millis as text.
                Map params = new HashMap();
                params.put("token", SpUtils.getToken(XMMyFriendsActivity.this));
                params.put("time",  DateUtils.getNowMillis()+"");
                if( friendsAdapter.getItem(position) != null) {
                    params.put("userId", friendsAdapter.getItem(position).getUserId() + "");
                }
                // Appends the parameters as a query to the friend report page address.
                String url = UrlUtils.putQueryParams("https://apps.health-app.example/html5/h5/friendreport.html", params);
                XMH5Activity.start(XMMyFriendsActivity.this,url);

            }
        });
        return new XMMyFriendsPresenter(this);
    }
}
