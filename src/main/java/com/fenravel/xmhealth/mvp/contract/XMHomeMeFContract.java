/*
 * Contract for the "me" home tab. The presenter loads user info and stats and can log out. The
 * view shows an XMOtherBean, an error message string, or reacts to logout.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMOtherBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMHomeMeFContract {

    interface HomeMeView extends MvpView<Presenter> {
        void showOtherInfo(XMOtherBean otherBean);

        /**
         * showError takes a plain message String rather than an exception object.
         */
        void showError(String msg);

        void onLogout();
    }

    abstract class Presenter extends XMBasePresenterImpl<HomeMeView> {
        public Presenter(@NonNull HomeMeView view) {
            super(view);
        }

        public abstract void loadUserInfo();

        public abstract void logout();

        public abstract void loadStats();
    }
}
