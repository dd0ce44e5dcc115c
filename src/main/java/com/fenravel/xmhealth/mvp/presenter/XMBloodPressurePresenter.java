/*
 * Loads the blood pressure news list when the presenter starts and passes it to the view, with
 * errors routed to BloodPressureNewsConsumer.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.contract.XMBloodPressureContract;

import com.rxjava.rxlife.RxLife;
import app.mvp.consumers.BloodPressureNewsConsumer;
import app.api.ApiException;

import rxhttp.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class XMBloodPressurePresenter extends XMBloodPressureContract.Presenter {
    public XMBloodPressurePresenter(@NonNull XMBloodPressureContract.BloodPressureView view) {
        super(view);
    }

    public static void handleNewsError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void start() {
        loadNews();
    }

    @Override
    public void loadNews() {
        // Builds a body of the form {"params":{"type":2},"page":{"current":0,"size":100}}, asking
        // for page 0 with up to 100 items of type 2. A JSONException is only printed, and whatever
        // JSON was built is still sent.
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

        // The response is bound to the activity lifecycle and delivered on the main thread before
        // showNews runs.
        RxHttp.postJson("/fenravel/app/news/list").addAll(json.toString())
                .asResponse(XMNewsBean2.class).to(RxLife.toMain(getActivity())).subscribe(newsBean -> getView().showNews(newsBean), BloodPressureNewsConsumer.INSTANCE);
    }
}
