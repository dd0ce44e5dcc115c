package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.contract.XMBloodPressureContract;

import g.o.c.s;
import app.mvp.consumers.BloodPressureHAction;
import app.api.ApiException;

import o.v;

import org.json.JSONException;
import org.json.JSONObject;

public class XMBloodPressurePresenter extends XMBloodPressureContract.Presenter {
    public XMBloodPressurePresenter(@NonNull XMBloodPressureContract.BloodPressureView view) {
        super(view);
    }

    public static void handleNewsError(ApiException error) throws Exception {
        error.handle();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void start() {
        // News is requested as soon as the presenter starts. No saved state is restored first.
        loadNews();
    }

    @Override
    public void loadNews() {
        // The body is {"params":{"type":2},"page":{"current":0,"size":100}}. Only this first page
        // is ever requested.
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        try {
            page.put("current", 0);
            page.put("size", 100);
            params.put("type", 2);
            json.put("params", params);
            json.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        v.s0("/fenravel/app/news/list").k1(json.toString())
                .I(XMNewsBean2.class).to(s.j((LifecycleOwner) getActivity2())).e(newsBean -> getView().showNews(newsBean), BloodPressureHAction.INSTANCE);
    }
}
