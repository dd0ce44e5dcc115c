/*
 * Screen for finding a user by the text typed in the search box and sending a friend request. The
 * search key calls the presenter's addFriend with the query, and the presenter answers through
 * showFriend with the found user or null. The result card then shows avatar, name and mobile, with
 * the button state taken from the friend flag. Tapping the button calls the presenter's
 * searchFriends with the stored friend's mobile, and showNoFriend reports success with a toast.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMAddFriendsContract;
import com.fenravel.xmhealth.mvp.presenter.XMAddFriendsPresenter;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMLimitEditText;

import app.api.ToastUtils;
import app.util.UrlUtil;

public class XMAddFriendsActivity extends XMBaseActivity<XMAddFriendsContract.Presenter> implements XMAddFriendsContract.AddFriendsView {

    @BindView(R.id.et_search)
    public XMLimitEditText mtSearchEt;

    @BindView(R.id.iv_head)
    public XMCircleImageView mHeadIv;

    @BindView(R.id.tv_name)
    public TextView mNameTv;

    @BindView(R.id.tv_phone)
    public TextView mPhoneTv;

    @BindView(R.id.iv_sex)
    public ImageView mSexIv;

    @BindView(R.id.btn_add)
    public Button mAddBtn;

    @BindView(R.id.cl_add_friends)
    public ConstraintLayout mAddFriendsLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, XMAddFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showFriend(XMFriendsBean friend) {
        if (friend != null) {
            // Flag 0 marks a pending request and 1 an existing friend; both disable the button.
            // Any other value enables it.
            if (friend.getFriendFlag() == 0) {
                mAddBtn.setText("已申请");
                mAddBtn.setClickable(false);
            } else if (friend.getFriendFlag() == 1) {
                mAddBtn.setText("已添加");
                mAddBtn.setClickable(false);
            } else {
                mAddBtn.setText("申请");
                mAddBtn.setClickable(true);
            }

            mAddFriendsLayout.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(UrlUtil.resolveUrl(friend.getAvator()))
                    .into(mHeadIv);
            mNameTv.setText(friend.getNickname());
            mPhoneTv.setText(friend.getMobile());
        } else {
            ToastUtils.show(this, "查无此人");
        }
    }

    @Override
    public XMAddFriendsContract.Presenter createPresenter() {
        mtSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other editor actions return false so the
                // default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input is not sent, and returning false leaves the keyboard action to
                    // the system.
                    if (mtSearchEt.getText().length() == 0) {
                        return false;
                    } else {
                        // Hides the previous result before the new query, so a stale card is not
                        // shown while the request runs.
                        mAddFriendsLayout.setVisibility(View.GONE);
                        getPresenter().addFriend(mtSearchEt.getText().toString());//执行搜索
                        return true;
                    }
                }
                return false;
            }
        });
        return new XMAddFriendsPresenter(this);
    }

    @OnClick({R.id.btn_add})
    public void onViewClicked() {
        // The presenter holds the last found user. Without a successful search the tap does
        // nothing.
        if (getPresenter().getFriend() != null) {
            getPresenter().searchFriends(getPresenter().getFriend().getMobile());
        }
    }

    @Override
    public void showNoFriend() {
        ToastUtils.show(this, "申请成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_add_friends;
    }
}
