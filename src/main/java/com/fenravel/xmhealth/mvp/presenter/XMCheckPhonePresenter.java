package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.contract.XMCheckPhoneContract;

import g.o.c.s;
import app.mvp.consumers.CheckPhonePresenterDispatcherK;
import app.mvp.consumers.CheckPhonePresenterDispatcherI;
import app.api.ApiException;

import o.v;

public class XMCheckPhonePresenter extends XMCheckPhoneContract.Presenter {

    public XMCheckPhonePresenter(@NonNull XMCheckPhoneContract.CheckPhoneView view) {
        super(view);
    }

    public static void handleCheckError(ApiException error) throws Exception {
        error.handle();
    }

    public static void handleCodeError(ApiException error) throws Exception {
        error.handle();
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void sendCode(String code) {

        v.s0("/fenravel/app/user/changeMobile/check")
                .h1("mobile", XMApplication.user.getMobile())
                .h1("password", code).
                I(String.class)
                .to(s.j((LifecycleOwner) getActivity2())).e(result -> {
            getView().showVerified();
        }, CheckPhonePresenterDispatcherI.INSTANCE);
    }

    @Override
    public void verifyPhone() {

        v.W("/fenravel/app/smsCode/" + XMApplication.user.getMobile()).I(String.class).to(s.j((LifecycleOwner) getActivity2()))
                .e(result -> getView().showCodeSent(), CheckPhonePresenterDispatcherK.INSTANCE);


    }
}
