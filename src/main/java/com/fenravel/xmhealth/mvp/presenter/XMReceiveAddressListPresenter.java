package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.mvp.contract.XMReceiveAddressListContract;

import g.o.c.s;
import app.watch.model.StepRecord;
import app.watch.model.Counter;
import app.api.OnError;
import app.util.ToastUtils;

import m.a.a.c_2;

import o.v;

/**
 * source records the "extra_from" value, compared against FROM_ORDER or FROM_ME.
 */
public class XMReceiveAddressListPresenter extends XMReceiveAddressListContract.Presenter {
    public String source;

    public static final String FROM_ORDER = "from_order";
    public static final String FROM_ME = "from_me";


    public XMReceiveAddressListPresenter(@NonNull XMReceiveAddressListContract.ReceiveAddressListView mView) {
        super(mView);
    }

    @Override
    public void deleteAddress(int addressId) {
        v.s0("/fenravel/app/shop/address/delete")
                .h1("id", addressId)
                .I(String.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(id -> {
                    ToastUtils.show(getActivity(),"删除成功");
                    // On a successful delete, two objects go to c_2.f().q. The Counter carries the
                    // deleted address id.
                    c_2.f().q(new StepRecord());
                    c_2.f().q(new Counter(addressId));
                }, (OnError) error -> error.show());
    }

    @Override
    public void loadAddresses() {
        v.s0("/fenravel/app/shop/address/list")
                .J(XMAddressBean.class)
                .to(s.j((LifecycleOwner) getActivity()))
                .e(addressBeans -> {
                    getView().showAddresses(addressBeans);
                }, (OnError) error -> error.show());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        source = getActivity().getIntent().getStringExtra("extra_from");
    }

    @Override
    public String getAddressId() {
        // Returns the "extra_from" intent value, or null if the intent had none.
        return source;
    }

    @Override
    public void start() {
        loadAddresses();
    }
}
