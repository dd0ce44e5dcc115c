/*
 * Contract for signing in. The presenter offers an argument-free login, a phone-and-password
 * login, and a code login preceded by sendCode. The view shows loading, success or failure, and
 * can be pre-filled with an account and password.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMLoginContract {
    interface LoginView extends MvpView<Presenter> {

        void showLoading();

        void onLoginSuccess();

        void onLoginFailed();

        void fillAccount(String account, String password);
    }

    abstract class Presenter extends XMBasePresenterImpl<LoginView> {
        public Presenter(@NonNull LoginView view) {
            super(view);
        }

        /**
         * Unlike the other two routes, login takes no credentials.
         */
        public abstract void login();

        public abstract void loginByPassword(String phone, String password);

        public abstract void sendCode(String phone);

        public abstract void loginByCode(String phone, String verifyCode);

    }
}
