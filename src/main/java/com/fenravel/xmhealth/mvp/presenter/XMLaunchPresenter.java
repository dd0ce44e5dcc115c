/*
 * Attaches a launch view to its contract presenter; start and restoreState are both empty, so this
 * presenter loads and restores nothing itself.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.contract.XMLaunchContract;

public class XMLaunchPresenter extends XMLaunchContract.Presenter {
    public XMLaunchPresenter(@NonNull XMLaunchContract.LaunchView view) {
        super(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle state) {

    }
}
