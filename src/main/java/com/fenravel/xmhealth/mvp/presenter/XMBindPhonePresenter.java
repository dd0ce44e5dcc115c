/*
 * Binds a phone number to a login that came with an open id. restoreState reads the login type and
 * open id from the intent. bindPhone registers them with the mobile and SMS code, saves the
 * returned token, calls HttpConfig.addCommonParams and then calls sendCode. sendCode fetches and
 * saves the profile and reports success. checkCode separately requests a path built from its
 * argument and reports onCodeSent. Every failure goes to onBindFailed.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMLoginBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.mvp.contract.XMBindPhoneContract;

import com.rxjava.rxlife.RxLife;
import app.chart.UserStore;
import app.api.ApiException;
import app.api.OnError;
import app.api.HttpConfig;
import app.util.SpUtils;
import app.api.ToastUtils;

import rxhttp.RxHttp;

public class XMBindPhonePresenter extends XMBindPhoneContract.Presenter {
    /**
     * Both come from intent extras in restoreState and are sent unchanged by bindPhone. They stay
     * null if restoreState has not run or the extras are missing.
     */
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
        loginType = getActivity().getIntent().getStringExtra("extra_type");
        openId = getActivity().getIntent().getStringExtra("extra_openid");
    }

    @Override
    public void sendCode() {
        // Fetches the user profile, saves it and reports bind success. Failures are shown to the
        // user.
        RxHttp.get("/fenravel/app/user/info")
                .asResponse(XMUserBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> {
                    UserStore.saveUser(getActivity(), data);
                    getView().onBindSuccess();
                }, (OnError) this::onBindFailed);
    }

    @Override
    public void checkCode(String registerCode) {
        // registerCode is appended to the path. Errors are shown to the user.
        RxHttp.get("/fenravel/app/smsCode/" + registerCode)
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> getView().onCodeSent(), (OnError) this::onBindFailed);
    }

    @Override
    public void bindPhone(String mobile, String smsCode) {
        RxHttp.postJson("/fenravel/app/openid/register")
                .add("mobile", mobile)
                .add("code", smsCode)
                .add("type", loginType)
                .add("openid", openId)
                .asResponse(XMLoginBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> {
                    // The token is saved and addCommonParams is called before sendCode, so the
                    // profile request goes out only after both steps.
                    SpUtils.putToken(getActivity(), data.getToken());
                    HttpConfig.addCommonParams(getActivity());
                    sendCode();
                }, (OnError) this::onBindFailed);
    }

    /**
     * Shows the exception's error message through ToastUtils on the presenter's activity.
     */
    public void onBindFailed(ApiException e) throws Exception {
        ToastUtils.show(getActivity(), e.getErrorMsg());
    }

    public static void ignoreError(ApiException e) throws Exception {
    }
}
