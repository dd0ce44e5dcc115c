/*
 * Adds a new SOS contact for a watch or edits an existing one. start passes the contact, or null,
 * as a Parcelable extra and puts the IMEI in a static field. onCreate chooses edit or add mode
 * from whether the extra is present and fills in the form. The commit button checks the name and
 * phone, sends either the add or the update request, and plays the button's loading animation. On
 * success it posts SosChangedEvent so the list screen reloads, then closes.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.SOSBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import app.base.common.event.SosChangedEvent;
import app.api.ApiException;
import app.api.ToastUtils;

import h.b0.a.o.d.g.SosUpdateErrorHandler;
import h.b0.a.o.d.g.SosAddErrorHandler;
import com.rxjava.rxlife.RxLife;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class H19SOSActivity extends XMBaseActivity {
    public static final String EXTRA_SOS = "extra_sos";
    /**
     * Static and set by start just before launch, so it holds whichever IMEI the most recent start
     * call passed. It is not part of the Intent.
     */
    public static String sosImei;
    @BindView(R.id.et_name)
    public XMLimitEditText etName;
    @BindView(R.id.et_phone)
    public XMLimitEditText etPhone;
    @BindView(R.id.btn_commit)
    public CircularProgressButton btnCommit;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;

    /**
     * Null means add mode. Otherwise its id is placed in the update URL.
     */
    public SOSBean sos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_sos;
    }

    // Error callback of the update request.
    public void onUpdateError(ApiException e) throws Exception {
        e.show(this);
    }

    // Error callback of the add request.
    public void onAddError(ApiException e) throws Exception {
        e.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns null when start was given a null bean, as the list screen's add button does.
        sos = getIntent().getParcelableExtra(EXTRA_SOS);
        if (sos != null) {
            toolbar.setMainTitle("SOS编辑");
            etName.setText(sos.getName());
            etPhone.setText(sos.getMobileNo());
        } else {
            toolbar.setMainTitle("SOS新增");
        }
    }

    public static void start(Context context, SOSBean bean, String imei) {
        Intent intent = new Intent(context, H19SOSActivity.class);
        intent.putExtra(EXTRA_SOS, bean);
        sosImei = imei;
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(this.etName.getText().toString())) {
            ToastUtils.show(this, "请输入姓名");
            return;
        } else if (this.etName.getText().toString().length() > 15) {
            ToastUtils.show(this, "姓名长度为1-15位,请重新输入");
            return;
        }
        if (!validatePhone()) {
            return;
        }
        if (sos == null) {
            addSos();
        } else {
            updateSos();
        }
        // After 3 seconds the button is restored whether or not the request has returned. The
        // isFinishing check skips this once a successful response has already called finish.
        this.btnCommit.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!H19SOSActivity.this.isFinishing()) {
                            H19SOSActivity.this.btnCommit.revertAnimation();
                            H19SOSActivity.this.btnCommit.setBackgroundResource(R.drawable.bg_ff8162_f8b542_r23);
                        }
                    }
                },
                3000L);
        this.btnCommit.startAnimation();
    }

    /**
     * Returns true only for a non-empty phone that fully matches the pattern in
     * R.string.phone_regular. matches() needs the whole string to match, so extra spaces fail.
     * Each failing case shows its own toast.
     */
    private boolean validatePhone() {
        String phone = this.etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            return false;
        } else if (Pattern.compile(getString(R.string.phone_regular)).matcher(phone).matches()) {
            return true;
        } else {
            ToastUtils.show(this, getString(R.string.please_input_correct_account));
            return false;
        }
    }

    /**
     * Sends the IMEI, name and phone as JSON. Success shows a toast, posts SosChangedEvent and
     * closes; failure goes to SosAddErrorHandler.
     */
    private void addSos() {
        RxHttp
                .postJson("/exampleco/app/device/watch/sos")
                .add("imei", sosImei)
                .add("name", this.etName.getText().toString())
                .add("mobileNo", this.etPhone.getText().toString())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            ToastUtils.show(this, "新增成功");
                            // H19SOSListActivity.onEvent receives this and reloads the list.
                            EventBus.getDefault().post(new SosChangedEvent());
                            finish();
                        },
                        new SosAddErrorHandler(this));
    }

    /**
     * Sends the same fields as addSos, but the contact's id goes in the request path.
     */
    private void updateSos() {
        RxHttp
                .postJson("/exampleco/app/device/watch/sos/update/" + sos.getId())
                .add("imei", sosImei)
                .add("name", this.etName.getText().toString())
                .add("mobileNo", this.etPhone.getText().toString())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            ToastUtils.show(this, "更新成功");
                            EventBus.getDefault().post(new SosChangedEvent());
                            finish();
                        },
                        new SosUpdateErrorHandler(this));
    }
}
