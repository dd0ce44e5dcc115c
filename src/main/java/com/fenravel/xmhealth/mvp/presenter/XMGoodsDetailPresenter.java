package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMCartBean;
import com.fenravel.xmhealth.bean.XMGoodsBean;
import com.fenravel.xmhealth.mvp.contract.XMGoodsDetailContract;

import g.o.c.s;
import app.mvp.consumers.GoodsDetailReloadConsumer;
import app.mvp.consumers.GoodsDetailConsumer;
import app.api.ApiException;

import o.v;

public class XMGoodsDetailPresenter extends XMGoodsDetailContract.Presenter {
    public int productId;
    public XMGoodsBean goods;

    public XMGoodsDetailPresenter(@NonNull XMGoodsDetailContract.GoodsDetailView view) {
        super(view);
    }

    public static void handleAddCartError(ApiException error) throws Exception {
        error.handle();
    }

    public static void handleDetailError(ApiException error) throws Exception {
        error.handle();
    }

    @Override
    public void start() {
        addToCart();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            productId = savedInstanceState.getInt("productId");
        } else {
            productId = getActivity2().getIntent().getIntExtra("productId", 0);

        }
    }

    @Override
    public void addToCart() {

        v.s0("/fenravel/app/shop/good/detail").h1("productId", productId)
                .I(XMGoodsBean.class).to(s.j((LifecycleOwner) getActivity2())).e(newGoods -> {
            goods = newGoods;
            getView().showGoods(goods);
        }, GoodsDetailConsumer.INSTANCE);
    }

    @Override
    public void selectSpec(int productId, int num) {
        v.s0("/fenravel/app/shop/order/cart/add").h1("productId", productId).h1("num", num)
                .I(XMCartBean.class).to(s.j((LifecycleOwner) getActivity2())).e(newGoods -> {

            getView().showAddSuccess();
        }, GoodsDetailReloadConsumer.INSTANCE);
    }

    @Override
    public XMGoodsBean getGoods() {
        return goods;
    }
}
