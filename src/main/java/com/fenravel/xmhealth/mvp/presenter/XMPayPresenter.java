/*
 * Drives the payment screen in one of two modes, which start() picks. With no order id in the
 * intent it posts a new order and keeps the returned bean; otherwise it shows the passed price and
 * order id so the order can be paid directly. restoreState copies the intent extras into the
 * public fields, so it has to run before start for the mode choice to see them. setPayPassword
 * hands the trade number and password to XMPay, and the callback reports success, cancel or error
 * by toast. getOrderNo and setPayPassword share one rule: a non-empty orderId wins, otherwise the
 * created order's id is used.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.activity.XMOrderDetailActivity;
import com.fenravel.xmhealth.bean.XMOrderBean;
import com.fenravel.xmhealth.model.CartModel;
import com.fenravel.xmhealth.model.GoodModel;
import com.fenravel.xmhealth.mvp.contract.XMPayContract;
import com.fenravel.xmhealth.social.pay.XMPay;
import com.fenravel.xmhealth.social.pay.comm.XMIPayResultCallBack;

import com.rxjava.rxlife.RxLife;
import app.api.ApiException;
import app.mvp.consumers.PayCreateOrderConsumer;
import app.api.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class XMPayPresenter extends XMPayContract.Presenter {
    public GoodModel goodModel;
    public CartModel cartModel;
    public String orderId;
    public String price;
    public static final int MODE_CREATE_ORDER = 0;
    public static final int MODE_PAY_ORDER = 1;

    /**
     * Set only by a successful createOrder response, so it stays null while that request is
     * pending or after it fails.
     */
    public XMOrderBean order;
    /**
     * Holds MODE_CREATE_ORDER or MODE_PAY_ORDER as chosen in start, and getPayType reports it.
     */
    public int mode;


    public XMPayPresenter(@NonNull XMPayContract.PayView mView) {
        super(mView);
    }

    /**
     * Any failure whose throwable is not a ParseException is dropped without feedback.
     */
    public static void ignoreCancelError(ApiException error) throws Exception {
        // only this kind of failure is shown to the user
        if (error.getThrowable() instanceof rxhttp.wrapper.exception.ParseException) {
            error.show();
        }
    }

    @Override
    public int getPayType() {
        return mode;
    }

    @Override
    public void createOrder() {
        final Map<String, Object> request = new HashMap<>();
        // goodModel takes precedence over cartModel. The cart branch sends cartIdList instead of
        // productId and number, and with neither model set an empty body is posted.
        if (goodModel != null) {
            request.put("from", goodModel.getId());
            request.put("addressId", goodModel.getName());
            request.put("remark", goodModel.getPrice());
            request.put("productId", goodModel.getDescription());
            request.put("number", goodModel.getImageUrl());
        } else if (cartModel != null) {
            request.put("from", cartModel.getTitle());
            request.put("addressId", cartModel.getPrice());
            request.put("remark", cartModel.getSpec());
            request.put("cartIdList", cartModel.getImages());
        }
        // RxLife.toMain delivers results on the main thread and ends the subscription with the
        // activity's lifecycle, so the callbacks can touch the view.
        RxHttp.postJson("/fenravel/app/shop/order/create/order")
                .addAll(request)
                .asResponse(XMOrderBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(orderBean -> {
                    order = orderBean;
                    getView().showOrderInfo(orderBean);
                }, PayCreateOrderConsumer.INSTANCE);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        goodModel = getActivity().getIntent().getParcelableExtra("extra_goodmodel");
        cartModel = getActivity().getIntent().getParcelableExtra("extra_cartmodel");
        orderId = getActivity().getIntent().getStringExtra("extra_orderid");
        price = getActivity().getIntent().getStringExtra("extra_price");
    }

    @Override
    public String getOrderNo() {
        // Example: an empty orderId and a created order with id 42 give "42". If both are missing,
        // the empty or null orderId itself is returned.
        if (TextUtils.isEmpty(orderId) && order != null) {
            return order.getId() + "";
        } else {
            return orderId;
        }
    }

    @Override
    public void setPayPassword(String payPassword) {
        // When no order id was passed in, a created order with a positive id is required.
        // Otherwise a failure toast is shown and no payment starts.
        if (TextUtils.isEmpty(orderId)) {
            if (order == null || order.getId() <= 0) {
                ToastUtils.show(getActivity(), "获取订单失败");
                return;
            }
        }
        final String tradeNo = TextUtils.isEmpty(orderId) ? order.getId() + "" : orderId;
        XMPay.getInstance()
                .init(tradeNo, payPassword)
                .pay(getActivity(), new XMIPayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(getActivity(), "支付成功");
                        XMOrderDetailActivity.start(getActivity(), "from_pay_after", 201, tradeNo);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show(getActivity(), "支付取消");
                    }

                    @Override
                    public void onError(int code, String reason) {
                        // Only the reason text reaches the user; the numeric code is not used.
                        ToastUtils.show(getActivity(), reason);
                    }
                });

    }

    @Override
    public void start() {
        if (TextUtils.isEmpty(orderId)) {
            mode = MODE_CREATE_ORDER;
            createOrder();
        } else {
            mode = MODE_PAY_ORDER;
            getView().showPayResult(price, orderId);
        }
    }

}
