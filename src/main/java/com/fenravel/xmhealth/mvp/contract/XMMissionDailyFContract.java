/*
 * Contract for the daily missions tab. Argument-free loadMissions on the presenter pairs with
 * showMissions on the view, which takes a list of MissionBean.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.MissionBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMMissionDailyFContract {

    interface MissionDailyView extends MvpView<Presenter> {
        void showMissions(List<MissionBean> missions);
    }

    abstract class Presenter extends XMBasePresenterImpl<MissionDailyView> {
        public Presenter(@NonNull MissionDailyView view) {
            super(view);
        }

        public abstract void loadMissions();
    }
}
