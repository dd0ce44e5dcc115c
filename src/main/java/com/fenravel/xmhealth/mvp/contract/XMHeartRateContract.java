/*
 * Contract for the heart-rate screen's news section. Argument-free loadNews pairs with showNews,
 * which takes an XMNewsBean2.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMHeartRateContract {

    interface HeartRateView extends MvpView<Presenter> {
        void showNews(XMNewsBean2 xmNewsBean);
    }

    abstract class Presenter extends XMBasePresenterImpl<HeartRateView> {
        public Presenter(@NonNull HeartRateView view) {
            super(view);
        }

        public abstract void loadNews();
    }
}
