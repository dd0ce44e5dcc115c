package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiException;

import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.contract.XMMyFriendsContract;

import g.o.c.s;

import o.v;

/**
 * Shows the friend list and the pending requests, and answers a request with a status.
 */
public class XMMyFriendsPresenter extends XMMyFriendsContract.Presenter {
    public XMMyFriendsPresenter(@NonNull XMMyFriendsContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        // Both requests are sent without waiting for each other, so their replies can arrive in
        // either order. appendFriends and showFriends must not rely on one coming first.
        loadMoreFriends();
        loadFriends();
    }

    @Override
    public void loadFriends() {
        // On success the list goes to showFriends. Each failure is shown by its exception.
        v.s0("/fenravel/app/user/myFriends")
                .J(XMFriendsBean.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(
                        list -> getView().showFriends(list),
                        XMMyFriendsPresenter::onFriendsError
                );
    }

    public static void onFriendsError(ApiException error) throws Exception {
        error.show();
    }

    // Loads the pending friend requests
    @Override
    public void loadMoreFriends() {
        v.s0("/fenravel/app/user/applyFriends")
                .J(XMFriendsBean.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(
                        list -> getView().appendFriends(list),
                        XMMyFriendsPresenter::onApplyListError
                );
    }

    public static void onApplyListError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void deleteFriend(final int newStatus, final int position, XMFriendsBean friend) {
        v.s0("/fenravel/app/user/apply")
                .h1("uid", friend.getUserId())
                .h1("status", newStatus)
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(
                        result -> getView().showFriendRemoved(newStatus, position),
                        XMMyFriendsPresenter::onApplyError
                );
    }

    public static void onApplyError(ApiException error) throws Exception {
        error.show();
    }
}
