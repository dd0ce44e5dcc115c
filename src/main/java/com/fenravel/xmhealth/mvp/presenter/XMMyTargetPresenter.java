package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiException;
import app.chart.UserStore;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.contract.XMMyTargetContract;

import g.o.c.s;

import o.v;

public class XMMyTargetPresenter extends XMMyTargetContract.Presenter {

    /**
     * Filled from XMApplication.user in restoreState. These stay null if no user was set then.
     */
    public String targetStep, sleepTime, wakeTime;

    public XMMyTargetPresenter(@NonNull XMMyTargetContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        // Shows whatever restoreState loaded, and any of the values may be null.
        getView().showTarget(targetStep, sleepTime, wakeTime);
    }

    @Override
    public void saveTarget(String step, String sleep, String wake) {
        v.s0("/fenravel/app/user/update/aims")
                .h1("targetStep", step)
                .h1("sleepTime", sleep)
                .h1("wakeTime", wake)
                .I(String.class).to(s.j((LifecycleOwner) getActivity()))
                .e(
                        result -> {
                            // The local user is changed only after the server accepts the new
                            // targets. It is then persisted, so the stored copy matches the
                            // server.
                            getView().showSaveSuccess();
                            XMApplication.user.setTargetStep(step);
                            XMApplication.user.setSleepTime(sleep);
                            XMApplication.user.setWakeTime(wake);
                            UserStore.saveUser(getActivity(), XMApplication.user);
                        },
                        XMMyTargetPresenter::onSaveError
                );
    }

    public static void onSaveError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {
        // Without a user the fields keep their previous values.
        if (XMApplication.user != null) {
            targetStep = XMApplication.user.getTargetStep();
            sleepTime = XMApplication.user.getSleepTime();
            wakeTime = XMApplication.user.getWakeTime();
        }
    }
}
