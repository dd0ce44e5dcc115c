/*
 * Contract for binding a phone number to the account. The view has two callbacks, one when a code
 * is sent and one when binding succeeds.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMBindPhoneContract {

    interface BindPhoneView extends MvpView<Presenter> {
        /**
         * 验证码已发送
         */
        void onCodeSent();

        /**
         * 绑定成功
         */
        void onBindSuccess();
    }

    abstract class Presenter extends XMBasePresenterImpl<BindPhoneView> {
        public Presenter(@NonNull BindPhoneView view) {
            super(view);
        }

        /**
         * sendCode takes no phone number, unlike bindPhone, so no target number is passed in here.
         */
        public abstract void sendCode();

        /**
         * checkCode takes a verify-type string rather than the code itself.
         */
        public abstract void checkCode(String ymVerifyType);

        public abstract void bindPhone(String phone, String verifyCode);
    }
}
