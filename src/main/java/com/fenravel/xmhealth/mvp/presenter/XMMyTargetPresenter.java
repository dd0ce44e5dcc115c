/*
 * Shows and saves the user's step, sleep and wake targets. restoreState copies them from
 * XMApplication.user into fields, and start shows those fields, so restoreState must run first or
 * the view gets nulls. saveTarget posts the three values. On success it writes them into
 * XMApplication.user and persists that user with UserStore.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;
import app.chart.UserStore;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.contract.XMMyTargetContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMMyTargetPresenter extends XMMyTargetContract.Presenter {

    /**
     * Stay null when XMApplication.user was null at restore time, and are passed to the view as
     * null.
     */
    public String targetStep, sleepTime, wakeTime;

    public XMMyTargetPresenter(@NonNull XMMyTargetContract.MyTargetView view) {
        super(view);
    }

    @Override
    public void start() {
        // Shows the values copied in restoreState; nothing is fetched from the server.
        getView().showTarget(targetStep, sleepTime, wakeTime);
    }

    @Override
    public void saveTarget(String step, String sleep, String wake) {
        RxHttp.postJson("/fenravel/app/user/update/aims")
                .add("targetStep", step)
                .add("sleepTime", sleep)
                .add("wakeTime", wake)
                .asResponse(String.class).to(RxLife.toMain(getActivity()))
                .subscribe(
                        result -> {
                            // The view hears of success before the local user is updated; on
                            // failure neither the local user nor the stored copy changes.
                            getView().showSaveSuccess();
                            // Changing the shared user and then saving it keeps later reads of
                            // XMApplication.user and of the stored user in line with the server.
                            XMApplication.user.setTargetStep(step);
                            XMApplication.user.setSleepTime(sleep);
                            XMApplication.user.setWakeTime(wake);
                            UserStore.saveUser(getActivity(), XMApplication.user);
                        },
                        (OnError) XMMyTargetPresenter::onSaveError
                );
    }

    public static void onSaveError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {
        if (XMApplication.user != null) {
            targetStep = XMApplication.user.getTargetStep();
            sleepTime = XMApplication.user.getSleepTime();
            wakeTime = XMApplication.user.getWakeTime();
        }
    }
}
