/*
 * Contract for the rookie missions tab. It has the same shape as the daily contract but its own
 * view and presenter types, so the two are not interchangeable.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.MissionBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMMissionRookieFContract {

    interface MissionRookieView extends MvpView<Presenter> {
        void showMissions(List<MissionBean> missions);
    }

    abstract class Presenter extends XMBasePresenterImpl<MissionRookieView> {
        public Presenter(@NonNull MissionRookieView view) {
            super(view);
        }

        public abstract void loadMissions();
    }
}
