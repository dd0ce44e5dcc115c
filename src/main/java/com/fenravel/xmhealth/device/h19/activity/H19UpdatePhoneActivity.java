/*
 * Edits the watch's phone number on top of H19BaseEditActivity, using its etName input and imei
 * value. onCreate switches the input to a phone keyboard and pre-fills the current number.
 * onSubmit requires non-empty text, and isPhoneValid must match the R.string.phone_regular
 * pattern. Only then is deviceMobileNo posted with the IMEI. On success an UpdateEvent with key
 * "phone" is broadcast and the screen closes.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.fenravel.xmhealth.R;

import com.rxjava.rxlife.RxLife;
import com.fenravel.xmhealth.event.UpdateEvent;
import app.api.ApiException;
import app.api.OnError;
import app.api.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class H19UpdatePhoneActivity extends H19BaseEditActivity {
    public static final String EXTRA_PHONE = "phone";

    private String originalPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the activity was started without the extra; start always supplies one.
        this.originalPhone = getIntent().getStringExtra(EXTRA_PHONE);
        this.etName.setInputType(InputType.TYPE_CLASS_PHONE); //打开键盘的点击只能输手机号
        this.etName.setText(originalPhone);
    }

    @Override
    public void onSubmit(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手表电话号码");
            return;
        } else {
            // isPhoneValid reads etName itself rather than the phone argument, and shows its own
            // toast on failure.
            if (!isPhoneValid()) {
                return;
            }
        }
        RxHttp.postJson("/acme/app/device/watch/watches/set")
                .add("deviceMobileNo", phone)
                .add("imei", imei)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    //发布更新设备电话号码事件
                    EventBus.getDefault().post(new UpdateEvent("phone", phone));
                    // The event is posted before this toast and before finish, so listeners update
                    // while this screen is still open.
                    ToastUtils.show(this, "修改成功");
                    this.finish();
                }, (OnError) this::handleRequestError);
    }

    /**
     * 判断输入的手机号格式是否有效
     *
     * @return 是否有效
     */
    private boolean isPhoneValid() {
        // Reads the raw input text again, so its empty check covers the case where the field
        // differs from the submitted value.
        String phone = etName.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            return false;
        } else {
            // The pattern is compiled on each call from a string resource. matches() requires the
            // whole input to fit the pattern, not just a substring.
            Pattern pattern = Pattern.compile(getString(R.string.phone_regular));
            Matcher matcher = pattern.matcher(phone);

            if (!matcher.matches()) {
                ToastUtils.show(this, getString(R.string.please_input_correct_account));
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String getUpdateNameText() {
        return "手表电话号码";
    }

    @Override
    public String getNameHint() {
        return "请输入手表电话号码";
    }

    @Override
    public String getToolbarTitle() {
        return "手表电话号码";
    }

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, H19UpdatePhoneActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    /**
     * Shows the error and leaves the entered number in place for correction.
     */
    public void handleRequestError(ApiException apiError) throws Exception {
        apiError.show(this);
    }
}
