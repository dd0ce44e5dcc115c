/*
 * Pairs an empty settings view with an abstract presenter that declares no methods of its own and
 * hands its view to XMBasePresenterImpl.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import app.mvp.view.MvpView;

public interface XMSettingContract {
    interface SettingView extends MvpView<Presenter> {

    }

    abstract class Presenter extends XMBasePresenterImpl<SettingView> {

        public Presenter(@NonNull SettingView view) {
            super(view);
        }
    }
}
