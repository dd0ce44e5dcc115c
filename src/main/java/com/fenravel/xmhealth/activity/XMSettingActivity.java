/*
 * Settings screen that finds its own views in createPresenter and wires each one: back closes the
 * screen, the two items open the account security and password screens, and the logout text asks
 * for confirmation before running logout.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMSettingContract;
import com.fenravel.xmhealth.mvp.presenter.XMSettingPresenter;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.api.HttpConfig;
import app.push.JPushUtils;
import app.ui.dialog.MessageDialog;
import app.util.SpUtils;

/**
 * Settings: account security, password, and logging out (drops the token and the push alias,
 * then shows the login screen alone).
 */
public class XMSettingActivity extends XMBaseActivity<XMSettingContract.Presenter> implements XMSettingContract.SettingView {

    public XMToolbar mToolbar;
    public XMMyItemView mAccountSafe;
    public XMMyItemView mChangePsw;
    public TextView mLogout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, XMSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_setting;
    }

    @Override
    public XMSettingContract.Presenter createPresenter() {
        // No _ViewBinding exists for this screen, so its views are looked up here.
        mToolbar = findViewById(R.id.tb_setting);
        mAccountSafe = findViewById(R.id.item_account_safe);
        mChangePsw = findViewById(R.id.item_change_psw);
        mLogout = findViewById(R.id.tv_logout);
        mToolbar.setOnClickLeftImg(v -> finish());
        mAccountSafe.setOnClickListener(v -> XMAccountSafeActivity.start(this));
        mChangePsw.setOnClickListener(v -> XMChangePswActivity.start(this));
        // showConfirm gets logout as its confirm action, so nothing is cleared unless the user
        // confirms.
        mLogout.setOnClickListener(v -> new MessageDialog(this).showConfirm(getString(R.string.setting_logout_confirm), this::logout));
        return new XMSettingPresenter(this);
    }

    /**
     * Steps run in order: the stored token is removed, HttpConfig.addCommonParams is called again
     * after that removal, the push alias is deleted and the in-memory user is set to null, and
     * only then does the login screen start. Any screen that reads XMApplication.user after this
     * gets null.
     */
    public void logout() {
        SpUtils.remove(this, "key_token");
        HttpConfig.addCommonParams(this);
        JPushUtils.getInstance().deleteAlias(this, 0);
        XMApplication.user = null;
        Intent login = new Intent(this, XMLoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so back from the login screen cannot return
        // to a screen of the logged-out session.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
        finish();
    }
}
