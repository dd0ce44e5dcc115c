/*
 * Changes the user's mobile number in two steps. changePhone remembers the new number and requests
 * an SMS code for it. sendCode then submits that number with the code and, on success, updates and
 * saves the locally stored user. changePhone must be called first, or sendCode posts a null
 * mobile.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.contract.XMChangePhoneContract;

import com.rxjava.rxlife.RxLife;
import app.chart.UserStore;
import app.mvp.consumers.ChangePhoneConsumer;
import app.mvp.consumers.ChangePhoneAltConsumer;
import app.api.ApiException;

import rxhttp.RxHttp;

public class XMChangePhonePresenter extends XMChangePhoneContract.Presenter {
    /**
     * Number set by changePhone and read back by sendCode.
     */
    public String mobile;

    public XMChangePhonePresenter(@NonNull XMChangePhoneContract.ChangePhoneView view) {
        super(view);
    }

    public static void handleUpdateError(ApiException error) throws Exception {
        error.show();
    }

    public static void handleCodeError(ApiException error) throws Exception {}

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void sendCode(String code) {
        // The verification code is sent under the password key.
        RxHttp.postJson("/fenravel/app/user/changeMobile/update")
                .add("mobile", mobile)
                .add("password", code).
                asResponse(String.class)
                .to(RxLife.toMain(getActivity())).subscribe(result -> {
            // The global user is updated and persisted only after the server accepts the change,
            // so on failure the stored number stays the old one.
            XMApplication.user.setMobile(mobile);
            UserStore.saveUser(getActivity(), XMApplication.user);

            getView().showCountdown();
        }, ChangePhoneConsumer.INSTANCE);


    }

    @Override
    public void changePhone(String mobile) {
        this.mobile = mobile;
        // The number is placed directly in the path of the SMS code request.
        RxHttp.get("/fenravel/app/smsCode/" + mobile).asResponse(String.class).to(RxLife.toMain(getActivity()))
                .subscribe(result -> getView().onPhoneChanged(), ChangePhoneAltConsumer.INSTANCE);


    }
}
