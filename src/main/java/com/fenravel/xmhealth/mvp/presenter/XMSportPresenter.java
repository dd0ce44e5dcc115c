/*
 * Feeds the sport screen from two endpoints: a news list filtered to type 1, and the motion detail
 * for one day. The detail request also sends the device named in the intent. start first calls the
 * view's getData and then requests the news; the detail request runs only when loadSportDetail is
 * called with a day. Both requests deliver on the main thread and show any error through
 * error.show().
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMMotionBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.contract.XMSportContract;

import com.rxjava.rxlife.RxLife;
import app.api.OnError;

import rxhttp.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class XMSportPresenter extends XMSportContract.Presenter {
    public XMSportPresenter(@NonNull XMSportContract.SportView mView) {
        super(mView);
    }


    @Override
    public void loadSportData() {
        // Builds {"params":{"type":1},"page":{"current":0,"size":100}}, asking for page 0 with up
        // to 100 items. addAll then sends the serialized JSON as the request body.
        JSONObject request = new JSONObject();
        JSONObject param = new JSONObject();
        JSONObject pageJson = new JSONObject();
        try {
            pageJson.put("current", 0);
            pageJson.put("size", 100);
            param.put("type", 1);
            request.put("params", param);
            request.put("page", pageJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxHttp.postJson("/fenravel/app/news/list")
                .addAll(request.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(xmNewsBean2 -> {
                    getView().showNews(xmNewsBean2);
                }, (OnError) error -> error.show());
    }

    @Override
    public void loadSportDetail(String day) {
        // The day string is passed through unchanged. getStringExtra yields null when the intent
        // carries no "extra_deviceid".
        RxHttp.postJson("/fenravel/app/collect/motion")
                .add("day", day)
                // A shared band's page (startForDevice) asks for that device's readings only.
                .add("deviceId", getActivity().getIntent().getStringExtra("extra_deviceid"))
                .asResponse(XMMotionBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(bean -> {
                    getView().showMotion(bean);
                }, (OnError) error -> error.show());
    }

    @Override
    public void start() {
        getView().getData();
        loadSportData();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
