/*
 * Screen for adding or editing one whitelist contact, a name and a phone number, for the watch
 * whose IMEI is kept in SPUtils. start passes an optional WhiteListBean. onCreate reads it, and
 * fillForm picks edit mode when it is present and add mode when it is null. The confirm click
 * validates the fields, then addNumber or updateNumber posts JSON. On success each shows a toast,
 * posts WhiteListChangeEvent on EventBus and closes the screen.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.WhiteListBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import health.app.core.event.WhiteListChangeEvent;
import app.api.ApiException;
import app.api.OnError;
import app.api.ToastUtils;
import app.util.StringUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class H19WhiteListAddActivity extends XMBaseActivity {
    public static final String EXTRA_WHITE_LIST_BEAN = "whiteListBean";
    @BindView(R.id.name)
    public XMLimitEditText name;
    @BindView(R.id.phone)
    public XMLimitEditText phone;
    @BindView(R.id.confirm)
    public Button confirm;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    /**
     * Entry being edited, taken from the launch intent; null means a new entry is being added.
     */
    public WhiteListBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_white_list_add;
    }

    private void fillForm() {
        if (bean != null) {
            toolbar.setMainTitle("白名单编辑");
            name.setText(bean.getName());
            phone.setText(bean.getMobileNo());
        } else {
            toolbar.setMainTitle("白名单新增");
        }
    }

    /**
     * Passing null as bean opens the screen in add mode.
     */
    public static void start(Context context, WhiteListBean bean) {
        Intent intent = new Intent(context, H19WhiteListAddActivity.class);
        intent.putExtra(EXTRA_WHITE_LIST_BEAN, bean);
        context.startActivity(intent);
    }

    private void addNumber() {
        // Results arrive on the main thread and the subscription follows this activity's
        // lifecycle, so the success handler can show a toast and call finish.
        RxHttp.postJson("/examplecorp/app/device/watch/familyNumber")
                .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                .add("name", name.getText().toString())
                .add("mobileNo", phone.getText().toString())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response1 -> {
                    ToastUtils.show(this, "新增成功");
                    EventBus.getDefault().post(new WhiteListChangeEvent());
                    finish();
                }, (OnError) this::handleAddError);
    }

    private void updateNumber() {
        // The entry is addressed by its bean id in the path, so this runs only when bean is
        // non-null, which onViewClicked ensures.
        RxHttp.postJson("/examplecorp/app/device/watch/familyNumber/update/" + bean.getId())
                .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                .add("name", name.getText().toString())
                .add("mobileNo", phone.getText().toString())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(response1 -> {
                    ToastUtils.show(this, "更新成功");
                    EventBus.getDefault().post(new WhiteListChangeEvent());
                    finish();
                }, (OnError) this::handleUpdateError);

    }

    public void handleAddError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    public void handleUpdateError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before fillForm, since the title and the prefilled text depend on whether the extra
        // exists.
        bean = getIntent().getParcelableExtra(EXTRA_WHITE_LIST_BEAN);
        fillForm();
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.show(this, "请输入姓名");
            return;
        }
        // Length is counted in Java chars: a 15-char name passes and a 16-char name is rejected.
        if (name.getText().toString().length() > 15) {
            ToastUtils.show(this, "姓名长度为1-15位,请重新输入");
            return;
        }
        // A failed phone check returns without sending any request.
        if (!StringUtils.checkPhone(this, phone.getText().toString())) {
            return;
        }

        if (bean == null) {
            addNumber();
        } else {
            updateNumber();
        }
    }
}
