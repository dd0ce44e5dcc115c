package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMOtherBean;
import com.fenravel.xmhealth.mvp.contract.XMHomeMeFContract;

import g.o.c.s;
import app.health.core.http.OnError;

import o.v;

/**
 * Presenter for the "me" tab. start loads only the user's other info.
 */
public class XMHomeMeFPresenter extends XMHomeMeFContract.Presenter {


    public XMHomeMeFPresenter(@NonNull XMHomeMeFContract.HomeMeView view) {
        super(view);
    }

    @Override
    public void loadUserInfo() {
        v.s0("/acme/app/user/otherInfo")
                .I(XMOtherBean.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(data -> getView().showOtherInfo(data), (OnError) error -> error.show());
    }

    /**
     * Requests the userIntegral path and hands the response text to showError. The view's onLogout
     * is not called from here.
     */
    @Override
    public void logout() {
        v.W("/acme/app/user/userIntegral")
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(data -> getView().showError(data), (OnError) error -> error.show());
    }

    /**
     * Requests the signin path. On success the view's onLogout is called and the response text is
     * not used.
     */
    @Override
    public void loadStats() {
        v.s0("/acme/app/integral/signin")
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(data -> getView().onLogout(), (OnError) error -> error.show());
    }

    @Override
    public void start() {
        loadUserInfo();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
