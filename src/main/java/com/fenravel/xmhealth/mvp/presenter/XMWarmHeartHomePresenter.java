/*
 * Drives a device detail screen: restoreState takes the device from the activity's intent, start
 * fetches its current details for the view, and unbindDevice asks the server to unbind it, drops
 * the saved Bluetooth device if it matches and closes the screen. Both requests read deviceInfo's
 * id, so restoreState must first have found a "deviceInfo" extra, or getId throws a
 * NullPointerException.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.mvp.contract.XMWarmHeartHomeContract;

import app.api.ApiException;
import app.api.OnError;
import app.ble.BleManager;
import app.ble.device.util.CurrentDeviceHolder;
import app.watch.model.PressureRecord;
import app.api.ToastUtils;

import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMWarmHeartHomePresenter extends XMWarmHeartHomeContract.Presenter {
    public XMDeviceBean deviceInfo;

    public XMWarmHeartHomePresenter(@NonNull XMWarmHeartHomeContract.WarmHeartHomeView view) {
        super(view);
    }

    /**
     * Used as the OnError handler of loadDevice; the ApiException displays itself.
     */
    public static void showLoadError(ApiException error) throws Exception {
        error.show();
    }

    public static void showUnbindError(ApiException error) throws Exception {
        error.show();
    }

    public static void ignoreError(ApiException error) throws Exception {
    }

    @Override
    public void start() {
        loadDevice();
        // RxLife.toMain delivers the reply on the main thread, so showEmpty runs first and
        // showDevice is called later.
        getView().showEmpty();
    }

    @Override
    public void loadDevice() {
        RxHttp.postJson("/fenravel/app/device/info")
                .add("id", deviceInfo.getId())
                .asResponse(XMDeviceBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(xmDeviceBean -> getView().showDevice(xmDeviceBean), (OnError) XMWarmHeartHomePresenter::showLoadError);
    }

    @Override
    public XMDeviceBean getDevice() {
        return deviceInfo;
    }

    @Override
    public void restoreState(Bundle bundle) {
        deviceInfo = getActivity().getIntent().getParcelableExtra("deviceInfo");
    }

    @Override
    public void unbindDevice() {

        RxHttp.postJson("/fenravel/app/device/unBind")
                .add("id",deviceInfo.getId())
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(s->{
                    //判断解绑的设备是否是正在连接的设备 如果是的话 清除掉保存的设备信息
                    if (CurrentDeviceHolder.getDevice()!=null){
                        // Matching is by Bluetooth MAC address; any other current device keeps its
                        // saved state and its connection.
                        if(CurrentDeviceHolder.getDevice().deviceAddress.equals(deviceInfo.getBlMacAddress())){
                            CurrentDeviceHolder.clear();
                            if (BleManager.getInstance().isConnected()){
                                BleManager.getInstance().disconnect();
                            }
                        }
                    }
                    ToastUtils.show(getActivity(),"解绑成功");
                    // A new PressureRecord is posted on the default bus so subscribers of that
                    // type run before the activity finishes.
                    EventBus.getDefault().post(new PressureRecord());
                    getActivity().finish();
                },(OnError) XMWarmHeartHomePresenter::showUnbindError);
    }
}
