/*
 * Only binds a settings view through the constructor; restoreState and start are empty, so it
 * loads nothing and keeps no state of its own.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.contract.XMSettingContract;

public class XMSettingPresenter extends XMSettingContract.Presenter {

    public XMSettingPresenter(@NonNull XMSettingContract.SettingView mView) {
        super(mView);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void start() {

    }
}
