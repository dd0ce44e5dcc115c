package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiException;

import com.fenravel.xmhealth.mvp.contract.XMMyIntegralContract;

import g.o.c.s;

import o.v;

/**
 * Loads the user's integral once it starts.
 */
public class XMMyIntegralPresenter extends XMMyIntegralContract.Presenter {
    public XMMyIntegralPresenter(@NonNull XMMyIntegralContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        loadIntegral();
    }

    @Override
    public void loadIntegral() {
        // The reply is a plain string handed to the view without parsing. Errors are shown by the
        // exception itself.
        v.W("/fenravel/app/user/userIntegral")
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(
                        integral -> getView().showIntegral(integral),
                        XMMyIntegralPresenter::onLoadError
                );
    }

    public static void onLoadError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
