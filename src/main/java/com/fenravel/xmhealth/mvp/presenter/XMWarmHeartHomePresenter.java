package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.mvp.contract.XMWarmHeartHomeContract;

import app.api.ApiException;
import app.ble.BleManager;
import app.shared.core.device.store.CurrentDeviceHolder;
import app.watch.model.PressureRecord;
import app.util.ToastUtils;

import g.o.c.s;

import m.a.a.c_2;

import o.v;

/**
 * Presenter for the device home screen. deviceInfo must be set by restoreState before start or
 * unbindDevice runs.
 */
public class XMWarmHeartHomePresenter extends XMWarmHeartHomeContract.Presenter {
    public XMDeviceBean deviceInfo;

    public XMWarmHeartHomePresenter(@NonNull XMWarmHeartHomeContract.WarmHeartHomeView view) {
        super(view);
    }

    public static void showLoadError(ApiException error) throws Exception {
        error.show();
    }

    public static void showUnbindError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {
        loadDevice();
        // This runs right after the device request is issued, not after its response.
        getView().showEmpty();
    }

    @Override
    public void loadDevice() {
        // Throws NullPointerException if deviceInfo is still null, because restoreState did not
        // run or the intent had no "deviceInfo" extra.
        v.s0("/fenravel/app/device/info")
                .h1("id", deviceInfo.getId())
                .I(XMDeviceBean.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(xmDeviceBean -> getView().showDevice(xmDeviceBean), XMWarmHeartHomePresenter::showLoadError);
    }

    @Override
    public XMDeviceBean getDevice() {
        return deviceInfo;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // The saved bundle is ignored. The device always comes from the launching intent's
        // "deviceInfo" extra and is null if that extra is missing.
        deviceInfo = getActivity().getIntent().getParcelableExtra("deviceInfo");
    }

    @Override
    public void unbindDevice() {

        v.s0("/fenravel/app/device/unBind")
                .h1("id",deviceInfo.getId())
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(s->{
                    //判断解绑的设备是否是正在连接的设备 如果是的话 清除掉保存的设备信息
                    if (CurrentDeviceHolder.getDevice()!=null){
                        // getDevice() is called again after the null check, so this assumes the
                        // held device does not change between the two calls.
                        if(CurrentDeviceHolder.getDevice().macAddress.equals(deviceInfo.getBlMacAddress())){
                            CurrentDeviceHolder.clear();
                            if (BleManager.getInstance().isConnected()){
                                BleManager.getInstance().disconnect();
                            }
                        }
                    }
                    ToastUtils.show(getActivity(),"解绑成功");
                    c_2.f().q(new PressureRecord());
                    // The screen closes only after a successful unbind. On failure it stays open
                    // and shows the error.
                    getActivity().finish();
                },XMWarmHeartHomePresenter::showUnbindError);
    }
}
