/*
 * Loads the device category tree and turns it into one flat list for the add-device screen. start
 * calls loadDevices, which posts the tree request. On success the result passes through
 * toAddDeviceList before it reaches showDevices. Failures go to onLoadError, which shows the
 * exception.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMAddDeviceBean;
import com.fenravel.xmhealth.bean.XMDeviceTypeBean;
import com.fenravel.xmhealth.mvp.contract.XMAddDeviceContract;

import com.rxjava.rxlife.RxLife;
import app.api.ApiException;
import app.api.OnError;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class XMAddDevicePresenter extends XMAddDeviceContract.Presenter {
    public int selectedTypeIndex;

    public XMAddDevicePresenter(@NonNull XMAddDeviceContract.AddDeviceView view) {
        super(view);
    }

    public static void onLoadError(ApiException e) throws Exception {
        e.show();
    }

    @Override
    public void loadDevices() {
        // Asks for one tree level under parent 0, with types included. RxLife.toMain delivers the
        // result on the main thread and ties the request to the activity's lifecycle.
        RxHttp.postJson("/fenravel/app/device/label/tree")
                .add("levelCount", "1")
                .add("pid", 0)
                .add("includeType", true)
                .asResponseList(XMDeviceTypeBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(list -> getView().showDevices(toAddDeviceList(list)), (OnError) XMAddDevicePresenter::onLoadError);
    }

    /**
     * Each category becomes a header bean titled with its name and typed 0, followed by that
     * category's own entries. Example: A with two types and B with one gives [A header, a1, a2, B
     * header, b1]. Empty input gives an empty list.
     */
    public List<XMAddDeviceBean> toAddDeviceList(List<XMDeviceTypeBean> data) {
        List<XMAddDeviceBean> deviceList = new ArrayList<>();
        if (!ListUtils.isEmpty(data)) {
            for (XMDeviceTypeBean item : data) {
                XMAddDeviceBean addDeviceBean = new XMAddDeviceBean();
                addDeviceBean.setTitle(item.getName());
                addDeviceBean.setType(0);
                deviceList.add(addDeviceBean);
                deviceList.addAll(item.getTypeList());
            }
        }
        return deviceList;
    }

    @Override
    public void start() {
        loadDevices();
    }

    @Override
    public void restoreState(Bundle data) {
    }
}
