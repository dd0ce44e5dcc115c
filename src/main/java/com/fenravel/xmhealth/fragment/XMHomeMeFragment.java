/*
 * Shows the signed-in user's profile page: avatar, nickname, organisation badge, daily sign-in
 * state, sport rank and points, plus rows that open other screens. initView fills the views from
 * the global XMApplication.user, registers with EventBus and returns the presenter. onResume asks
 * that presenter to reload user info each time the page comes back, and results arrive through
 * showOtherInfo, onLogout and showError. EventBus events of three record types refresh the avatar,
 * the organisation badge or the name from the same global user. The registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.fenravel.xmhealth.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.XMFeedbackActivity;
import com.fenravel.xmhealth.activity.XMJoinOrgActivity;
import com.fenravel.xmhealth.activity.XMMyFriendsActivity;
import com.fenravel.xmhealth.activity.XMMyIntegralActivity;
import com.fenravel.xmhealth.activity.XMMyTargetActivity;
import com.fenravel.xmhealth.activity.XMNewsActivity;
import com.fenravel.xmhealth.activity.XMPersonalActivity;
import com.fenravel.xmhealth.activity.XMReceiveAddressListActivity;
import com.fenravel.xmhealth.activity.XMSettingActivity;
import com.fenravel.xmhealth.activity.comm.XMMyOrderActivity;
import com.fenravel.xmhealth.activity.comm.XMSportRankActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMOtherBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMHomeMeFContract;
import com.fenravel.xmhealth.mvp.presenter.XMHomeMeFPresenter;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMMyMedalView;

import app.chart.UserStore;
import app.watch.model.ScoreBundle;
import app.watch.model.BloodOxygenRecord;
import app.watch.model.SleepRecord;
import app.api.ApiConfig;
import app.share.ShareHelper;
import app.util.UrlUtils;
import app.util.DateUtils;
import app.api.ToastUtils;
import app.util.UrlUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMHomeMeFragment extends XMBaseFragment<XMHomeMeFContract.Presenter> implements XMHomeMeFContract.HomeMeView {

    @BindView(R.id.iv_setting)
    public ImageView mSetting;
    @BindView(R.id.iv_head)
    public XMCircleImageView mHead;
    @BindView(R.id.tv_name)
    public TextView mName;
    @BindView(R.id.item_address)
    public XMMyItemView mAddress;
    @BindView(R.id.item_feedback)
    public XMMyItemView mFeedback;
    @BindView(R.id.item_friends)
    public XMMyItemView mFriends;
    @BindView(R.id.item_news)
    public XMMyItemView mNews;
    @BindView(R.id.item_order)
    public XMMyItemView mOrder;
    @BindView(R.id.item_organization)
    public XMMyItemView mOrganization;
    @BindView(R.id.item_share)
    public XMMyItemView itemShare;
    @BindView(R.id.item_target)
    public XMMyItemView mTarget;
    @BindView(R.id.item_wallet)
    public XMMyItemView mWallet;
    @BindView(R.id.tv_sport_rank)
    public TextView mTvSportRank;
    @BindView(R.id.medal_view)
    public XMMyMedalView mMedalView;
    @BindView(R.id.tv_vip_level)
    public TextView mTvVipLevel;
    @BindView(R.id.iv_vip_level)
    public ImageView mIvVipLevel;
    @BindView(R.id.ll_sport_rank)
    public LinearLayout mLlSportRank;
    @BindView(R.id.tv_my_integral)
    public TextView mTvMyIntegral;
    @BindView(R.id.ll_my_integral)
    public LinearLayout mllMyIntegral;
    @BindView(R.id.tv_sign_in)
    public TextView mSignIn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_me;
    }

    @Override
    public XMHomeMeFContract.Presenter initView(View view) {
        EventBus.getDefault().register(this);
        // With no user loaded, every view keeps its layout default, but the presenter is still
        // created and returned.
        if (XMApplication.user != null) {
            XMUserBean user = XMApplication.user;
            Glide.with(XMHomeMeFragment.this).load(UrlUtil.resolveUrl(XMApplication.user.getAvator())).into(mHead);
            mName.setText(XMApplication.user.getNickname());
            mTvVipLevel.setText(user.getOrgName());
            // A non-empty organisation id means the user already belongs to one, so the join row
            // is hidden and the badge is shown. Otherwise the join row is offered and the badge
            // text is cleared.
            if (!TextUtils.isEmpty(user.getOrgId())) {
                mOrganization.setVisibility(View.GONE);
                mTvVipLevel.setText(user.getOrgName());
                mIvVipLevel.setVisibility(View.VISIBLE);
            } else {
                mOrganization.setVisibility(View.VISIBLE);
                mIvVipLevel.setVisibility(View.GONE);
                mTvVipLevel.setText(null);
            }

            // sign-in is possible once per day
            try {
                String record = user.getLastSignInTime();
                // No stored sign-in time means the user has never signed in, so the button is
                // enabled.
                if (TextUtils.isEmpty(record)) {
                    mSignIn.setText(getString(R.string.sign_in));
                    mSignIn.setClickable(true);
                } else {
                    // calendar is moved to the stored sign-in time while lastCalendar keeps the
                    // current time, so the check asks whether the last sign-in fell on today. A
                    // stored time from this morning disables the button; one from yesterday at
                    // 23:59:59 enables it.
                    Calendar calendar = Calendar.getInstance();
                    // The pattern matches the one onLogout uses to write the time, so a value
                    // saved there parses here.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date mLastDate = format.parse(record);
                    Calendar lastCalendar = Calendar.getInstance();
                    calendar.setTime(mLastDate);
                    if (DateUtils.isSameDayCalendars(calendar, lastCalendar)) {
                        mSignIn.setText(getString(R.string.sign_in_already));
                        mSignIn.setClickable(false);
                    } else {
                        mSignIn.setText(getString(R.string.sign_in));
                        mSignIn.setClickable(true);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new XMHomeMeFPresenter(this);
    }

    /**
     * Runs on the main thread and reloads only the avatar from the global user; the event's fields
     * are not read. Like the other event handlers, it dereferences XMApplication.user without a
     * null check, so a user must be set whenever the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BloodOxygenRecord bundle) {
        Glide.with(this).load(UrlUtil.resolveUrl(XMApplication.user.getAvator())).into(mHead);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the page after returning from the screens opened
        // here.
        getPresenter().loadUserInfo();
    }

    @OnClick({R.id.item_address, R.id.item_order, R.id.iv_vip_level, R.id.item_wallet
            , R.id.item_feedback, R.id.tv_vip_level, R.id.item_news
            , R.id.tv_my_integral, R.id.iv_setting, R.id.tv_name, R.id.iv_head, R.id.ll_sport_rank
            , R.id.tv_sport_rank, R.id.item_organization, R.id.item_friends, R.id.item_target, R.id.tv_sign_in, R.id.item_share
            , R.id.ll_my_integral, R.id.medal_view})
    public void onViewClicked(View view) {
        // Several ids share a case. The avatar, the name and both badge views all open the
        // personal screen, and each rank or points row opens the same screen as its text.
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_name:
            case R.id.iv_vip_level:
            case R.id.tv_vip_level:
                XMPersonalActivity.launch(getActivity());
                break;
            case R.id.item_address:
                XMReceiveAddressListActivity.start(getActivity(), "from_me");
                break;
            case R.id.item_order:
                XMMyOrderActivity.launch(getActivity());
                break;
            case R.id.item_feedback:
                XMFeedbackActivity.launch(getActivity());
                break;
            case R.id.item_news:
                XMNewsActivity.start(getActivity());
                break;
            case R.id.iv_setting:
                XMSettingActivity.start(getActivity());
                break;
            case R.id.ll_my_integral:
            case R.id.tv_my_integral:
                XMMyIntegralActivity.start(getActivity());
                break;
            case R.id.ll_sport_rank:
            case R.id.tv_sport_rank:
                XMSportRankActivity.launch(getActivity());
                break;
            case R.id.item_organization:
                XMJoinOrgActivity.start(getActivity());
                break;
            case R.id.item_friends:
                XMMyFriendsActivity.start(getActivity());
                break;
            case R.id.item_target:
                XMMyTargetActivity.start(getActivity());
                break;
            case R.id.tv_sign_in:
                // The tap only calls the presenter's loadStats; the button's text and clickability
                // are changed later in onLogout.
                getPresenter().loadStats();
                break;
            case R.id.item_share:
                // Sharing needs a user because the user id goes into the shared link.
                if (XMApplication.user == null) {
                    break;
                }
                String url = "https://apps.healthportal.example/html5/h5/share.html";
                // The user id is added as the id query parameter, so user 42 gives a query of
                // id=42.
                url = UrlUtils.putQueryParam(url, "id", "" + XMApplication.user.getUserId(), false);
                ShareHelper.getInstance()
                        .withLink("麦加", "比你更懂你", ApiConfig.baseUrl + "/html5/h5/img/icon.png", url)
                        .share(getActivity());
                break;
        }
    }

    @Override
    public void showOtherInfo(XMOtherBean bean) {
        // String concatenation turns the values into text, so the String overload of setText is
        // used rather than the one taking a resource id.
        mTvSportRank.setText("" + bean.getSportsRanking());
        mTvMyIntegral.setText("" + bean.getIntegral());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no further events reach this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches the page to the in-organisation state using the global user's organisation name,
     * the same result as the non-empty-id branch in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SleepRecord bundle) {
        mOrganization.setVisibility(View.GONE);
        mTvVipLevel.setText(XMApplication.user.getOrgName());
        mIvVipLevel.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a successful sign-in. It shows the success toast, disables the button, stamps the
     * current time in the pattern initView parses, saves the updated user through UserStore, and
     * reloads user info. The next initView then finds a time from today and keeps the button
     * disabled.
     */
    @Override
    public void onLogout() {
        ToastUtils.show(getActivity(), getString(R.string.sign_in_success));
        mSignIn.setText(getString(R.string.sign_in_already));
        mSignIn.setClickable(false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String lastSignTime = format.format(DateUtils.getNowMillis());
        XMApplication.user.setLastSignInTime(lastSignTime);
        UserStore.saveUser(getActivity(), XMApplication.user);
        getPresenter().loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreBundle bundle) {
        mName.setText(XMApplication.user.getNickname());
    }
}
