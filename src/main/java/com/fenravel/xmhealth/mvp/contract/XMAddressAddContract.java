/*
 * Contract for entering a delivery address. The presenter loads place data, takes a selection and
 * saves the form. The view receives the place tiers for a picker and can be handed an existing
 * address to show.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.bean.XMCityBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMAddressAddContract {

    interface AddressAddView extends MvpView<Presenter> {

        /**
         * The lists nest one level deeper per tier: cities are a flat list, areas a list of lists,
         * streets a list of lists of lists. One int index per tier marks the current selection.
         */
        void showCities(List<XMCityBean> cityBeans, List<List<XMCityBean>> areaBeans, List<List<List<XMCityBean>>> streetBeans, int selectedCity, int selectedArea, int selectedStreet);

        void showAddress(XMAddressBean addressBean);
    }

    abstract class Presenter extends XMBasePresenterImpl<AddressAddView> {

        public Presenter(@NonNull AddressAddView view) {
            super(view);
        }

        public abstract void loadCities();

        /**
         * The selection is passed as a String id, unlike the int indices that showCities hands to
         * the view.
         */
        public abstract void selectCity(String addressId);

        public abstract String getAddress();


        /**
         * The form fields arrive as separate strings, plus an int status whose values the
         * implementing presenter defines.
         */
        public abstract void saveAddress(String name, String phone, String address, int status);
    }
}
