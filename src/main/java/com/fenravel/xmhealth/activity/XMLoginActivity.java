/*
 * Login screen that checks a phone-style account and password, asks the presenter to send a code
 * or log in, and offers QQ and WeChat sign-in through the share helper's user-info lookup. The
 * presenter answers through the view callbacks. onLoginSuccess runs a 60-second countdown on the
 * get-code button. showLoading stores the account, opens the main screen, finishes this one and
 * registers the user's push alias, org tag and trace report. The countdown's Disposable is the one
 * piece of state shared across callbacks, and both showLoading and onDestroy dispose it.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMLoginContract;
import com.fenravel.xmhealth.mvp.presenter.XMLoginPresenter;
import com.fenravel.xmhealth.social.umeng.comm.SocialUser;
import com.fenravel.xmhealth.view.XMLimitEditText;

import app.push.JPushUtils;
import app.share.ShareHelper;
import app.share.listener.ShareCallback;
import app.share.listener.ShareHost;
import app.share.listener.SharePlatform;
import app.location.XMTraceHelper;
import app.util.TimerUtils;
import app.api.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登陆界面
 */
public class XMLoginActivity extends XMBaseActivity<XMLoginContract.Presenter> implements XMLoginContract.LoginView {

    /**
     * Preferences key for the last account: showLoading writes it and createPresenter reads it
     * back to prefill the account field.
     */
    public static final String LOGIN_ACCOUNT_KEY = "login_account";

    //账号
    @BindView(R.id.tv_account)
    public XMLimitEditText mAccount;
    //密码
    @BindView(R.id.tv_password)
    public XMLimitEditText mPassword;
    //协议选择
    @BindView(R.id.cb_login)
    public CheckBox mCheck;
    //协议
    @BindView(R.id.tv_agreement)
    public TextView mAgreement;
    //忘记密码
    @BindView(R.id.tv_forget_password)
    public TextView mForgetPass;
    //登录
    @BindView(R.id.btn_login)
    public Button mLogin;
    //注册
    @BindView(R.id.tv_register_immediately)
    public TextView mRegister;
    //验证码登陆
    @BindView(R.id.tv_verification_code_login)
    public TextView mCodeLogin;
    //微信登录
    @BindView(R.id.iv_login_wechat)
    public ImageView mWechat;
    //QQ登录
    @BindView(R.id.iv_login_qq)
    public ImageView mQq;
    //验证码
    @BindView(R.id.btn_get_code)
    public Button mGetCode;

    @BindView(R.id.sv_login)
    public ScrollView svLogin;

    /**
     * Subscription of the get-code countdown, kept so showLoading and onDestroy can stop it; null
     * when no countdown has started or after disposal.
     */
    public Disposable disposable;

