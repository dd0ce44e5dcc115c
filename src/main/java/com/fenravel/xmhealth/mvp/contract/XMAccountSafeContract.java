/*
 * Pairs an account-safety view with its presenter; the view declares no callbacks and the
 * presenter only binds the view through its base class.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMAccountSafeContract {

    interface AccountSafeView extends MvpView<Presenter> {
    }

    abstract class Presenter extends XMBasePresenterImpl<AccountSafeView> {
        public Presenter(@NonNull AccountSafeView view) {
            super(view);
        }

    }
}
