/*
 * Joins a sleep view with an abstract presenter. The view shows a sleep detail bean and a news
 * bean and offers getData. The presenter loads sleep data as a whole or a detail by a String key,
 * and gets the view through its constructor.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.bean.XMSleepDetailBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import app.mvp.view.MvpView;

public interface XMSleepContract {
    interface SleepView2 extends MvpView<Presenter> {

        void showSleepDetail(XMSleepDetailBean data);

        void showNews(XMNewsBean2 data);

        void getData();
    }

    abstract class Presenter extends XMBasePresenterImpl<SleepView2> {

        public abstract void loadSleepData();

        public abstract void loadSleepDetail(String key);

        public Presenter(@NonNull SleepView2 view) {
            super(view);
        }
    }
}
