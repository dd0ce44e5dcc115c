/*
 * Contract for adding a device, pairing the presenter's argument-free loadDevices with the view's
 * showDevices. showDevices takes the device list as XMAddDeviceBean items.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMAddDeviceBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMAddDeviceContract {

    interface AddDeviceView extends MvpView<Presenter> {
        void showDevices(List<XMAddDeviceBean> xmAddDeviceBeans);
    }

    abstract class Presenter extends XMBasePresenterImpl<AddDeviceView> {
        /**
         * The view is marked NonNull and is passed straight to the base presenter.
         */
        public Presenter(@NonNull AddDeviceView view) {
            super(view);
        }


        public abstract void loadDevices();
    }
}
