/*
 * Edits the watch user's nickname on top of H19BaseEditActivity, which supplies the etName input
 * and the imei value. onCreate pre-fills the input from the intent extra. onSubmit rejects empty
 * names and names over 15 characters, then posts the name with the IMEI. On success it broadcasts
 * an UpdateEvent with key "name" and closes.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;
import com.fenravel.xmhealth.event.UpdateEvent;
import app.api.ApiException;
import app.api.OnError;
import app.api.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class H19UpdateNameActivity extends H19BaseEditActivity {
    public static final String EXTRA_NAME = "name";

    private String originalName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the activity was started without the extra; start always supplies one.
        this.originalName = getIntent().getStringExtra(EXTRA_NAME);
        this.etName.setText(originalName);
    }

    @Override
    public void onSubmit(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入手表用户昵称");
            return;
        } else {
            // length counts UTF-16 chars, so 15 passes and 16 is rejected.
            if (name.length() > 15) {
                ToastUtils.show(this, "用户昵称长度为1-15位,请重新输入");
                return;
            }
        }
        RxHttp.postJson("/acme/app/device/watch/watches/set")
                .add("name", name)
                .add("imei", imei)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                            ToastUtils.show(this, "修改成功");
                            // Other subscribers learn the new name from this event without
                            // reloading it from the server.
                            EventBus.getDefault().post(new UpdateEvent("name", name));
                            this.finish();
                        },
                        (OnError) this::handleRequestError);
    }

    @Override
    public String getUpdateNameText() {
        return "手表用户昵称";
    }

    @Override
    public String getNameHint() {
        return "请输入手表用户昵称";
    }

    @Override
    public String getToolbarTitle() {
        return "手表用户昵称";
    }

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, H19UpdateNameActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        context.startActivity(intent);
    }

    /**
     * Shows the server or network error and keeps the screen open for another attempt.
     */
    public void handleRequestError(ApiException apiError) throws Exception {
        apiError.show(this);
    }
}
