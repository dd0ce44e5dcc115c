/*
 * Lets the user enter a new phone number and a code, checking each one locally before the
 * presenter is called. The get-code button passes the validated number to changePhone. The bind
 * button passes the code to sendCode, but only when both fields pass. The presenter answers
 * through onPhoneChanged, which starts a 60-second countdown on the button, and through
 * showCountdown, which closes the screen. The countdown's Disposable is kept so onDestroy can stop
 * it.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMChangePhoneContract;
import com.fenravel.xmhealth.mvp.presenter.XMChangePhonePresenter;
import com.fenravel.xmhealth.view.XMClearEditText;

import app.util.TimerUtils;
import app.api.ToastUtils;
import app.watch.model.HeartRecord;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class XMChangePhoneActivity extends XMBaseActivity<XMChangePhoneContract.Presenter> implements XMChangePhoneContract.ChangePhoneView {

    @BindView(R.id.et_phone)
    public XMClearEditText mPhone;
    @BindView(R.id.et_code)
    public XMClearEditText mCode;
    @BindView(R.id.btn_get_code)
    public Button mGetCode;
    @BindView(R.id.btn_bind)
    public Button mBind;

    @Override
    public XMChangePhoneContract.Presenter createPresenter() {
        return new XMChangePhonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_change_phone;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, XMChangePhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each branch validates first, so the presenter never receives an empty or non-matching
     * number.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (validatePhone()){
                    getPresenter().changePhone(mPhone.getText().toString());
                }
                break;
            case R.id.btn_bind:
                // Because of short-circuit order, the code is checked, and its toast shown, only
                // after the phone passes, so at most one toast appears.
                if (validatePhone() && validateCode()){
                    getPresenter().sendCode(mCode.getText().toString());
                }
                break;
        }
    }

    /**
     * Set from the countdown's onSubscribe and disposed in onDestroy; it stays null until a
     * countdown starts.
     */
    public Disposable disposable;

    /**
     * Shows success, hands a new HeartRecord to EventBus.getDefault().post, then closes the screen.
     */
    @Override
    public void showCountdown() {
        ToastUtils.show(this, "修改成功");
        EventBus.getDefault().post(new HeartRecord());
        finish();
    }

    @Override
    public void onPhoneChanged() {
        ToastUtils.show(this, "发送成功");
        // The button stays unclickable until onComplete restores both its clickability and its
        // label.
        mGetCode.setClickable(false);
        TimerUtils.countdownSeconds(60L, new TimerUtils.TickListener() {
            @Override
            public void onTick(long second) {
                // Shows the value from the timer with an s suffix; for example, 42 becomes 42s.
                mGetCode.setText(second + "s");
            }

            @Override
            public void onSubscribe(Disposable disposable1) {
                disposable = disposable1;
            }

            @Override
            public void onComplete() {
                mGetCode.setClickable(true);
                mGetCode.setText(getString(R.string.get_code));
            }
        });
    }


    private boolean validatePhone() {
        String phone = mPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.please_input_account));
            return false;
        }

        // matches() requires the whole text to fit the pattern from resources, not just part of
        // it; the pattern is compiled again on each call.
        if (!Pattern.compile(getString(R.string.phone_regular)).matcher(phone).matches()) {
            ToastUtils.show(this, getString(R.string.please_input_correct_account));
            return false;
        }

        return true;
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
        // Disposing stops pending ticks from touching the button after the screen is destroyed;
        // nulling the field keeps it from being disposed twice.
        if(disposable!=null){
            disposable.dispose();
            disposable = null;
        }
    }
}
