package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.fenravel.xmhealth.mvp.contract.XMChangeNameContract;

import g.o.c.s;
import app.mvp.consumers.ChangeNameConsumer;
import app.api.ApiException;

import o.v;

public class XMChangeNamePresenter extends XMChangeNameContract.Presenter {

    public XMChangeNamePresenter(@NonNull XMChangeNameContract.ChangeNameView view) {
        super(view);
    }

    public static void handleUpdateError(ApiException error) throws Exception {
        error.handle();
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void changeName(final String name) {
        v.s0("/fenravel/app/user/update")
                .h1("nickname", name)
                .I(String.class).to(s.j((LifecycleOwner) getActivity2())).e(unusedBody -> getView().onNameChanged(name), ChangeNameConsumer.INSTANCE);


    }
}
