/*
 * Fetches a list of news items as soon as the presenter starts and hands it to the view. Errors
 * are shown through ApiException.show, and restoreState keeps no state.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.contract.XMHeartRateContract;

import com.rxjava.rxlife.RxLife;
import app.api.OnError;

import rxhttp.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class XMHeartRatePresenter extends XMHeartRateContract.Presenter {


    public XMHeartRatePresenter(@NonNull XMHeartRateContract.HeartRateView view) {
        super(view);
    }

    @Override
    public void loadNews() {
        // The body nests the filter under params and paging under page: news type 3, page index 0,
        // up to 100 items.
        JSONObject param = new JSONObject();
        JSONObject pageParam = new JSONObject();
        JSONObject condition = new JSONObject();
        try {
            pageParam.put("current", 0);
            pageParam.put("size", 100);
            condition.put("type", 3);
            param.put("params",condition);
            param.put("page",pageParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/acme/app/news/list")
                .addAll(param.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> getView().showNews(data), (OnError) error -> error.show());
    }

    @Override
    public void start() {
        loadNews();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
