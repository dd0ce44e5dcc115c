/*
 * Contract for changing the phone number. sendCode takes the new phone, but changePhone takes only
 * the verification code, so the number is not passed a second time.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMChangePhoneContract {

    /**
     * showCountdown and onPhoneChanged mirror the two presenter steps.
     */
    interface ChangePhoneView extends MvpView<Presenter> {
        void showCountdown();

        void onPhoneChanged();
    }

    abstract class Presenter extends XMBasePresenterImpl<ChangePhoneView> {
        public Presenter(@NonNull ChangePhoneView view) {
            super(view);
        }

        public abstract void sendCode(String phone);

        public abstract void changePhone(String verifyCode);
    }
}
