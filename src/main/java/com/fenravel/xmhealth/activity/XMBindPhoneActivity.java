/*
 * Lets the user bind a phone number by entering the number and a verification code and ticking the
 * agreement box, while the presenter performs the requests. Clicks on get-code, agreement and
 * complete all arrive in onViewClicked. Get-code validates the number and asks the presenter to
 * send a code. Complete validates the number, the code and the agreement before asking the
 * presenter to bind. The presenter calls back onCodeSent, which starts a 60-second countdown whose
 * Disposable is kept for onDestroy. It also calls onBindSuccess, which opens the main screen, sets
 * the push alias and tags, and reports the user.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMBindPhoneContract;
import com.fenravel.xmhealth.mvp.presenter.XMBindPhonePresenter;
import com.fenravel.xmhealth.view.XMLimitEditText;

import app.push.JPushUtils;
import app.location.XMTraceHelper;
import app.util.TimerUtils;
import app.api.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class XMBindPhoneActivity extends XMBaseActivity<XMBindPhoneContract.Presenter> implements
        XMBindPhoneContract.BindPhoneView {
    @BindView(R.id.tv_account)
    public XMLimitEditText mAccount;
    @BindView(R.id.tv_password)
    public XMLimitEditText mPassword;
    @BindView(R.id.btn_get_code)
    public Button mGetCode;
    @BindView(R.id.cb_login)
    public CheckBox mCheck;
    @BindView(R.id.tv_agreement)
    public TextView mAgreement;
    @BindView(R.id.btn_complete)
    public Button mComplete;
    /**
     * Handle for the running countdown. onSubscribe sets it, and it is null when no countdown has
     * started or after onDestroy has disposed it.
     */
    public Disposable countDownDisposable;

    /**
     * Passes the type and openid to the new screen as the intent extras extra_type and
     * extra_openid.
     */
    public static void start(Context mContext, String type, String openid) {
        Intent intent = new Intent(mContext, XMBindPhoneActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_openid", openid);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.btn_complete, R.id.tv_agreement, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code: {
                // Only a number that passes checkAccount is sent; the code field plays no part in
                // requesting a code.
                if (checkAccount()) {
                    getPresenter().checkCode(mAccount.getText().toString());
                }
            }
            break;
            case R.id.tv_agreement: {
                XMH5Activity.start(this, "https://apps.vendor.example/html5/h5/android1.html", false);
            }
            break;
            case R.id.btn_complete: {
                // Because && short-circuits, an invalid number shows only its own toast, and the
                // code and agreement checks are skipped.
                if (checkAccount() && checkPassword()) {
                    getPresenter().bindPhone(mAccount.getText().toString(), mPassword.getText().toString());
                }
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_bind_phone;
    }

    @Override
    public XMBindPhoneContract.Presenter createPresenter() {
        return new XMBindPhonePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }

    /**
     * Checks the code typed into mPassword first, then the agreement box. It returns false after
     * showing a toast for the first check that fails.
     */
    private boolean checkPassword() {
        if (TextUtils.isEmpty(mPassword.getText().toString())) {
            ToastUtils.show(this, getString(R.string.please_input_code));
            return false;
        }
        if (!mCheck.isChecked()) {
            ToastUtils.show(this, getString(R.string.please_read_agreement));
            return false;
        }
        return true;
    }

    /**
     * Rejects an empty number, then any number that does not fully match the regex in
     * R.string.phone_regular. matches() requires the whole string to match, so leading or trailing
     * spaces make the check fail.
     */
    private boolean checkAccount() {
        String account = mAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(this, getString(R.string.please_input_account));
            return false;
        }
        // 可使用Pattern进行正则式校验
        Pattern pattern = Pattern.compile(getString(R.string.phone_regular));
        if (!pattern.matcher(account).matches()) {
            ToastUtils.show(this, getString(R.string.please_input_correct_account));
            return false;
        }
        return true;
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show(this, "发送成功");
        // The button stays unclickable for the 60-second countdown until onComplete restores it.
        // Each tick shows the remaining seconds, e.g. "59s".
        mGetCode.setClickable(false);
        TimerUtils.countdownSeconds(60, new TimerUtils.TickListener() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so that onDestroy can dispose the timer, which stops tick and completion
                // callbacks from touching mGetCode after the screen is gone.
                countDownDisposable = disposable;
            }

            @Override
            public void onComplete() {
                mGetCode.setClickable(true);
                mGetCode.setText(getString(R.string.get_code));
            }

            @Override
            public void onTick(long time) {
                mGetCode.setText(time + "s");
            }
        });
    }

    @Override
    public void onBindSuccess() {
        MainActivity.startMain(this);
        // Push setup runs after the main screen has been started. It reads the logged-in user from
        // XMApplication.user, which must already be set when the bind succeeds.
        Set<String> group = new HashSet<>();
        // The alias is the user id converted to text by concatenating it with an empty string.
        JPushUtils.getInstance().setAlias(this, 0, XMApplication.user.getUserId() + "");
        // The org id becomes the only tag and is added only when it is non-empty. Otherwise the
        // set stays empty and is never passed on.
        if (!TextUtils.isEmpty(XMApplication.user.getOrgId())) {
            group.add(XMApplication.user.getOrgId());
            JPushUtils.getInstance().addTags(this, 0, group);
        }
        XMTraceHelper.getInstance().reportUser();
    }
}
