/*
 * Account security screen that shows the signed-in user's mobile number, formatted, in a row whose
 * right-side click opens XMCheckPhoneActivity. createPresenter registers the activity on the
 * default EventBus, fills the row from XMApplication.user and hands back an
 * XMAccountSafePresenter. onDestroy undoes the registration. A posted HeartRecord event only
 * triggers a re-read of the number from XMApplication.user, so that global user must already hold
 * the new number when the event is delivered.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMAccountSafeContract;
import com.fenravel.xmhealth.mvp.presenter.XMAccountSafePresenter;
import com.fenravel.xmhealth.view.XMAccountView;

import app.watch.model.HeartRecord;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMAccountSafeActivity extends XMBaseActivity<XMAccountSafeContract.Presenter> implements XMAccountSafeContract.AccountSafeView {
    @BindView(R.id.change_phone) public XMAccountView mChangePhone;

    @Override
    public XMAccountSafeContract.Presenter createPresenter() {
        // Registration here is paired with the unregister call in onDestroy. Without that pair,
        // the bus would keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);

        mChangePhone.setSubTitle(StringUtils.formatMobile(XMApplication.user.getMobile()));
        mChangePhone.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XMCheckPhoneActivity.start(XMAccountSafeActivity.this);
            }
        });

        return new XMAccountSafePresenter(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, XMAccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeartRecord user){
        // The event payload is ignored; the number is taken from the global user instead.
        mChangePhone.setSubTitle(StringUtils.formatMobile(XMApplication.user.getMobile()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_account_safe;
    }
}
