/*
 * Loads one order and lets the user cancel it or confirm receipt. restoreState reads the origin
 * class, order id and origin code from the activity's intent. start then loads the order by that
 * id, caches it in order and shows it. Cancel and receipt each post an order id; on success they
 * notify the view and post a TempRecord on the default EventBus for other subscribers. Failures
 * are displayed by ApiException.show.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.OnError;
import app.watch.model.TempRecord;

import com.fenravel.xmhealth.bean.XMOrderListBean;
import com.fenravel.xmhealth.mvp.contract.XMOrderDetailContract;

import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMOrderDetailPresenter extends XMOrderDetailContract.Presenter {
    /**
     * Read from extra_from_class; getOrderNo returns this value.
     */
    public String fromClass;
    /**
     * Null when the intent carries no extra_orderid; loadOrder sends it as is.
     */
    public String orderId;
    /**
     * 0 when the intent carries no extra_from.
     */
    public int orderFrom;
    /**
     * Null until loadOrder succeeds; getOrder returns it.
     */
    public XMOrderListBean.RecordsBean order;

    public static final String fromOrder = "from_order",
            fromPayBefore = "from_pay_before",
            fromPayAfter = "from_pay_after";


    public XMOrderDetailPresenter(@NonNull XMOrderDetailContract.OrderDetailView view) {
        super(view);
    }

    @Override
    public void start() {
        loadOrder();
    }

    /**
     * Uses the id passed in, not the orderId field, so a caller can cancel any order.
     */
    @Override
    public void cancelOrder(String id) {
        RxHttp.postJson("/fenravel/app/shop/order/cancel/order")
                .add("orderId", id)
                .asResponse(String.class).to(RxLife.toMain(getActivity()))
                .subscribe(
                        ignore -> {
                            getView().onCancelled();
                            // The event is posted after the view callback and carries no order
                            // data.
                            EventBus.getDefault().post(new TempRecord());
                        },
                        (OnError) XMOrderDetailPresenter::onCancelError
                );
    }

    public static void onCancelError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void confirmReceipt(String id) {
        RxHttp.postJson("/fenravel/app/shop/order/receipt/order")
                .add("orderId", id)
                .asResponse(String.class).to(RxLife.toMain(getActivity()))
                .subscribe(
                        ignore -> {
                            getView().onConfirmed();
                            EventBus.getDefault().post(new TempRecord());
                        },
                        (OnError) XMOrderDetailPresenter::onReceiptError
                );
    }

    public static void onReceiptError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void restoreState(Bundle state) {
        // Must run before start, because loadOrder reads orderId.
        fromClass = getActivity().getIntent().getStringExtra("extra_from_class");
        orderId = getActivity().getIntent().getStringExtra("extra_orderid");
        orderFrom = getActivity().getIntent().getIntExtra("extra_from", 0);

    }

    @Override
    public String getOrderNo() {
        return fromClass;
    }

    @Override
    public XMOrderListBean.RecordsBean getOrder() {
        return order;
    }

    @Override
    public void loadOrder() {
        // Each success replaces the cached order before the view shows it, so getOrder then
        // returns the same object the view received.
        RxHttp.postJson("/fenravel/app/shop/order/info")
                .add("orderId", orderId).asResponse(XMOrderListBean.RecordsBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        OrderDetail -> {
                            order = OrderDetail;
                            getView().showOrder(OrderDetail);
                        },
                        (OnError) XMOrderDetailPresenter::onLoadError
                );
    }

    public static void onLoadError(ApiException error) throws Exception {
        error.show();
    }


}
