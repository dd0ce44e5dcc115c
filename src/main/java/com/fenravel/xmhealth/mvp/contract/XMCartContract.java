/*
 * Contract for the shopping cart. The view can show an empty state, the whole cart or a single
 * updated row. The presenter loads the cart, edits an item's count or choice, and deletes items in
 * bulk.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMCartBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMCartContract {
    interface CartView extends MvpView<Presenter> {
        void showEmptyCart();

        void showCart(List<XMCartBean> xmCartList);

        /**
         * Passing both a position and the bean lets the view replace one row instead of taking a
         * whole new list through showCart.
         */
        void updateItem(int position, XMCartBean xmCartBean);
    }
    
    abstract class Presenter extends XMBasePresenterImpl<CartView> {
        public Presenter(@NonNull CartView view) {
            super(view);
        }

        public abstract void loadCart();

        /**
         * updateCount and changeItem both carry the row position as well as the item id.
         */
        public abstract void updateCount(int position, int id, int count);

        public abstract void changeItem(int position, int id, int code);

        /**
         * Deletion takes ids only, with no positions.
         */
        public abstract void deleteItems(List<Integer> ids);
    }
}
