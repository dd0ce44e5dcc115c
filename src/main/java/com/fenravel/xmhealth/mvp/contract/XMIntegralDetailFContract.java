/*
 * Contract for a paged points-detail list. loadDetail takes refresh and load-more flags, and
 * showDetail receives the same two flags with the data bean.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMIntegralDetailBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMIntegralDetailFContract {

    interface IntegralDetailView extends MvpView<Presenter> {
        void showDetail(XMIntegralDetailBean data, boolean isRefresh, boolean isLoadMore);
    }

    abstract class Presenter extends XMBasePresenterImpl<IntegralDetailView> {
        public Presenter(@NonNull IntegralDetailView view) {
            super(view);
        }

        public abstract void loadDetail(boolean isRefresh, boolean isLoadMore);

        /**
         * nextPage and loadPage return the presenter, so either can be chained straight into
         * loadDetail.
         */
        public abstract Presenter nextPage();

        /**
         * Jumps to an explicit page index instead of stepping forward as nextPage does.
         */
        public abstract Presenter loadPage(int pageIndex);
    }

}
