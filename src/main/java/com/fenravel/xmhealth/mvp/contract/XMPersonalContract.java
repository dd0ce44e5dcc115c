/*
 * Declares the personal-profile contract. The view shows option lists, pickers, a date, an avatar
 * and messages. The abstract presenter declares select methods, avatar upload and change, and a
 * detail update with varargs values. Only the method shapes are fixed here; each concrete
 * presenter decides which view call answers which select call. The constructor hands the view to
 * XMBasePresenterImpl.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMCityBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

import app.mvp.view.MvpView;

public interface XMPersonalContract {
    interface PersonalView extends MvpView<Presenter> {

        void showOptions(List<String> options, int selected);

        void showDate(int year, int month, int day);

        void showAvatar(String avatar);

        void showMessage(String msg, String... params);

        void showPicker(List<String> data, int selected);

        /**
         * Each list nests one level deeper than the one before: province, then city, then county.
         * The three selected values are positions at those matching levels.
         */
        void showRegionPicker(List<XMCityBean> dataProvince, List<List<XMCityBean>> dataCity,
                              List<List<List<XMCityBean>>> dataCounty,
                              int selectedProvince, int selectedCity, int selectedCounty);

        void showHeightPicker(List<String> data, int selected);

        void showWeightPicker(List<String> data, int selected);

        void showGenderPicker(List<String> data, int selected);
    }

    abstract class Presenter extends XMBasePresenterImpl<PersonalView> {

        public abstract void selectAbo();

        public abstract void selectBirthday();

        public abstract void selectArea();

        public abstract void selectSex();

        public abstract void selectHeight();

        public abstract void selectWeight();

        public abstract void selectRh();

        public abstract void uploadAvatar(String path);

        public abstract void updateDetails(String type, String... values);

        public abstract void changeAvatar(String fileId);


        public Presenter(@NonNull PersonalView view) {
            super(view);
        }
    }
}
