/*
 * Nickname editor. createPresenter fills the field from EXTRA_NAME and makes the toolbar's right
 * text send the trimmed name to XMChangeNamePresenter; onNameChanged is the callback for a
 * successful change.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMChangeNameContract;
import com.fenravel.xmhealth.mvp.presenter.XMChangeNamePresenter;
import com.fenravel.xmhealth.view.XMClearEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import app.api.ToastUtils;
import app.chart.UserStore;
import app.watch.model.ScoreBundle;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the nickname, starting from the current one. A saved name goes into the stored user and
 * a ScoreBundle event tells the open screens to show it.
 */
public class XMChangeNameActivity extends XMBaseActivity<XMChangeNameContract.Presenter> implements XMChangeNameContract.ChangeNameView {
    public static final String EXTRA_NAME = "extra_name";

    public XMClearEditText mName;

    public static void launch(Context context, String name) {
        Intent intent = new Intent(context, XMChangeNameActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_change_name;
    }

    @Override
    public XMChangeNameContract.Presenter createPresenter() {
        XMToolbar toolbar = findViewById(R.id.tb_change_name);
        mName = findViewById(R.id.et_name);
        // When the extra is absent, getStringExtra gives null and the field starts empty.
        mName.setText(getIntent().getStringExtra(EXTRA_NAME));
        toolbar.setOnClickLeftImg(v -> finish());
        toolbar.setOnClickRightTv(v -> {
            // Trimmed first, so a name made only of spaces counts as empty and is never sent.
            String name = mName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(this, getString(R.string.please_input_nickname));
            } else {
                getPresenter().changeName(name);
            }
        });
        return new XMChangeNamePresenter(this);
    }

    @Override
    public void onNameChanged(String name) {
        // Needs XMApplication.user to be set. The user is updated in memory and saved through
        // UserStore before the ScoreBundle is posted, so screens that handle the event read the
        // new name.
        XMApplication.user.setNickname(name);
        UserStore.saveUser(this, XMApplication.user);
        EventBus.getDefault().post(new ScoreBundle());
        ToastUtils.show(this, getString(R.string.change_success));
        // Only this callback closes the screen; until it runs, the typed name stays in the field.
        finish();
    }
}
