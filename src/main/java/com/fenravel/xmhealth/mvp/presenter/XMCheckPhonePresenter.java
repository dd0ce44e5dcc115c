/*
 * Confirms the current user's number. verifyPhone requests an SMS code to the mobile held by
 * XMApplication.user. sendCode posts that same mobile with the entered code to the check endpoint
 * and shows the verified state on success. Both read XMApplication.user, so a user must be loaded
 * first.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.contract.XMCheckPhoneContract;

import com.rxjava.rxlife.RxLife;
import app.mvp.consumers.CheckPhoneCodeConsumer;
import app.mvp.consumers.CheckPhoneVerifyConsumer;
import app.api.ApiException;

import rxhttp.RxHttp;

public class XMCheckPhonePresenter extends XMCheckPhoneContract.Presenter {

    public XMCheckPhonePresenter(@NonNull XMCheckPhoneContract.CheckPhoneView view) {
        super(view);
    }

    public static void handleCheckError(ApiException error) throws Exception {
        error.show();
    }

    public static void handleCodeError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void sendCode(String code) {

        // The code is sent under the password key, and nothing is stored locally on success.
        RxHttp.postJson("/fenravel/app/user/changeMobile/check")
                .add("mobile", XMApplication.user.getMobile())
                .add("password", code).
                asResponse(String.class)
                .to(RxLife.toMain(getActivity())).subscribe(result -> {
            getView().showVerified();
        }, CheckPhoneVerifyConsumer.INSTANCE);
    }

    @Override
    public void verifyPhone() {

        // On success the view is only told that the code was sent.
        RxHttp.get("/fenravel/app/smsCode/" + XMApplication.user.getMobile()).asResponse(String.class).to(RxLife.toMain(getActivity()))
                .subscribe(result -> getView().showCodeSent(), CheckPhoneCodeConsumer.INSTANCE);


    }
}
