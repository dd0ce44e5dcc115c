package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMAddDeviceBean;
import com.fenravel.xmhealth.bean.XMDeviceTypeBean;
import com.fenravel.xmhealth.mvp.contract.XMAddDeviceContract;

import g.o.c.s;
import app.api.ApiException;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import o.v;

public class XMAddDevicePresenter extends XMAddDeviceContract.Presenter {
    public int selectedTypeIndex;

    public XMAddDevicePresenter(@NonNull XMAddDeviceContract.AddDeviceView view) {
        super(view);
    }

    /**
     * Shows the API error. It is static so it can be passed as a method reference.
     */
    public static void onLoadError(ApiException e) throws Exception {
        e.show();
    }

    @Override
    public void loadDevices() {
        // Asks for one level of labels under pid 0 with types included, then flattens the result
        // for display.
        v.s0("/fenravel/app/device/label/tree")
                .h1("levelCount", "1")
                .h1("pid", 0)
                .h1("includeType", true)
                .J(XMDeviceTypeBean.class)
                .to(s.j((LifecycleOwner) getActivity2()))
                .e(list -> getView().showDevices(toAddDeviceList(list)), XMAddDevicePresenter::onLoadError);
    }

    /**
     * Null or empty input yields an empty list. Each type adds a header row of type 0 titled with
     * its name, then its own items. Two types with 2 and 3 items give 7 rows.
     */
    public List<XMAddDeviceBean> toAddDeviceList(List<XMDeviceTypeBean> data) {
        List<XMAddDeviceBean> deviceList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data)) {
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
