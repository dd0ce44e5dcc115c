/*
 * Contract for the store tab. The presenter loads store data and can reset or narrow the filter.
 * The view shows the data with refresh and loading flags, or an empty state.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMHomeStoreBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMHomeStoreFContract {

    interface HomeStoreView extends MvpView<Presenter> {
        void showStore(XMHomeStoreBean homeStoreBean, boolean refresh, boolean showLoading);

        void showEmpty();
    }

    abstract class Presenter extends XMBasePresenterImpl<HomeStoreView> {
        public Presenter(@NonNull HomeStoreView view) {
            super(view);
        }

        public abstract void loadStore(boolean refresh, boolean showLoading);

        /**
         * resetFilter and selectCategory both return the presenter, so a filter change can be
         * chained straight into loadStore.
         */
        public abstract Presenter resetFilter();

        public abstract Presenter selectCategory(int categoryId);
    }
}
