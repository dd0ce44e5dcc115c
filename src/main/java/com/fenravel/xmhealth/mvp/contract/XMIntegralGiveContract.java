/*
 * Pairs a points-giving view with its presenter; neither side declares any methods of its own.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMIntegralGiveContract {

    interface IntegralGiveView extends MvpView<Presenter> {
    }

    abstract class Presenter extends XMBasePresenterImpl<IntegralGiveView> {
        public Presenter(@NonNull IntegralGiveView view) {
            super(view);
        }

    }
}
