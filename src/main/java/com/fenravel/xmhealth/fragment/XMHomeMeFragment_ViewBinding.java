/*
 * Wires the XMHomeMeFragment screen to its layout and undoes that wiring. The constructor looks up
 * twenty views in the inflated source tree, stores each one in the matching fragment field, and
 * routes a click on any of them to the single target.onViewClicked(View). Each view is also kept
 * in a View field of this binder, so unbind() can still reach it after the fragment's own fields
 * are cleared. The constructor runs on the UI thread against an already inflated tree, and
 * unbind() may succeed only once, because a second call throws.
 */
package com.fenravel.xmhealth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMMyMedalView;

public class XMHomeMeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is null after unbind(), which is how unbind detects a repeated
     * call.
     */
    public XMHomeMeFragment target;

    /**
     * Each viewXxx field below holds the same object as the matching fragment field, typed only as
     * View. unbind() nulls the fragment fields first and then uses these fields to detach the
     * click listeners, so they must stay set until then.
     */
    public View viewSetting;

    public View viewHead;

    public View viewName;

    public View viewIvVipLevel;

    public View viewTvVipLevel;

    public View viewTvSportRank;

    public View viewLlSportRank;

    public View viewTvMyIntegral;

    public View viewLlMyIntegral;

    public View viewMedal;

    public View viewNews;

    public View viewOrganization;

    public View viewTarget;

    public View viewWallet;

    public View viewOrder;

    public View viewFriends;

    public View viewFeedback;

    public View viewAddress;

    public View viewSignIn;

    public View viewItemShare;

    /**
     * Binds every view in one pass. target is final because each anonymous listener captures it,
     * so every bound view holds a reference to the fragment until unbind removes its listener.
     */
    @UiThread
    public XMHomeMeFragment_ViewBinding(final XMHomeMeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source, and
        // puts the description string in the message to name the failing field and method.
        // castView does the same when the found view is not of the requested class. A layout
        // change that drops or retypes any of these ids therefore fails here, at bind time, rather
        // than later as a null field.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mSetting' and method 'onViewClicked'");
        target.mSetting = Utils.castView(view, R.id.iv_setting, "field 'mSetting'", ImageView.class);
        viewSetting = view;
        // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
        // handled on the main thread, so a fast double tap reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twenty views share this one handler. Only the v argument tells the sources
                // apart, so onViewClicked has to branch on v itself.
                target.onViewClicked(v);
            }
        });
        // The find, cast, remember and listen sequence repeats for each view in the order the
        // fields are declared. The order only affects which missing id gets reported first.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mHead' and method 'onViewClicked'");
        target.mHead = Utils.castView(view, R.id.iv_head, "field 'mHead'", XMCircleImageView.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mName' and method 'onViewClicked'");
        target.mName = Utils.castView(view, R.id.tv_name, "field 'mName'", TextView.class);
        viewName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vip_level, "field 'mIvVipLevel' and method 'onViewClicked'");
        target.mIvVipLevel = Utils.castView(view, R.id.iv_vip_level, "field 'mIvVipLevel'", ImageView.class);
        viewIvVipLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel' and method 'onViewClicked'");
        target.mTvVipLevel = Utils.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'", TextView.class);
        viewTvVipLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sport_rank, "field 'mTvSportRank' and method 'onViewClicked'");
        target.mTvSportRank = Utils.castView(view, R.id.tv_sport_rank, "field 'mTvSportRank'", TextView.class);
        viewTvSportRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_sport_rank and ll_sport_rank are two distinct ids, each with its own listener. A tap
        // lands on whichever view receives it, and onViewClicked gets that view as v.
        view = Utils.findRequiredView(source, R.id.ll_sport_rank, "field 'mLlSportRank' and method 'onViewClicked'");
        target.mLlSportRank = Utils.castView(view, R.id.ll_sport_rank, "field 'mLlSportRank'", LinearLayout.class);
        viewLlSportRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_integral, "field 'mTvMyIntegral' and method 'onViewClicked'");
        target.mTvMyIntegral = Utils.castView(view, R.id.tv_my_integral, "field 'mTvMyIntegral'", TextView.class);
        viewTvMyIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is spelled mllMyIntegral, with a lower-case l after m, and the description
        // string uses the same spelling. Renaming the fragment field means changing both this
        // assignment and the matching line in unbind().
        view = Utils.findRequiredView(source, R.id.ll_my_integral, "field 'mllMyIntegral' and method 'onViewClicked'");
        target.mllMyIntegral = Utils.castView(view, R.id.ll_my_integral, "field 'mllMyIntegral'", LinearLayout.class);
        viewLlMyIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.medal_view, "field 'mMedalView' and method 'onViewClicked'");
        target.mMedalView = Utils.castView(view, R.id.medal_view, "field 'mMedalView'", XMMyMedalView.class);
        viewMedal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_news, "field 'mNews' and method 'onViewClicked'");
        target.mNews = Utils.castView(view, R.id.item_news, "field 'mNews'", XMMyItemView.class);
        viewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_organization, "field 'mOrganization' and method 'onViewClicked'");
        target.mOrganization = Utils.castView(view, R.id.item_organization, "field 'mOrganization'", XMMyItemView.class);
        viewOrganization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_target, "field 'mTarget' and method 'onViewClicked'");
        target.mTarget = Utils.castView(view, R.id.item_target, "field 'mTarget'", XMMyItemView.class);
        viewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_wallet, "field 'mWallet' and method 'onViewClicked'");
        target.mWallet = Utils.castView(view, R.id.item_wallet, "field 'mWallet'", XMMyItemView.class);
        viewWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_order, "field 'mOrder' and method 'onViewClicked'");
        target.mOrder = Utils.castView(view, R.id.item_order, "field 'mOrder'", XMMyItemView.class);
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_friends, "field 'mFriends' and method 'onViewClicked'");
        target.mFriends = Utils.castView(view, R.id.item_friends, "field 'mFriends'", XMMyItemView.class);
        viewFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feedback, "field 'mFeedback' and method 'onViewClicked'");
        target.mFeedback = Utils.castView(view, R.id.item_feedback, "field 'mFeedback'", XMMyItemView.class);
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address, "field 'mAddress' and method 'onViewClicked'");
        target.mAddress = Utils.castView(view, R.id.item_address, "field 'mAddress'", XMMyItemView.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mSignIn' and method 'onViewClicked'");
        target.mSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'mSignIn'", TextView.class);
        viewSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last binding. itemShare drops the m prefix used by the other fields but is
        // handled the same way.
        view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
        target.itemShare = Utils.castView(view, R.id.item_share, "field 'itemShare'", XMMyItemView.class);
        viewItemShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor. It clears the twenty fragment fields so the fragment no longer
     * holds the views, then removes each listener so no view keeps the captured fragment
     * reachable.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because this.target is nulled on the next lines, but the fragment's
        // fields still have to be cleared through it.
        XMHomeMeFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the binder counts as spent even if a later step
        // throws.
        this.target = null;

        target.mSetting = null;
        target.mHead = null;
        target.mName = null;
        target.mIvVipLevel = null;
        target.mTvVipLevel = null;
        target.mTvSportRank = null;
        target.mLlSportRank = null;
        target.mTvMyIntegral = null;
        target.mllMyIntegral = null;
        target.mMedalView = null;
        target.mNews = null;
        target.mOrganization = null;
        target.mTarget = null;
        target.mWallet = null;
        target.mOrder = null;
        target.mFriends = null;
        target.mFeedback = null;
        target.mAddress = null;
        target.mSignIn = null;
        target.itemShare = null;

        // The listeners are removed through the binder's own View copies, because the fragment
        // fields were nulled just above. Setting the listener to null also releases the anonymous
        // listener and, with it, the captured target.
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewHead.setOnClickListener(null);
        viewHead = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewIvVipLevel.setOnClickListener(null);
        viewIvVipLevel = null;
        viewTvVipLevel.setOnClickListener(null);
        viewTvVipLevel = null;
        viewTvSportRank.setOnClickListener(null);
        viewTvSportRank = null;
        viewLlSportRank.setOnClickListener(null);
        viewLlSportRank = null;
        viewTvMyIntegral.setOnClickListener(null);
        viewTvMyIntegral = null;
        viewLlMyIntegral.setOnClickListener(null);
        viewLlMyIntegral = null;
        viewMedal.setOnClickListener(null);
        viewMedal = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
        viewOrganization.setOnClickListener(null);
        viewOrganization = null;
        viewTarget.setOnClickListener(null);
        viewTarget = null;
        viewWallet.setOnClickListener(null);
        viewWallet = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewFriends.setOnClickListener(null);
        viewFriends = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewItemShare.setOnClickListener(null);
        // From here the binder holds no views and no fragment, and any further unbind() call
        // throws at the null check.
        viewItemShare = null;
    }
}
