/*
 * Connects an integral-give view to its contract presenter without adding behaviour: start and
 * restoreState are empty, so nothing is loaded or restored here.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.contract.XMIntegralGiveContract;

public class XMIntegralGivePresenter extends XMIntegralGiveContract.Presenter {
    public XMIntegralGivePresenter(@NonNull XMIntegralGiveContract.IntegralGiveView view) {
        super(view);
    }

    @Override
    public void start() {
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
