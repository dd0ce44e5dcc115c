/*
 * Contract for verifying a phone number. sendCode takes the phone, and verifyPhone takes no
 * arguments at all. The view is told when the code is sent and when verification is done.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMCheckPhoneContract {

    interface CheckPhoneView extends MvpView<Presenter> {

        void showCodeSent();

        void showVerified();
    }

    abstract class Presenter extends XMBasePresenterImpl<CheckPhoneView> {
        public Presenter(@NonNull CheckPhoneView view) {
            super(view);
        }

        public abstract void sendCode(String phone);

        public abstract void verifyPhone();
    }
}
