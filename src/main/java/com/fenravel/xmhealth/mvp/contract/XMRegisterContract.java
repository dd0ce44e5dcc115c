/*
 * Sets up a register contract whose view adds nothing to MvpView and whose abstract presenter only
 * passes that view to XMBasePresenterImpl.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import app.mvp.view.MvpView;

public interface XMRegisterContract {
    interface RegisterView extends MvpView<Presenter> {
    }

    abstract class Presenter extends XMBasePresenterImpl<RegisterView> {

        public Presenter(@NonNull RegisterView view) {
            super(view);
        }
    }
}
