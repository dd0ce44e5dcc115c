/*
 * Contract for a paged friends list. The view can replace the list, append a page, or remove a
 * range of rows. The presenter loads the first list, loads more, and deletes a friend.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMMyFriendsContract {

    interface MyFriendsView extends MvpView<Presenter> {
        void showFriends(List<XMFriendsBean> friendsBean);

        void appendFriends(List<XMFriendsBean> friendsBean);

        /**
         * Takes a start position and a length, so removal is described as a row range.
         */
        void showFriendRemoved(int position, int length);
    }

    abstract class Presenter extends XMBasePresenterImpl<MyFriendsView> {
        public Presenter(@NonNull MyFriendsView view) {
            super(view);
        }

        public abstract void loadFriends();

        public abstract void loadMoreFriends();

        /**
         * deleteFriend passes the page and row position along with the bean.
         */
        public abstract void deleteFriend(int page, int position, XMFriendsBean friendsBean);
    }
}
