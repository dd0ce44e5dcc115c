/*
 * Sends shopping cart actions to the server and hands the results back to the view. The list loads
 * on start, and quantity changes return the updated cart item for the row at the given position. A
 * deletion clears the view's cart on success. Each request is tied to the activity lifecycle
 * through RxLife, and each has its own error consumer.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMCartBean;
import com.fenravel.xmhealth.mvp.contract.XMCartContract;

import com.rxjava.rxlife.RxLife;
import app.mvp.consumers.CartAddConsumer;
import app.mvp.consumers.CartSubConsumer;
import app.mvp.consumers.CartDeleteConsumer;
import app.mvp.consumers.CartListConsumer;
import app.api.ApiException;

import java.util.List;

import rxhttp.RxHttp;

public class XMCartPresenter extends XMCartContract.Presenter {
    public XMCartPresenter(@NonNull XMCartContract.CartView view) {
        super(view);
    }

    /**
     * Shows the add error through the exception's own display method.
     */
    public static void handleAddError(ApiException error) throws Exception {
        error.show();
    }

    public static void handleDeleteError(ApiException error) throws Exception {
        error.show();
    }

    public static void handleListError(ApiException error) throws Exception {
        error.show();
    }

    public static void handleSubError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {
        loadCart();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void changeItem(int productId, int count, int position) {
        // Posts the product and num to the sub endpoint. The returned cart bean replaces the row
        // at position, so position must still index the same row when the response arrives.
        RxHttp.postJson("/fenravel/app/shop/order/cart/sub")
                .add("productId", productId).add("num", count)
                .asResponse(XMCartBean.class).to(RxLife.toMain(getActivity())).subscribe(bean -> getView().updateItem(position,bean), CartSubConsumer.INSTANCE);

    }

    @Override
    public void updateCount(int productId, int count, int position) {
        // Same shape as changeItem, but sent to the add endpoint.
        RxHttp.postJson("/fenravel/app/shop/order/cart/add")
                .add("productId", productId).add("num", count)
                .asResponse(XMCartBean.class).to(RxLife.toMain(getActivity())).subscribe(bean -> getView().updateItem(position,bean), CartAddConsumer.INSTANCE);
    }

    @Override
    public void deleteItems(List<Integer> cartIdList) {
        // Sends all ids in one request. On success the view is told the cart is empty, however
        // many ids were sent.
        RxHttp.postJson("/fenravel/app/shop/order/cart/deleteObject")
                .add("ids", cartIdList)
                .asResponse(String.class).to(RxLife.toMain(getActivity())).subscribe(result -> getView().showEmptyCart(), CartDeleteConsumer.INSTANCE);
    }

    @Override
    public void loadCart() {
        // The response is parsed as a list of cart beans and passed whole to showCart.
        RxHttp.postJson("/fenravel/app/shop/order/cart/list")
                .asResponseList(XMCartBean.class).to(RxLife.toMain(getActivity())).subscribe(cartItems -> getView().showCart(cartItems), CartListConsumer.INSTANCE);
    }
}
