/*
 * Loads two friend lists and changes the status of a friend application. start issues the
 * applyFriends request and then the myFriends request; responses may come back in either order.
 * Results from applyFriends go to appendFriends and results from myFriends go to showFriends.
 * deleteFriend posts the friend's user id with a new status and, on success, reports that status
 * and the list position to showFriendRemoved. Every failure is displayed by ApiException.show.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;

import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.contract.XMMyFriendsContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMMyFriendsPresenter extends XMMyFriendsContract.Presenter {
    public XMMyFriendsPresenter(@NonNull XMMyFriendsContract.MyFriendsView view) {
        super(view);
    }

    @Override
    public void start() {
        // Both requests are only started here, so neither waits for the other.
        loadMoreFriends();
        loadFriends();
    }

    @Override
    public void loadFriends() {
        RxHttp.postJson("/fenravel/app/user/myFriends")
                .asResponseList(XMFriendsBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        list -> getView().showFriends(list),
                        (OnError) XMMyFriendsPresenter::onFriendsError
                );
    }

    public static void onFriendsError(ApiException error) throws Exception {
        error.show();
    }

    // Loads the pending friend requests
    @Override
    public void loadMoreFriends() {
        // The list reaches the view through appendFriends, unlike loadFriends, which uses
        // showFriends.
        RxHttp.postJson("/fenravel/app/user/applyFriends")
                .asResponseList(XMFriendsBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        list -> getView().appendFriends(list),
                        (OnError) XMMyFriendsPresenter::onApplyListError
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
        // Only the user id and newStatus are sent. position is never sent and comes back unchanged
        // so the view can find its row, for example status 2 at position 3 yields
        // showFriendRemoved(2, 3).
        RxHttp.postJson("/fenravel/app/user/apply")
                .add("uid", friend.getUserId())
                .add("status", newStatus)
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        result -> getView().showFriendRemoved(newStatus, position),
                        (OnError) XMMyFriendsPresenter::onApplyError
                );
    }

    public static void onApplyError(ApiException error) throws Exception {
        error.show();
    }
}
