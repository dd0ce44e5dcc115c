/*
 * Backs the profile tab: start loads the user's extra info into the view, and two more calls hit
 * the points endpoints. Each request runs on the main thread under the activity's lifecycle and
 * shows errors through ApiException.show.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMOtherBean;
import com.fenravel.xmhealth.mvp.contract.XMHomeMeFContract;

import com.rxjava.rxlife.RxLife;
import app.api.OnError;

import rxhttp.RxHttp;

public class XMHomeMeFPresenter extends XMHomeMeFContract.Presenter {


    public XMHomeMeFPresenter(@NonNull XMHomeMeFContract.HomeMeView view) {
        super(view);
    }

    @Override
    public void loadUserInfo() {
        RxHttp.postJson("/acme/app/user/otherInfo")
                .asResponse(XMOtherBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> getView().showOtherInfo(data), (OnError) error -> error.show());
    }

    @Override
    public void logout() {
        // Sends a GET to the user-points endpoint and passes the returned string to the view's
        // showError.
        RxHttp.get("/acme/app/user/userIntegral")
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> getView().showError(data), (OnError) error -> error.show());
    }

    @Override
    public void loadStats() {
        // Posts to the sign-in points endpoint. On success it ignores the body and calls the
        // view's onLogout.
        RxHttp.postJson("/acme/app/integral/signin")
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> getView().onLogout(), (OnError) error -> error.show());
    }

    @Override
    public void start() {
        loadUserInfo();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
