/*
 * Contract for the home page, which manages bound devices and daily health data. The presenter
 * loads, binds, unbinds and switches devices, and queries a device over a time range. It also
 * pages through days and feeds five kinds of health records into charts. The view shows the device
 * list or a no-device state, a single device, a news banner, the selected day and the end of a
 * refresh.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.HeartRateData;
import com.fenravel.xmhealth.bean.HrvData;
import com.fenravel.xmhealth.bean.SleepData;
import com.fenravel.xmhealth.bean.TempData;
import com.fenravel.xmhealth.bean.TotalData;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMHomePageContract {

    interface HomePageView extends MvpView<Presenter> {
        void showDevices(List<XMDeviceBean> devices);

        void showNoDevice();

        void showDevice(XMDeviceBean unReadBean);

        /**
         * Carries the same refresh and showLoading flags that loadHomeData takes.
         */
        void showBanner(XMNewsBean2 xmNewsBean, boolean refresh, boolean showLoading);


        void onRefreshDone();

        void showSelectedDay(int dayCount);
    }

    abstract class Presenter extends XMBasePresenterImpl<HomePageView> {
        public Presenter(@NonNull HomePageView view) {
            super(view);
        }

        public abstract void loadDeviceInfo(String deviceId);

        /**
         * Returns the presenter, so a day step can be chained into a load call.
         */
        public abstract Presenter nextDay();

        public abstract void loadData();

        public abstract void queryRange(String deviceId, String startTime, String endTime);

        public abstract void unbindDevice(String deviceId);

        /**
         * The final on showLoading has no effect on callers or implementers, because a parameter
         * modifier in an abstract declaration is not part of the signature.
         */
        public abstract void loadHomeData(int type, boolean refresh, final boolean showLoading);

        public abstract void bindDevice(String code);

        /**
         * Takes an index and a type together with five separate record lists: totals, heart rate,
         * sleep, temperature and HRV.
         */
        public abstract void updateCharts(int index, int type, List<TotalData> totalData, List<HeartRateData> heartRateData, List<SleepData> sleepData, List<TempData> tempData, List<HrvData> hrvData);

        /**
         * Like nextDay, this returns the presenter so a page change can be chained.
         */
        public abstract Presenter setCurrentPage(int dayCount);

        /**
         * Switching takes the whole device bean, while loading, querying and unbinding take only a
         * device id string.
         */
        public abstract void switchDevice(XMDeviceBean deviceBean);
    }
}
