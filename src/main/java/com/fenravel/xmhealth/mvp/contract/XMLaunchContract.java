/*
 * Contract for the launch screen, whose view only receives a countdown in milliseconds.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMLaunchContract {

    /**
     * Presenter comes before LaunchView, which Java allows because interface members may refer to
     * each other in any order.
     */
    abstract class Presenter extends XMBasePresenterImpl<LaunchView> {

        public Presenter(@NonNull LaunchView view) {
            super(view);
        }
    }

    interface LaunchView extends MvpView<Presenter> {

        void showCountdown(long millisUntilFinished);
    }
}
