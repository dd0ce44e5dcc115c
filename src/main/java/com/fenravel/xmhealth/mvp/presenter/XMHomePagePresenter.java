/*
 * Drives the home tab. start shows the no-device state, then loads the bound devices and the first
 * news page; other calls fetch device details, unbind a device and upload readings from a watch.
 * restoreState creates stepBean, heartRateBean and temperatureBean, and the setters that fill them
 * have no null checks, so it must run first. updateCharts then adds any of these entered readings
 * to each upload. currentPage is shared paging state: nextDay and setCurrentPage change it, and
 * loadHomeData reads it.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.fenravel.xmhealth.bean.HeartRateData;
import com.fenravel.xmhealth.bean.HrvData;
import com.fenravel.xmhealth.bean.SleepData;
import com.fenravel.xmhealth.bean.TempData;
import com.fenravel.xmhealth.bean.TotalData;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.bean.XMUpLoadBean;
import com.fenravel.xmhealth.mvp.contract.XMHomePageContract;

import com.rxjava.rxlife.RxLife;
import app.ble.BleManager;
import app.api.ApiException;
import app.api.OnError;
import app.mvp.consumers.HomePageDeviceListConsumer;
import app.mvp.consumers.HomePageUnbindConsumer;
import app.util.DateUtils;
import app.util.ListUtils;
import app.api.ToastUtils;
import app.ble.device.util.CurrentDeviceHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.mvp.consumers.HomePageUploadConsumer;
import rxhttp.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class XMHomePagePresenter extends XMHomePageContract.Presenter {
    /**
     * These three hold the latest readings entered through queryRange, unbindDevice and
     * bindDevice. They are created in restoreState and appended to uploads by updateCharts when
     * non-null.
     */
    public XMUpLoadBean.StepBean stepBean;
    public XMUpLoadBean.HeartRateBean heartRateBean;
    public XMUpLoadBean.TemperatureBean temperatureBean;
    /**
     * Page index for the news list; it is changed only by nextDay and setCurrentPage.
     */
    public int currentPage = 1;

    public XMHomePagePresenter(@NonNull XMHomePageContract.HomePageView view) {
        super(view);
    }

    public static void showDeviceListError(ApiException error) throws Exception {
        error.show();
    }

    public static void showError(ApiException error) throws Exception {
        error.show();
    }

    public static void showUnbindError(ApiException error) throws Exception {
        error.show();
    }

    /**
     * Upload failures are dropped with no message.
     */
    public static void ignoreUploadError(ApiException error) throws Exception {
    }

    @Override
    public void loadData() {
        // The placeholder added on success means the view gets one item even when no devices are
        // bound.
        RxHttp.postJson("/acme/app/device/list")
                .asResponseList(XMDeviceBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data-> { //列表末尾追加一个 type 为 0 的条目
                    XMDeviceBean device = new XMDeviceBean();
                    device.setType(0);
                    data.add(device);
                    getView().showDevices(data);
                }, HomePageDeviceListConsumer.INSTANCE);
    }

    @Override
    public void loadHomeData(int type,boolean loadMoreBanner,boolean loadMoreNews) {
        JSONObject param = new JSONObject();
        JSONObject pageParam = new JSONObject();
        JSONObject condition = new JSONObject();
        try {
            // The page index comes from currentPage and the page size is 20. type selects the news
            // category, and start passes 7.
            pageParam.put("current", currentPage);
            pageParam.put("size", 20);
            condition.put("type", type);
            param.put("params",condition);
            param.put("page",pageParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The two load-more flags are only passed through to showBanner.
        RxHttp.postJson("/acme/app/news/list")
                .addAll(param.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> getView().showBanner(data,loadMoreBanner,loadMoreNews), (OnError) error -> error.show());
    }

    @Override
    public void loadDeviceInfo(String id) {

        RxHttp.postJson("/acme/app/device/info")
                .add("id",id)
                .asResponse(XMDeviceBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> getView().showDevice(data), (OnError) error -> error.show());
    }

    @Override
    public XMHomePageContract.Presenter nextDay() {
        // Only advances the news page, and returns this so a load call can be chained.
        currentPage++;
        return this;
    }

    @Override
    public XMHomePageContract.Presenter setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    @Override
    public void unbindDevice(String heartRate) {
        // Stamps the heart-rate reading with the phone's current time, in the same format the
        // upload uses.
        String time =  DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        heartRateBean.setHeartRate(heartRate);
        heartRateBean.setDateTime(time);
    }

    @Override
    public void queryRange(String distance, String calorie, String steps) {
        // Values stay as strings. The timestamp is the time of this call, not of any device
        // measurement.
        stepBean.setDistance(distance);
        stepBean.setSteps(steps);
        stepBean.setCalorie(calorie);
        String time =  DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        stepBean.setDateTime(time);
    }

    @Override
    public void bindDevice(String temperature) {
        // Like the other setters, this writes into a bean that exists only after restoreState.
        String time =  DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        temperatureBean.setTemperature(temperature);
        temperatureBean.setDateTime(time);
    }

    /**
     * Left-pads single digits with a zero for the time part of timestamps, e.g. 7 becomes "07" and
     * 12 stays "12".
     */
    private String twoDigit(int num) {
        String result = "";
        if (num < 10) {
            result = "0" + num;
        } else {
            result = num + "";
        }
        return result;
    }

    @Override
    public void updateCharts(int deviceId,int type, List<TotalData> stepDatas, List<HeartRateData> heartRateDatas, List<SleepData> sleepDatas,List<TempData> temperature,List<HrvData> hrv) {
        XMUpLoadBean upLoadBean = new XMUpLoadBean();

        // Step totals carry only a date, so the current clock time becomes the time part of every
        // step record.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        if (!ListUtils.isEmpty(heartRateDatas)){
            // Only the first heart-rate record is sent, followed by the entered reading if there
            // is one.
            HeartRateData data = heartRateDatas.get(0);
            XMUpLoadBean.HeartRateBean heartRateBean = new XMUpLoadBean.HeartRateBean();
            List<XMUpLoadBean.HeartRateBean> heartRateBeans = new ArrayList<>();
            heartRateBean.setDateTime(data.date);
            heartRateBean.setHeartRate(data.hr);
            heartRateBeans.add(heartRateBean);
            if(this.heartRateBean != null){
                heartRateBeans.add(this.heartRateBean);
            }
            upLoadBean.setHeartRate(heartRateBeans);
        }

        if (!ListUtils.isEmpty(temperature)){
            TempData data = temperature.get(0);
            XMUpLoadBean.TemperatureBean temperatureBean = new XMUpLoadBean.TemperatureBean();
            List<XMUpLoadBean.TemperatureBean> temperatureBeans = new ArrayList<>();
            temperatureBean.setDateTime(data.date);
            temperatureBean.setTemperature(data.temp);
            // Here the entered reading goes before the device record, the reverse of the
            // heart-rate order.
            if (this.temperatureBean != null) {
                temperatureBeans.add(this.temperatureBean);
            }
            temperatureBeans.add(temperatureBean);
            upLoadBean.setTemperature(temperatureBeans);
        }

        // HRV sends only its first record and has no entered counterpart.
        if (!ListUtils.isEmpty(hrv)){
            HrvData data = hrv.get(0);
            XMUpLoadBean.HrvBean hrvBean = new XMUpLoadBean.HrvBean();
            List<XMUpLoadBean.HrvBean> hrvBeans = new ArrayList<>();
            hrvBean.setDateTime(data.date);
            hrvBean.setHrv(data.hrv);
            hrvBeans.add(hrvBean);
            upLoadBean.setHrv(hrvBeans);
        }

        if (!ListUtils.isEmpty(stepDatas)){
            TotalData data = stepDatas.get(0);
            XMUpLoadBean.StepBean stepBean = new XMUpLoadBean.StepBean();
            // Date plus the current time, e.g. a call at 9:05:03 gives totalDate followed by "
            // 09:05:03".
            stepBean.setDateTime(data.totalDate + " " + twoDigit(hour) + ":" + twoDigit(minute) + ":" + twoDigit(second));

            stepBean.setSteps(data.totalStep + "");
            stepBean.setCalorie(data.totalCal + "");
            stepBean.setDistance(data.totalDistance+"");
            // The first total is also sent on its own as the single steps field, besides appearing
            // at the head of the step list.
            upLoadBean.setSteps(stepBean);

            List<XMUpLoadBean.StepBean> stepBeans = new ArrayList<>();
            for (TotalData stepData : stepDatas){
                XMUpLoadBean.StepBean bean = new XMUpLoadBean.StepBean();
                bean.setDateTime(stepData.totalDate + " " + twoDigit(hour) + ":" + twoDigit(minute) + ":" + twoDigit(second));

                bean.setSteps(stepData.totalStep + "");
                bean.setCalorie(stepData.totalCal + "");
                bean.setDistance(stepData.totalDistance+"");

                stepBeans.add(bean);
            }

            // The entered step record, if any, goes after all device totals.
            if(this.stepBean != null){
                stepBeans.add(this.stepBean);
            }

            upLoadBean.setStepList(stepBeans);
        }

        // Unlike heart rate and HRV, every sleep record is sent.
        if (!ListUtils.isEmpty(sleepDatas)){
            List<XMUpLoadBean.SleepBean> sleepBeans = new ArrayList<>();
            for (SleepData sleepData : sleepDatas) {
                XMUpLoadBean.SleepBean sleepBean = new XMUpLoadBean.SleepBean();
                sleepBean.setDateTime(sleepData.date);
                sleepBean.setQualityArr(sleepData.sleep);
                sleepBeans.add(sleepBean);
            }
            upLoadBean.setSleepList(sleepBeans);
        }

        upLoadBean.setType(type);
        upLoadBean.setDeviceId(deviceId);
        // Gson serialises the whole bean, including the type and device id, as the request body.
        String data = new Gson().toJson(upLoadBean);

        RxHttp.postJson("/acme/app/collect/upload/mobile")
                .addAll(data)
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(str->{
                    // Logs the body that was sent, then tells the view which device's data was
                    // uploaded.
                    Log.d("ggg", "upLoadData: "+data);
                    getView().showSelectedDay(deviceId);
                }, HomePageUploadConsumer.INSTANCE);
    }

    @Override
    public void switchDevice(XMDeviceBean xmDeviceBean) {
        // Unbinds the device by id. On success, if it is the current device (matched by MAC
        // address), it also clears the holder and closes any live BLE connection.
        RxHttp.postJson("/acme/app/device/unBind")
                .add("id", xmDeviceBean.getId())
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> {
                    // The null check protects the equals call on the held device's address.
                    if(CurrentDeviceHolder.getDevice() != null){
                        if(CurrentDeviceHolder.getDevice().deviceAddress.equals(xmDeviceBean.getBlMacAddress())){
                            CurrentDeviceHolder.clear();
                            if(BleManager.getInstance().isConnected()){
                                BleManager.getInstance().disconnect();
                            }
                        }
                    }
                    // Shows a success toast and asks the view to refresh.
                    ToastUtils.show(getActivity(),"解绑成功");
                    getView().onRefreshDone();
                }, HomePageUnbindConsumer.INSTANCE);
    }

    @Override
    public void start() {
        // The no-device state is shown before the device list request returns.
        getView().showNoDevice();
        loadData();
        loadHomeData(7,false,false);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Creates fresh empty beans on each restore, which drops any readings entered before it.
        stepBean = new XMUpLoadBean.StepBean();
        heartRateBean = new XMUpLoadBean.HeartRateBean();
        temperatureBean = new XMUpLoadBean.TemperatureBean();
    }
}
