/*
 * Loads the daily step ranking for the current day, shows it, and then tells the view the load
 * completed. orderType comes from the hosting fragment's "order_type" argument in restoreState. A
 * value of 0 sets the world flag, and any other value clears it.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.bean.XMRankBean;
import com.fenravel.xmhealth.mvp.contract.XMSportRankContract;

import com.rxjava.rxlife.RxLife;
import app.api.OnError;
import app.util.DateUtils;

import java.util.Calendar;

import rxhttp.RxHttp;

public class XMSportRankPresenter extends XMSportRankContract.Presenter {
    /**
     * 0 by default, and also when the argument is missing.
     */
    public int orderType;

    public XMSportRankPresenter(@NonNull XMSportRankContract.SportRankView mView) {
        super(mView);
    }


    @Override
    public void loadRank() {
        // The day is the device's current date formatted as yyyy-MM-dd. Under RxJava, onError and
        // onComplete exclude each other, so a failed request shows the error but never calls
        // complete.
        RxHttp.postJson("/fenravel/app/collect/steps/ranking/day")
                .add("world", orderType == 0)
                .add("day", DateUtils.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd"))
                .asResponse(XMRankBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(xmRankBean -> {
                    getView().showRank(xmRankBean);
                }, (OnError) error -> error.show(), () -> {
                    getView().complete();
                });

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The view must be a Fragment with arguments set, because neither the cast nor the
        // getArguments call is guarded.
        orderType = ((Fragment) getView()).getArguments().getInt("order_type", 0);
    }

    @Override
    public void start() {
        loadRank();
    }
}
