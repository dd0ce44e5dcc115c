package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMIntegralDetailBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMIntegralDetailFContract {

    interface IntegralDetailView extends MvpView<Presenter> {
        void showDetail(XMIntegralDetailBean data, boolean refresh, boolean showLoading);
    }

    abstract class Presenter extends XMBasePresenterImpl<IntegralDetailView> {
        public Presenter(@NonNull IntegralDetailView view) {
            super(view);
        }

        public abstract void loadDetail(boolean refresh, boolean showLoading);

        /**
         * refreshList and loadPage return the presenter, so either can be chained straight into
         * loadDetail.
         */
        public abstract Presenter refreshList();

        public abstract Presenter loadPage(int pageIndex);
    }

}
