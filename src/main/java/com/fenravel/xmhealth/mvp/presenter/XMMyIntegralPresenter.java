/*
 * Fetches the user's integral value once on start and passes it to showIntegral as the raw
 * response string, with no parsing here. The result arrives on the main thread, tied to the
 * activity; failures are displayed by ApiException.show.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;

import com.fenravel.xmhealth.mvp.contract.XMMyIntegralContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMMyIntegralPresenter extends XMMyIntegralContract.Presenter {
    public XMMyIntegralPresenter(@NonNull XMMyIntegralContract.MyIntegralView view) {
        super(view);
    }

    @Override
    public void start() {
        loadIntegral();
    }

    @Override
    public void loadIntegral() {
        // Calling this again issues a new request; nothing is cached between calls.
        RxHttp.get("/fenravel/app/user/userIntegral")
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        integral -> getView().showIntegral(integral),
                        (OnError) XMMyIntegralPresenter::onLoadError
                );
    }

    public static void onLoadError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
