package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMLoginBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.mvp.contract.XMBindPhoneContract;

import g.o.c.s;
import app.chart.UserStore;
import app.api.ApiException;
import app.api.HttpConfig;
import app.util.SpUtils;
import app.util.ToastUtils;

import o.v;

public class XMBindPhonePresenter extends XMBindPhoneContract.Presenter {
    public String loginType;
    public String openId;

    public XMBindPhonePresenter(@NonNull XMBindPhoneContract.BindPhoneView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle data) {
        // Either extra may be absent. Both are sent as given in bindPhone.
        loginType = getActivity2().getIntent().getStringExtra("extra_type");
        openId = getActivity2().getIntent().getStringExtra("extra_openid");
    }

    @Override
    public void sendCode() {
        // Fetches the user profile, saves it and reports bind success. Failures are dropped with
        // no feedback.
        v.W("/fenravel/app/user/info")
                .I(XMUserBean.class)
                .to(s.j((LifecycleOwner) getActivity2()))
                .e(data -> {
                    UserStore.saveUser(getActivity2(), data);
                    getView().onBindSuccess();
                }, data -> {
                });
    }

    @Override
    public void checkCode(String registerCode) {
        // registerCode is appended to the path. Errors go to ignoreError and are not shown.
        v.W("/fenravel/app/smsCode/" + registerCode)
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity2()))
                .e(data -> getView().onCodeSent(), XMBindPhonePresenter::ignoreError);
    }

    @Override
    public void bindPhone(String mobile, String smsCode) {
        v.s0("/fenravel/app/openid/register")
                .h1("mobile", mobile)
                .h1("code", smsCode)
                .h1("type", loginType)
                .h1("openid", openId)
                .I(XMLoginBean.class)
                .to(s.j((LifecycleOwner) getActivity2()))
                .e(data -> {
                    // Keep this order: the token is saved, then the common params are rebuilt,
                    // then the user info is fetched.
                    SpUtils.putToken(getActivity2(), data.getToken());
                    HttpConfig.addCommonParams(getActivity2());
                    sendCode();
                }, this::onBindFailed);
    }

    public void onBindFailed(ApiException e) throws Exception {
        ToastUtils.show(getActivity2(), e.getErrorMsg());
    }

    /**
     * Swallows the error without any user feedback.
     */
    public static void ignoreError(ApiException e) throws Exception {
    }
}
