/*
 * Contract for the order confirmation screen. The presenter holds an order number, accepts a pay
 * type and a coupon, and submits with an address string. The view shows a preview bean.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMPreviewOrderBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMConfirmOrderContract {

    interface ConfirmOrderView extends MvpView<Presenter> {

        void showPreview(XMPreviewOrderBean previewOrderBean);
    }

    abstract class Presenter extends XMBasePresenterImpl<ConfirmOrderView> {
        public Presenter(@NonNull ConfirmOrderView view) {
            super(view);
        }

        public abstract String getOrderNo();

        /**
         * The pay type is an int whose values the implementing presenter defines.
         */
        public abstract void selectPayType(int payType);

        /**
         * The address is passed as one String at submit time, not stored through a separate
         * setter.
         */
        public abstract void submitOrder(String address);


        public abstract void applyCoupon(String coupon);
    }
}
