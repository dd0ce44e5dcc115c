/*
 * Manages the shipping address list. start loads the addresses and passes them to the view,
 * deleteAddress removes one by id and announces it on the EventBus, and restoreState records where
 * the screen was opened from. getAddressId returns that stored source string from the "extra_from"
 * intent extra, which is null when the extra is absent.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.mvp.contract.XMReceiveAddressListContract;

import com.rxjava.rxlife.RxLife;
import app.watch.model.StepRecord;
import app.watch.model.Counter;
import app.api.ApiException;
import app.mvp.consumers.ReceiveAddressAltConsumer;
import app.mvp.consumers.ReceiveAddressConsumer;
import app.api.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMReceiveAddressListPresenter extends XMReceiveAddressListContract.Presenter {
    /**
     * Read from the intent in restoreState; FROM_ORDER and FROM_ME are the two values declared
     * beside it.
     */
    public String source;

    public static final String FROM_ORDER = "from_order";
    public static final String FROM_ME = "from_me";


    public XMReceiveAddressListPresenter(@NonNull XMReceiveAddressListContract.ReceiveAddressListView mView) {
        super(mView);
    }

    public static void showDeleteError(ApiException error) throws Exception {
        error.show();
    }

    public static void showListError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void deleteAddress(int addressId) {
        // The id is sent in a JSON body. On failure ReceiveAddressConsumer handles the error, and
        // neither the toast nor the events happen.
        RxHttp.postJson("/fenravel/app/shop/address/delete")
                .add("id", addressId)
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(id -> {
                    ToastUtils.show(getActivity(),"删除成功");
                    // On a successful delete, two objects go to EventBus.getDefault().post. The Counter carries the
                    // deleted address id.
                    EventBus.getDefault().post(new StepRecord());
                    EventBus.getDefault().post(new Counter(addressId));
                }, ReceiveAddressConsumer.INSTANCE);
    }

    @Override
    public void loadAddresses() {
        // The response is parsed as a list of XMAddressBean. Errors go to
        // ReceiveAddressAltConsumer, a different consumer from the one deletion uses.
        RxHttp.postJson("/fenravel/app/shop/address/list")
                .asResponseList(XMAddressBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(addressBeans -> {
                    getView().showAddresses(addressBeans);
                }, ReceiveAddressAltConsumer.INSTANCE);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        source = getActivity().getIntent().getStringExtra("extra_from");
    }

    @Override
    public String getAddressId() {
        return source;
    }

    @Override
    public void start() {
        loadAddresses();
    }
}
