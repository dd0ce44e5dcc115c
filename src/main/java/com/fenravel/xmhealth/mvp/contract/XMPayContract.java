/*
 * Pairs a pay view, which shows order info and a payment result with an order id, with an abstract
 * presenter that creates an order and exposes the pay type, the order number and a pay password
 * setter. The presenter hands its view to XMBasePresenterImpl.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMOrderBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import app.mvp.view.MvpView;

public interface XMPayContract {
    interface PayView extends MvpView<Presenter> {
        void showPayResult(String detail, String orderId);

        void showOrderInfo(XMOrderBean data);
    }

    abstract class Presenter extends XMBasePresenterImpl<PayView> {
        public abstract int getPayType();

        public abstract void createOrder();

        public abstract String getOrderNo();

        public abstract void setPayPassword(String psw);

        public Presenter(@NonNull PayView view) {
            super(view);
        }
    }
}
