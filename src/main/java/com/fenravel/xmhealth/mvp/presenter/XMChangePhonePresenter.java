package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.contract.XMChangePhoneContract;

import g.o.c.s;
import app.chart.UserStore;
import app.mvp.consumers.ChangePhoneConsumer;
import app.mvp.consumers.ChangePhoneAltConsumer;
import app.api.ApiException;

import o.v;

public class XMChangePhonePresenter extends XMChangePhoneContract.Presenter {
    public String mobile;

    public XMChangePhonePresenter(@NonNull XMChangePhoneContract.ChangePhoneView view) {
        super(view);
    }

    public static void handleUpdateError(ApiException error) throws Exception {
        error.handle();
    }

    public static void handleCodeError(ApiException error) throws Exception {}

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void sendCode(String code) {
        v.s0("/fenravel/app/user/changeMobile/update")
                .h1("mobile", mobile)
                .h1("password", code).
                I(String.class)
                .to(s.j((LifecycleOwner) getActivity2())).e(result -> {
            XMApplication.user.setMobile(mobile);
            UserStore.saveUser(getActivity2(), XMApplication.user);

            getView().showCountdown();
        }, ChangePhoneConsumer.INSTANCE);


    }

    @Override
    public void changePhone(String mobile) {
        this.mobile = mobile;
        v.W("/fenravel/app/smsCode/" + mobile).I(String.class).to(s.j((LifecycleOwner) getActivity2()))
                .e(result -> getView().onPhoneChanged(), ChangePhoneAltConsumer.INSTANCE);


    }
}
