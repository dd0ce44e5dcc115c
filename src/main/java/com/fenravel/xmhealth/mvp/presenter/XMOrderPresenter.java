/*
 * Loads a paged order list filtered by status and lets the user cancel an order or post a receipt
 * request. restoreState reads order_type from the fragment arguments and maps it to a status name.
 * selectStatus sets the page and reloadOrders adds one to it. loadOrders then builds a nested JSON
 * body from the page and the status. Cancel and receipt successes notify the view and post a
 * TempRecord on the default EventBus; failures are displayed by ApiException.show.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.api.ApiException;
import app.api.OnError;
import app.watch.model.TempRecord;

import com.fenravel.xmhealth.bean.XMOrderListBean;
import com.fenravel.xmhealth.mvp.contract.XMOrderContract;

import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class XMOrderPresenter extends XMOrderContract.Presenter {
    /**
     * page stays 0 until selectStatus sets it; start sets it to 1.
     */
    public int orderType, page;
    /**
     * Stays null when order_type is outside 0 to 4; JSONObject.put with a null value removes the
     * key, so orderStatusName is then left out of the body.
     */
    public String orderStatus;


    public XMOrderPresenter(@NonNull XMOrderContract.OrderView view) {
        super(view);
    }





    @Override
    public void start() {
        selectStatus(1).loadOrders(false, false);
    }

    @Override
    public void loadOrders(final boolean refresh, final boolean loadMore) {


        // For type 1 on page 2 the body is
        // {"params":{"orderStatusName":"waitPay"},"page":{"current":2,"size":10}}.
        JSONObject js = new JSONObject();
        JSONObject jsPar = new JSONObject();
        JSONObject jsPage = new JSONObject();
        // The catch only logs the stack trace, and the request is still sent with whatever was put
        // before the exception.
        try {
            jsPage.put("current", page);
            jsPage.put("size", 10);
            jsPar.put("orderStatusName", orderStatus);
            js.put("params", jsPar);
            js.put("page", jsPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // addAll takes the built JSON text as the request body content in place of separate add
        // calls.
        RxHttp.postJson("/fenravel/app/shop/order/list")
                .addAll(js.toString()).asResponse(XMOrderListBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        orderList -> getView().showOrders(orderList, refresh, loadMore),
                        (OnError) XMOrderPresenter::onListError
                );
    }

    public static void onListError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public XMOrderContract.Presenter selectStatus(int i) {
        page = i;
        return this;
    }

    // Advances to the next page
    @Override
    public XMOrderContract.Presenter reloadOrders() {
        page++;
        return this;
    }

    @Override
    public void restoreState(Bundle state) {
        // Maps the tab's order type to the server's status name
        orderType = ((Fragment) getView()).getArguments().getInt("order_type");
        // Type 0 maps to an empty string, which is still sent, unlike the missing key for unknown
        // types.
        if (orderType == 0) {
            orderStatus = "";
        } else if (orderType == 1) {
            orderStatus = "waitPay";
        } else if (orderType == 2) {
            orderStatus = "waitShip";
        } else if (orderType == 3) {
            orderStatus = "waitConfirm";
        } else if (orderType == 4) {
            orderStatus = "confirm";
        }
    }

    @Override
    public void cancelOrder(String orderId) {
        // Same endpoint and event as the detail screen's cancel, so both screens react alike.
        RxHttp.postJson("/fenravel/app/shop/order/cancel/order")
                .add("orderId", orderId).asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        ignore -> {
                            getView().onCancelled();
                            EventBus.getDefault().post(new TempRecord());
                        },
                        (OnError) XMOrderPresenter::onCancelError
                );
    }

    public static void onCancelError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void deleteOrder(String orderId) {
        // Posts to the receipt endpoint and, on success, calls the view's onDeleted, then posts a
        // TempRecord.
        RxHttp.postJson("/fenravel/app/shop/order/receipt/order")
                .add("orderId", orderId).asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        ignore -> {
                            getView().onDeleted();
                            EventBus.getDefault().post(new TempRecord());
                        },
                        (OnError) XMOrderPresenter::onReceiptError
                );
    }

    public static void onReceiptError(ApiException error) throws Exception {
        error.show();
    }
}
