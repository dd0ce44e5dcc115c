package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMCartBean;
import com.fenravel.xmhealth.mvp.contract.XMCartContract;

import g.o.c.s;
import app.mvp.consumers.CartKAction;
import app.mvp.consumers.CartQAction;
import app.mvp.consumers.CartMAction;
import app.mvp.consumers.CartOAction;
import app.api.ApiException;

import java.util.List;

import o.v;

public class XMCartPresenter extends XMCartContract.Presenter {
    public XMCartPresenter(@NonNull XMCartContract.CartView view) {
        super(view);
    }

    public static void handleAddError(ApiException error) throws Exception {
        error.handle();
    }

    public static void handleDeleteError(ApiException error) throws Exception {
        error.handle();
    }

    public static void handleListError(ApiException error) throws Exception {
        error.handle();
    }

    public static void handleSubError(ApiException error) throws Exception {
        error.handle();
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
        v.s0("/fenravel/app/shop/order/cart/sub")
                .h1("productId", productId).h1("num", count)
                .I(XMCartBean.class).to(s.j((LifecycleOwner) getActivity2())).e(bean -> getView().updateItem(position,bean), CartQAction.INSTANCE);

    }

    @Override
    public void updateCount(int productId, int count, int position) {
        v.s0("/fenravel/app/shop/order/cart/add")
                .h1("productId", productId).h1("num", count)
                .I(XMCartBean.class).to(s.j((LifecycleOwner) getActivity2())).e(bean -> getView().updateItem(position,bean), CartKAction.INSTANCE);
    }

    @Override
    public void deleteItems(List<Integer> cartIdList) {
        v.s0("/fenravel/app/shop/order/cart/deleteObject")
                .h1("ids", cartIdList)
                .I(String.class).to(s.j((LifecycleOwner) getActivity2())).e(result -> getView().showEmptyCart(), CartMAction.INSTANCE);
    }

    @Override
    public void loadCart() {
        v.s0("/fenravel/app/shop/order/cart/list")
                .J(XMCartBean.class).to(s.j((LifecycleOwner) getActivity2())).e(cartItems -> getView().showCart(cartItems), CartOAction.INSTANCE);
    }
}
