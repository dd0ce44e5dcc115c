/*
 * Checks the current account's phone before a change. It shows a tip built from the stored mobile
 * number; the get-code button calls verifyPhone, and the next button submits the entered code
 * through sendCode. showCodeSent runs a 60-second countdown on the get-code button. showVerified
 * opens XMChangePhoneActivity and finishes this screen. The countdown's Disposable is held so
 * onDestroy can dispose of it.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMCheckPhoneContract;
import com.fenravel.xmhealth.mvp.presenter.XMCheckPhonePresenter;
import com.fenravel.xmhealth.view.XMClearEditText;

import app.util.StringUtils;
import app.util.TimerUtils;
import app.api.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class XMCheckPhoneActivity extends XMBaseActivity<XMCheckPhoneContract.Presenter> implements XMCheckPhoneContract.CheckPhoneView {
    @BindView(R.id.tv_tip)
    public TextView mTip;
    @BindView(R.id.et_code)
    public XMClearEditText mCode;
    @BindView(R.id.btn_get_code)
    public Button mGetCode;
    @BindView(R.id.btn_next)
    public Button mNext;

    @Override
    public XMCheckPhoneContract.Presenter createPresenter() {
        // Fills the tip with XMApplication.user's mobile number passed through
        // StringUtils.formatMobile, so a user must be set before this screen opens.
        mTip.setText(getString(R.string.check_phone_tip, StringUtils.formatMobile(XMApplication.user.getMobile())));
        return new XMCheckPhonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_check_phone;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, XMCheckPhoneActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Takes no input from this screen, so there is nothing to validate first.
                getPresenter().verifyPhone();
                break;
            case R.id.btn_next:
                // An empty code shows a toast and nothing is sent.
                if (validateCode()){
                    getPresenter().sendCode(mCode.getText().toString());
                }
                break;
        }
    }

    public Disposable disposable;

    @Override
    public void showVerified() {
        // Finishing removes this screen from the back stack, so pressing back on the next screen
        // skips it.
        XMChangePhoneActivity.start(this);
        finish();
    }

    @Override
    public void showCodeSent() {
        ToastUtils.show(this, "发送成功");
        mGetCode.setClickable(false);
        TimerUtils.countdownSeconds(60L, new TimerUtils.TickListener() {
            @Override
            public void onTick(long second) {
                // The timer's value gets an s suffix; for example, 42 shows as 42s.
                mGetCode.setText(second + "s");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The qualified this is needed because the parameter shadows the field of the same
                // name.
                XMCheckPhoneActivity.this.disposable = disposable;
            }

            @Override
            public void onComplete() {
                mGetCode.setClickable(true);
                mGetCode.setText(getString(R.string.get_code));
            }
        });
    }

    private boolean validateCode(){
        if (TextUtils.isEmpty(mCode.getText().toString())) {
            ToastUtils.show(this, getString(R.string.please_input_code));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the button once the screen is
        // gone.
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }
}
