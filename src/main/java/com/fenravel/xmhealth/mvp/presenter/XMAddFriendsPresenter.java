package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.contract.XMAddFriendsContract;

import com.rxjava.rxlife.RxLife;
import app.api.ApiException;
import app.api.OnError;

import rxhttp.RxHttp;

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
        // Sends the friend request for content, the mobile of the user the search found (the
        // search itself is addFriend). The response is not read; showNoFriend reports the request.
        RxHttp.postJson("/fenravel/app/user/addFriend/" + content)
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> {
                    getView().showNoFriend();
                }, (OnError) XMAddFriendsPresenter::onSearchFriendsError);
    }

    @Override
    public XMFriendsBean getFriend() {
        return friend;
    }

    @Override
    public void addFriend(String content) {
        RxHttp.postJson("/fenravel/app/user/findUserByMobile/" + content)
                .asResponseList(XMFriendsBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> {
                    // Only the first match is kept and shown. An empty answer shows that nobody
                    // was found.
                    friend = data == null || data.isEmpty() ? null : data.get(0);
                    getView().showFriend(friend);
                }, (OnError) XMAddFriendsPresenter::onAddFriendError);
    }

    @Override
    public void start() {
    }

    @Override
    public void restoreState(Bundle data) {
    }
}