    /**
     * Opens the login screen with a plain intent carrying no extras; launch builds the same
     * intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, XMLoginActivity.class);
        context.startActivity(starter);
    }

    public static void launch(Context context) {
        Intent starter = new Intent(context, XMLoginActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login, R.id.iv_login_qq, R.id.tv_agreement, R.id.tv_register_immediately, R.id.tv_verification_code_login, R.id.iv_login_wechat, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        // Dispatches by view id. Getting a code needs only a valid account, while password login
        // also needs a password and the ticked agreement; the && stops at the first failing check,
        // so only one toast shows.
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (validateAccount()) {
                    getPresenter().sendCode(mAccount.getText().toString());
                }
                break;
            case R.id.btn_login:
                if (validateAccount() && validatePassword()) {
                    getPresenter().loginByPassword(mAccount.getText().toString(), mPassword.getText().toString());
                }
                break;
            case R.id.iv_login_qq:
                loginWithQq();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in the in-app web screen.
                XMH5Activity.start(this,"https://apps.health-app.example/html5/h5/android1.html",false);
                break;
            case R.id.iv_login_wechat:
                loginWithWechat();
                break;
            default:
                break;
        }
    }

    /**
     * Returns false with a toast when the password is empty or the agreement box is unticked,
     * checked in that order; the empty-password toast uses the please_input_code string.
     */
    private boolean validatePassword() {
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

    private boolean validateAccount() {
        String phone = mAccount.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.please_input_account));
            return false;
        }

        // The pattern comes from the phone_regular string resource and is compiled on every call;
        // matches() requires the whole input to fit, so extra characters around a valid number are
        // rejected.
        Pattern p = Pattern.compile(getString(R.string.phone_regular));
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            ToastUtils.show(this, getString(R.string.please_input_correct_account));
            return false;
        }

        return true;
    }

    /**
     * Fetches the QQ user through the share helper; on success the returned userId goes to
     * loginByCode with "2", the only difference from the WeChat path, which sends "1". Cancel and
     * error only show a toast.
     */
    private void loginWithQq() {
        ShareHelper.getInstance()
                .setPlatforms(SharePlatform.QQ)
                .setCancelable(true)
                .getUserInfo(this, new ShareCallback() {
                    @Override
                    public void onSuccess(ShareHost host, SharePlatform platform, SocialUser user) {
                        getPresenter().loginByCode("2", user.userId);
                    }

                    @Override
                    public void onCancel(ShareHost host, SharePlatform platform, int requestCode) {
                        ToastUtils.show(XMLoginActivity.this, "QQ登陆取消");
                    }

                    @Override
                    public void onError(ShareHost host, SharePlatform platform, int requestCode, String errorMsg) {
                        ToastUtils.show(XMLoginActivity.this, errorMsg);
                    }
                });
    }

    /**
     * Same flow as loginWithQq, but on the WX platform and with "1" as the first loginByCode
     * argument.
     */
    private void loginWithWechat() {
        ShareHelper.getInstance()
                .setPlatforms(SharePlatform.WX)
                .setCancelable(true)
                .getUserInfo(this, new ShareCallback() {
                    @Override
                    public void onSuccess(ShareHost host, SharePlatform platform, SocialUser user) {
                        getPresenter().loginByCode("1", user.userId);
                    }

                    @Override
                    public void onCancel(ShareHost host, SharePlatform platform, int requestCode) {
                        ToastUtils.show(XMLoginActivity.this, "微信登陆取消");
                    }

                    @Override
                    public void onError(ShareHost host, SharePlatform platform, int requestCode, String errorMsg) {
                        ToastUtils.show(XMLoginActivity.this, errorMsg);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_login;
    }

    @Override
    public void onLoginFailed() {
        MainActivity.startMain(this);
    }

    /**
     * Shows a sent toast and makes the get-code button unclickable for 60 seconds, relabelling it
     * on each tick with the seconds passed in, e.g. "42s"; on completion it becomes clickable
     * again with the get_code label. The mGetCode null checks cover ticks that arrive after
     * unbinding has cleared the field.
     */
    @Override
    public void onLoginSuccess() {
        ToastUtils.show(XMLoginActivity.this, "发送成功");
        mGetCode.setClickable(false);
        TimerUtils.countdownSeconds(60L, new TimerUtils.TickListener() {
            @Override
            public void onComplete() {
                if (mGetCode != null) {
                    mGetCode.setClickable(true);
                    mGetCode.setText(getString(R.string.get_code));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so showLoading or onDestroy can stop the ticks.
                disposable = d;
            }

            @Override
            public void onTick(long time) {
                if (mGetCode != null) {
                    mGetCode.setText(time + "s");
                }
            }
        });
    }

    @Override
    public void showLoading() {

        // Stops any running countdown before leaving, so no later tick touches this screen.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        // Saved so that createPresenter can prefill the field on the next visit.
        SPUtils.getInstance().put(LOGIN_ACCOUNT_KEY, mAccount.getText().toString());

        MainActivity.startMain(this);

        // The push and trace steps below still run after finish(); they read XMApplication.user,
        // not any view.
        finish();
        Set<String> tag = new HashSet<>();

        // The alias is the user id as text; the org id is added as a tag only when it is
        // non-empty.
        JPushUtils.getInstance().setAlias(XMLoginActivity.this, 0,XMApplication.user.getUserId()+"");
        if(!TextUtils.isEmpty(XMApplication.user.getOrgId())) {
            tag.add(XMApplication.user.getOrgId());
            JPushUtils.getInstance().addTags(XMLoginActivity.this,0,tag);
        }
        XMTraceHelper.getInstance().reportUser();

    }

    /**
     * Besides building the presenter, this prefills the account with the saved value when one
     * exists, so mAccount must already be bound when it runs.
     */
    @Override
    public XMLoginContract.Presenter createPresenter() {
        String account = SPUtils.getInstance().getString(LOGIN_ACCOUNT_KEY);
        if (!TextUtils.isEmpty(account)) {
            mAccount.setText(account);
        }
        return new XMLoginPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the countdown after super, so its callbacks stop once the screen is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Passes the phone and WxId on to the bind-phone screen.
     */
    @Override
    public void fillAccount(String phone, String WxId) {
        XMBindPhoneActivity.start(this, phone, WxId);
    }


}
