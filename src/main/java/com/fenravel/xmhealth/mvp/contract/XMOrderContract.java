/*
 * Contract for the order list. The presenter loads orders with refresh and loading flags, filters
 * by status, and cancels or deletes by order number. The view receives the list bean, and
 * onCancelled and onDeleted match the two actions.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMOrderListBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMOrderContract {

    interface OrderView extends MvpView<Presenter> {
        void showOrders(XMOrderListBean orderListBean, boolean refresh, boolean showLoading);

        void onCancelled();

        void onDeleted();
    }

    abstract class Presenter extends XMBasePresenterImpl<OrderView> {
        public Presenter(@NonNull OrderView view) {
            super(view);
        }

        public abstract void loadOrders(boolean refresh, boolean showLoading);

        public abstract void cancelOrder(String orderNo);

        public abstract void deleteOrder(String orderNo);

        /**
         * selectStatus and reloadOrders return the presenter for chaining into further calls.
         */
        public abstract Presenter selectStatus(int status);


        public abstract Presenter reloadOrders();
    }
}
