/*
 * Gives the account-safety contract a concrete presenter whose start and restoreState do nothing.
 * It only passes its view to the base class.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.contract.XMAccountSafeContract;

public class XMAccountSafePresenter extends XMAccountSafeContract.Presenter {
    public XMAccountSafePresenter(@NonNull XMAccountSafeContract.AccountSafeView view) {
        super(view);
    }

    @Override
    public void start() {
    }

    @Override
    public void restoreState(Bundle data) {
    }
}
