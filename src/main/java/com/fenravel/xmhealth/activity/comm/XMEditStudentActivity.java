/*
 * Edit screen for the current user's student number. It overrides the base edit screen's three
 * label getters and onSubmit. onSubmit rejects empty input and input over 10 characters with a
 * toast, then posts the value. On success it updates the in-memory user, saves it with UserStore,
 * posts a FieldChangedEvent and closes. Request errors go to StudentEditErrorHandler.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.device.h19.activity.H19BaseEditActivity;

import app.health.core.activity.comm.StudentEditErrorHandler;
import app.chart.UserStore;
import app.health.core.event.FieldChangedEvent;
import app.api.ApiException;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMEditStudentActivity extends H19BaseEditActivity {
    public static void start(Context context){
        context.startActivity(new Intent(context,XMEditStudentActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUpdateNameText() {
        return "修改学号";
    }

    @Override
    public String getNameHint() {
        return "请输入学号";
    }

    @Override
    public String getToolbarTitle() {
        return "修改学号";
    }

    @Override
    public void onSubmit(String name) {

        // Null or empty input shows a toast and sends no request.
        if(TextUtils.isEmpty(name)){
            ToastUtils.show(this,"请输入学号");
            return;
        }

        // Counts UTF-16 units: exactly 10 characters pass, 11 are rejected.
        if(name.length() > 10){
            ToastUtils.show(this,"学号不得超过10位");
            return;
        }

        // The entered text is sent as the studentId field.
        RxHttp.postJson("/fenravel/app/user/update")
                .add("studentId",name)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(this,getString(R.string.update_success));
                    // The local user changes only after the server accepts the value. It is saved
                    // before the event is posted, so listeners see the stored state.
                    XMApplication.user.setStudentId(name);
                    UserStore.saveUser(this,XMApplication.user);
                    EventBus.getDefault().post(new FieldChangedEvent("studentId",name));
                    finish();
                },new StudentEditErrorHandler(this));

    }

    /**
     * Shows the exception to the user through ApiException.show.
     */
    public void handleError(ApiException error) throws Exception{
        error.show(this);
    }
}
