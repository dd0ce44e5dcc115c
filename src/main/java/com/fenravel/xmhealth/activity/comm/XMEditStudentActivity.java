package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.device.h19.activity.H19BaseEditActivity;

import app.health.core.activity.comm.StudentEditErrorHandler;
import app.health.core.common.UserCache;
import app.health.core.event.FieldChangedEvent;
import app.health.core.net.ApiError;
import app.health.core.util.ToastUtils;
import h.u.c.s_2;

import p.a.a.c_2;

import r.v;

/**
 * Edit screen for the user's student number, reusing H19BaseEditActivity with student-number
 * texts.
 */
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

        // Null or empty input is rejected locally and no request is sent.
        if(TextUtils.isEmpty(name)){
            ToastUtils.show(this,"请输入学号");
            return;
        }

        // Length counts UTF-16 chars: 10 is accepted, 11 rejected.
        if(name.length() > 10){
            ToastUtils.show(this,"学号不得超过10位");
            return;
        }

        // The entered text is sent under "studentId".
        v.s0("/fenravel/app/user/update")
                .h1("studentId",name)
                .I(String.class)
                .to(s_2.j(this))
                .e(s -> {
                    ToastUtils.show(this,getString(R.string.update_success));
                    // The local user is changed only after the server accepts the value. It is
                    // then persisted and announced before the screen closes. currentUser must be
                    // non-null here.
                    XMApplication.currentUser.setStudentId(name);
                    UserCache.save(this,XMApplication.currentUser);
                    c_2.f().q(new FieldChangedEvent("studentId",name));
                    finish();
                },new StudentEditErrorHandler(this));

    }

    /**
     * Shows the API error to the user; the screen stays open.
     */
    public void handleError(ApiError error) throws Exception{
        error.showError(this);
    }
}
