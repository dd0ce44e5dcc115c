/*
 * Couples an address-list view that shows XMAddressBean entries with an abstract presenter. The
 * presenter loads addresses, deletes one by int id and returns an address id as a String. The view
 * is passed to the base class constructor.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

import app.mvp.view.MvpView;

public interface XMReceiveAddressListContract {
    interface ReceiveAddressListView extends MvpView<Presenter> {
        void showAddresses(List<XMAddressBean> data);

    }

    abstract class Presenter extends XMBasePresenterImpl<ReceiveAddressListView> {
        public abstract void deleteAddress(int id);

        public abstract void loadAddresses();

        public abstract String getAddressId();

        public Presenter(@NonNull ReceiveAddressListView view) {
            super(view);
        }
    }
}
