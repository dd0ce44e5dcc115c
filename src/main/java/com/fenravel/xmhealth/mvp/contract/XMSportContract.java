/*
 * Joins a sport view with an abstract presenter. The view shows a motion bean and a news bean and
 * offers getData. The presenter loads sport data as a whole or a detail by a String key, and takes
 * the view in its constructor.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMMotionBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import app.mvp.view.MvpView;

public interface XMSportContract {
    interface SportView extends MvpView<Presenter> {

        void showNews(XMNewsBean2 data);

        void getData();

        void showMotion(XMMotionBean data);
    }

    abstract class Presenter extends XMBasePresenterImpl<SportView> {

        public abstract void loadSportData();

        public abstract void loadSportDetail(String key);

        public Presenter(@NonNull SportView view) {
            super(view);
        }
    }
}
