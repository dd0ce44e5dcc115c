/*
 * Loads one product's details and adds products to the cart. restoreState picks the product id
 * from saved state or from the launching intent. start then fetches the details through the method
 * named addToCart and caches them for getGoods. selectSpec posts a cart addition for any product
 * id and quantity.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMCartBean;
import com.fenravel.xmhealth.bean.XMGoodsBean;
import com.fenravel.xmhealth.mvp.contract.XMGoodsDetailContract;

import com.rxjava.rxlife.RxLife;
import app.mvp.consumers.GoodsDetailReloadConsumer;
import app.mvp.consumers.GoodsDetailConsumer;
import app.api.ApiException;

import rxhttp.RxHttp;

public class XMGoodsDetailPresenter extends XMGoodsDetailContract.Presenter {
    /**
     * 0 when neither saved state nor the intent supplies it.
     */
    public int productId;
    /**
     * Null until the detail request succeeds.
     */
    public XMGoodsBean goods;

    public XMGoodsDetailPresenter(@NonNull XMGoodsDetailContract.GoodsDetailView view) {
        super(view);
    }

    public static void handleAddCartError(ApiException error) throws Exception {
        error.show();
    }

    public static void handleDetailError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {
        addToCart();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated screen keeps its product.
        if (savedInstanceState != null) {
            productId = savedInstanceState.getInt("productId");
        } else {
            productId = getActivity().getIntent().getIntExtra("productId", 0);

        }
    }

    @Override
    public void addToCart() {

        // Fetches the details for the stored productId and caches the result before calling
        // showGoods.
        RxHttp.postJson("/fenravel/app/shop/good/detail").add("productId", productId)
                .asResponse(XMGoodsBean.class).to(RxLife.toMain(getActivity())).subscribe(newGoods -> {
            goods = newGoods;
            getView().showGoods(goods);
        }, GoodsDetailConsumer.INSTANCE);
    }

    @Override
    public void selectSpec(int productId, int num) {
        // Uses the productId argument rather than the field. The returned cart bean is ignored,
        // and only success is reported.
        RxHttp.postJson("/fenravel/app/shop/order/cart/add").add("productId", productId).add("num", num)
                .asResponse(XMCartBean.class).to(RxLife.toMain(getActivity())).subscribe(newGoods -> {

            getView().showAddSuccess();
        }, GoodsDetailReloadConsumer.INSTANCE);
    }

    @Override
    public XMGoodsBean getGoods() {
        return goods;
    }
}
