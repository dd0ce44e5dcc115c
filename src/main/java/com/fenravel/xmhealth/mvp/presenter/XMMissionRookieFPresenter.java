/*
 * Loads the mission list from the integral tiro endpoint as soon as the presenter starts and
 * passes the whole list to showMissions. The GET sends no parameters and the response arrives on
 * the main thread, tied to the activity. Failures are displayed by ApiException.show.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;

import com.fenravel.xmhealth.bean.MissionBean;
import com.fenravel.xmhealth.mvp.contract.XMMissionRookieFContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMMissionRookieFPresenter extends XMMissionRookieFContract.Presenter {
    public XMMissionRookieFPresenter(@NonNull XMMissionRookieFContract.MissionRookieView view) {
        super(view);
    }

    @Override
    public void start() {
        loadMissions();
    }

    @Override
    public void loadMissions() {
        // Each call makes a fresh request for the full list; nothing is paged or cached here.
        RxHttp.get("/fenravel/app/integral/tiro")
                .asResponseList(MissionBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        list -> getView().showMissions(list),
                        (OnError) XMMissionRookieFPresenter::onLoadError
                );
    }

    public static void onLoadError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
