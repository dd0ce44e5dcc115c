package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiException;

import com.fenravel.xmhealth.bean.MissionBean;
import com.fenravel.xmhealth.mvp.contract.XMMissionDailyFContract;

import g.o.c.s;

import o.v;

/**
 * Loads the daily mission list as soon as it starts.
 */
public class XMMissionDailyFPresenter extends XMMissionDailyFContract.Presenter {
    public XMMissionDailyFPresenter(@NonNull XMMissionDailyFContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        loadMissions();
    }

    @Override
    public void loadMissions() {
        // The reply is a list of MissionBean passed straight to the view. Errors are shown by the
        // exception itself.
        v.W("/fenravel/app/integral/daily")
                .J(MissionBean.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(
                        list -> getView().showMissions(list),
                        XMMissionDailyFPresenter::onLoadError
                );
    }

    public static void onLoadError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
