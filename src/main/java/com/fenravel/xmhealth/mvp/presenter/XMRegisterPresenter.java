/*
 * Only binds a registration view through the constructor; restoreState and start are empty, so it
 * loads nothing and keeps no state of its own.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.contract.XMRegisterContract;

public class XMRegisterPresenter extends XMRegisterContract.Presenter {

    public XMRegisterPresenter(@NonNull XMRegisterContract.RegisterView mView) {
        super(mView);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void start() {

    }
}
