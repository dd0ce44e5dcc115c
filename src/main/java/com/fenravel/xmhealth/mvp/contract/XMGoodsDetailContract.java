/*
 * Contract for a goods detail page. The view can show the goods and an add-to-cart success. The
 * presenter takes a spec choice, exposes the goods and adds to the cart.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMGoodsBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMGoodsDetailContract {

    interface GoodsDetailView extends MvpView<Presenter> {
        void showAddSuccess();

        void showGoods(XMGoodsBean xmGoodsBean);
    }

    abstract class Presenter extends XMBasePresenterImpl<GoodsDetailView> {
        public Presenter(@NonNull GoodsDetailView view) {
            super(view);
        }

        /**
         * selectSpec carries both the spec index and a count, while addToCart takes no arguments,
         * so any spec or count it uses is not passed in.
         */
        public abstract void selectSpec(int specIndex, int goodCount);

        public abstract XMGoodsBean getGoods();

        public abstract void addToCart();
    }
}
