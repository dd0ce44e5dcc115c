/*
 * Runs password login, third-party openid login and SMS code requests against the server. Both
 * login paths store the returned token and call HttpConfig.addCommonParams. They then call login,
 * which fetches the user info, saves it with UserStore and asks the view to showLoading. An openid
 * login whose response has an empty token hands type and openid back to the view's fillAccount
 * instead. Every request reports failures as a toast of the server's error message.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;
import app.api.HttpConfig;
import app.chart.UserStore;
import app.util.SpUtils;
import app.api.ToastUtils;

import com.fenravel.xmhealth.bean.XMLoginBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.mvp.contract.XMLoginContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMLoginPresenter extends XMLoginContract.Presenter {
    public XMLoginPresenter(@NonNull XMLoginContract.LoginView view) {
        super(view);
    }

    /**
     * Loads nothing on start.
     */
    @Override
    public void start() {

    }

    @Override
    public void loginByPassword(String mobile, String password) {
        RxHttp.postJson("/fenravel/app/codeLogin")
                .add("mobile", mobile)
                .add("password", password)
                .asResponse(XMLoginBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        bean -> {
                            // The token is stored first, then the common parameters are added,
                            // then the user info request is made; the steps run in this order.
                            SpUtils.putToken(getActivity(), bean.getToken());
                            HttpConfig.addCommonParams(getActivity());
                            login();
                        },
                        (OnError) this::toastError
                );
    }

    @Override
    public void sendCode(String mobile) {
        // The view's onLoginSuccess runs when the code request succeeds. Failures are shown as a
        // toast.
        RxHttp.get("/fenravel/app/smsCode/" + mobile)
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        result -> getView().onLoginSuccess(),
                        (OnError) this::toastError
                );
    }

    @Override
    public void login() {
        // Errors are shown as a toast; a failed info request saves no user and never reaches
        // showLoading.
        RxHttp.get("/fenravel/app/user/info")
                .asResponse(XMUserBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        bean -> {
                            // The user is saved before showLoading, so whatever the view does next
                            // runs after the save.
                            UserStore.saveUser(getActivity(), bean);
                            getView().showLoading();
                        },
                        (OnError) this::toastError
                );
    }

    @Override
    public void loginByCode(String type, String openid) {
        RxHttp.postJson("/fenravel/app/openid/login")
                .add("type", type)
                .add("openid", openid)
                .asResponse(XMLoginBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        bean -> {
                            // No token means the account is not bound yet
                            if (TextUtils.isEmpty(bean.getToken())){
                                // type and openid go back unchanged, so the view can use the same
                                // values when it fills in the account.
                                getView().fillAccount(type, openid);
                            } else {
                                SpUtils.putToken(getActivity(), bean.getToken());
                                HttpConfig.addCommonParams(getActivity());
                                login();
                            }
                        },
                        (OnError) this::toastErrorMessage
                );
    }

    /**
     * Shows error.getErrorMsg() in a toast on the activity; used by loginByPassword, sendCode and
     * login.
     */
    public void toastError(ApiException error) throws Exception {
        ToastUtils.show(getActivity(), error.getErrorMsg());
    }

    /**
     * Shows the same toast as toastError; only loginByCode uses this handler.
     */
    public void toastErrorMessage(ApiException error) throws Exception {
        ToastUtils.show(getActivity(), error.getErrorMsg());
    }

    /**
     * Discards the error without any feedback.
     */
    public static void ignoreError(ApiException error) throws Exception {

    }

    @Override
    public void restoreState(Bundle state) {

    }
}
