/*
 * Declares a device home contract. The view shows an XMDeviceBean or an empty state. The abstract
 * presenter loads a device, returns it through getDevice and unbinds it, and receives its view in
 * the constructor.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import app.mvp.view.MvpView;

public interface XMWarmHeartHomeContract {
    interface WarmHeartHomeView extends MvpView<Presenter> {

        void showDevice(XMDeviceBean data);

        void showEmpty();
    }

    abstract class Presenter extends XMBasePresenterImpl<WarmHeartHomeView> {

        public abstract void loadDevice();

        public abstract XMDeviceBean getDevice();

        public abstract void unbindDevice();


        public Presenter(@NonNull WarmHeartHomeView view) {
            super(view);
        }
    }
}
