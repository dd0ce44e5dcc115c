/*
 * Contract for finding and adding a friend by a code string. The presenter offers a search, a
 * getter for the friend it holds and an add call. The view has one callback for a found friend and
 * one for none.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMAddFriendsContract {

    interface AddFriendsView extends MvpView<Presenter> {
        void showFriend(XMFriendsBean friend);

        void showNoFriend();
    }

    abstract class Presenter extends XMBasePresenterImpl<AddFriendsView> {
        public Presenter(@NonNull AddFriendsView view) {
            super(view);
        }


        /**
         * searchFriends and addFriend both take the code as a String, not an id or a bean.
         */
        public abstract void searchFriends(String code);

        public abstract XMFriendsBean getFriend();

        public abstract void addFriend(String code);
    }
}
