package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.contract.XMAddFriendsContract;

import g.o.c.s;
import app.api.ApiException;

import o.v;

public class XMAddFriendsPresenter extends XMAddFriendsContract.Presenter {
    /**
     * Holds the first user from the last successful lookup. It stays null until a lookup succeeds.
     */
    public XMFriendsBean friend;

    public static void onSearchFriendsError(ApiException e) throws Exception {
        e.show();
    }

    public static void onAddFriendError(ApiException e) throws Exception {
        e.show();
    }

    public XMAddFriendsPresenter(@NonNull XMAddFriendsContract.AddFriendsView view) {
        super(view);
    }

    @Override
    public void searchFriends(String content) {
        // content is appended to the path as is. The response is not read, and the view is always
        // told that no friend was found.
        v.s0("/fenravel/app/user/addFriend/" + content)
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity2()))
                .e(data -> {
                    getView().showNoFriend();
                }, XMAddFriendsPresenter::onSearchFriendsError);
    }

    @Override
    public XMFriendsBean getFriend() {
        return friend;
    }

    @Override
    public void addFriend(String content) {
        v.s0("/fenravel/app/user/findUserByMobile/" + content)
                .J(XMFriendsBean.class)
                .to(s.j((LifecycleOwner) getActivity2()))
                .e(data -> {
                    // Only the first match is kept and shown.
                    friend = data.get(0);
                    getView().showFriend(friend);
                }, XMAddFriendsPresenter::onAddFriendError);
    }

    @Override
    public void start() {
    }

    @Override
    public void restoreState(Bundle data) {
    }
}
