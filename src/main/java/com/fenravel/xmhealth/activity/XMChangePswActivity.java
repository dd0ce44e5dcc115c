/*
 * Lets a user change their password. A click on the next button validates the three fields in
 * order. Only if they pass does it post the old and new password. A success shows a toast and
 * closes the screen, and errors go to ChangePswErrorHandler. The click listener is attached inside
 * createPresenter, so btnNext must already be bound when that method runs.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMClearEditText;

import app.core.base.callback.ChangePswErrorHandler;
import app.api.ApiException;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMChangePswActivity extends XMBaseActivity {
    @BindView(R.id.old_psw)
    public XMClearEditText oldPsw;
    @BindView(R.id.new_psw)
    public XMClearEditText newPsw;
    @BindView(R.id.confirm_psw)
    public XMClearEditText confirmPsw;
    @BindView(R.id.btn_next)
    public Button btnNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_change_psw;
    }

    @Override
    public XMBasePresenter createPresenter() {
        // Attaching the listener here needs btnNext bound first, or this line throws.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInputValid()) {
                    submitPassword();
                }
            }
        });
        return super.createPresenter();
    }

    private boolean isInputValid() {
        // The checks run in order and stop at the first failure, so only one toast shows per
        // click.
        if (TextUtils.isEmpty(oldPsw.getText().toString())) {
            ToastUtils.show(this, "请输入原密码");
            return false;
        }

        if (TextUtils.isEmpty(newPsw.getText().toString())) {
            ToastUtils.show(this, "请输入新密码");
            return false;
        }

        if (TextUtils.isEmpty(confirmPsw.getText().toString())) {
            ToastUtils.show(this, "请确认新密码");
            return false;
        }

        // The comparison is exact, so a trailing space in only one field fails the check; the
        // confirmation is never sent to the server.
        if (!newPsw.getText().toString().equals(confirmPsw.getText().toString())) {
            ToastUtils.show(this, "新密码与确认密码不符");
            return false;
        }
        return true;
    }

    /**
     * Static, so the error is shown without this activity as context.
     */
    public static void onChangePswError(ApiException apiError) throws Exception {
        apiError.show();
    }

    private void submitPassword() {
        // The reply body is read as a plain string and not used; any reply passed on as a success
        // counts as done.
        RxHttp.postJson("/fenravel/app/user/changePassword")
                .add("oldPassword", oldPsw.getText().toString())
                .add("newPassword", newPsw.getText().toString())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(this, "更改成功");
                    XMChangePswActivity.this.finish();
                }, ChangePswErrorHandler.INSTANCE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, XMChangePswActivity.class);
        context.startActivity(intent);
    }

}
