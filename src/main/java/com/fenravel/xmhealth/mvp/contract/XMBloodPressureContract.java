/*
 * Contract for the blood-pressure screen's news section. The presenter's loadNews pairs with the
 * view's showNews, which takes an XMNewsBean2 rather than the XMNewsBean used by the news
 * contract.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMBloodPressureContract {

    interface BloodPressureView extends MvpView<Presenter> {
        void showNews(XMNewsBean2 xmNewsBean);
    }

    abstract class Presenter extends XMBasePresenterImpl<BloodPressureView> {
        public Presenter(@NonNull BloodPressureView view) {
            super(view);
        }

        public abstract void loadNews();
    }
}
