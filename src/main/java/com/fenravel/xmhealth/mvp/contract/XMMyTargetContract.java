/*
 * Contract for personal activity targets. step, distance and kaluli are all strings, both when
 * shown and when saved. showSaveSuccess confirms a save.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMMyTargetContract {

    interface MyTargetView extends MvpView<Presenter> {
        void showTarget(String step, String distance, String kaluli);

        void showSaveSuccess();
    }

    abstract class Presenter extends XMBasePresenterImpl<MyTargetView> {
        public Presenter(@NonNull MyTargetView view) {
            super(view);
        }


        public abstract void saveTarget(String step, String distance, String kaluli);
    }
}
