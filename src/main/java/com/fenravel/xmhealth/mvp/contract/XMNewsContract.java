/*
 * Contract for a news list with tabs. The view shows a news bean with refresh and loading flags,
 * or a list state built from a refresh flag and an ApiException.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMNewsBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMNewsContract {

    interface NewsView extends MvpView<Presenter> {
        void showNews(XMNewsBean xmNewsBean, boolean refresh, boolean showLoading);

        void showNewsList(boolean refresh, ApiException e);
    }

    abstract class Presenter extends XMBasePresenterImpl<NewsView> {
        public Presenter(@NonNull NewsView view) {
            super(view);
        }

        /**
         * loadNews, selectTab and refreshNews all return the presenter, so a tab change can be
         * chained into a load.
         */
        public abstract Presenter loadNews(boolean refresh, boolean showLoading);

        public abstract Presenter selectTab(int categoryId);

        public abstract Presenter refreshNews();
    }
}
