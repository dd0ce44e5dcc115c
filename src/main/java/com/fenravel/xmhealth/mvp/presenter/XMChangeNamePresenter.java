/*
 * Sends a new nickname to the user update endpoint and, on success, gives the view the name that
 * was sent, since the response body is ignored.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.mvp.contract.XMChangeNameContract;

import com.rxjava.rxlife.RxLife;
import app.mvp.consumers.ChangeNameConsumer;
import app.api.ApiException;

import rxhttp.RxHttp;

public class XMChangeNamePresenter extends XMChangeNameContract.Presenter {

    public XMChangeNamePresenter(@NonNull XMChangeNameContract.ChangeNameView view) {
        super(view);
    }

    public static void handleUpdateError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void changeName(final String name) {
        // onNameChanged runs only after the server accepts the request; errors go to
        // ChangeNameConsumer instead.
        RxHttp.postJson("/fenravel/app/user/update")
                .add("nickname", name)
                .asResponse(String.class).to(RxLife.toMain(getActivity())).subscribe(unusedBody -> getView().onNameChanged(name), ChangeNameConsumer.INSTANCE);


    }
}
