/*
 * Contract for a single order's detail page. It works on XMOrderListBean.RecordsBean, the nested
 * record type of the order list bean. The presenter exposes the order and its number, reloads it,
 * and cancels or confirms receipt by order number. The view shows the order and is told of either
 * outcome.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMOrderListBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMOrderDetailContract {

    interface OrderDetailView extends MvpView<Presenter> {
        void showOrder(XMOrderListBean.RecordsBean order);

        void onCancelled();

        void onConfirmed();
    }

    abstract class Presenter extends XMBasePresenterImpl<OrderDetailView> {
        public Presenter(@NonNull OrderDetailView view) {
            super(view);
        }

        public abstract XMOrderListBean.RecordsBean getOrder();

        public abstract void cancelOrder(String orderNo);

        public abstract void confirmReceipt(String orderNo);

        public abstract String getOrderNo();

        /**
         * loadOrder takes no arguments, so the order it loads is not passed in here.
         */
        public abstract void loadOrder();
    }
}
