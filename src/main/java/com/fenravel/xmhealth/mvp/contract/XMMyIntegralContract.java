/*
 * Contract for the points balance screen. loadIntegral pairs with showIntegral, which takes the
 * score as a String rather than a number.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMMyIntegralContract {

    interface MyIntegralView extends MvpView<Presenter> {
        void showIntegral(String score);
    }

    abstract class Presenter extends XMBasePresenterImpl<MyIntegralView> {
        public Presenter(@NonNull MyIntegralView view) {
            super(view);
        }

        public abstract void loadIntegral();
    }

}
