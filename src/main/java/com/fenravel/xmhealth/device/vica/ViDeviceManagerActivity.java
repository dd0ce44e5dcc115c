/*
 * Shows and edits the profile stored for one bound device, and runs the device actions: unbind,
 * share, calibration and detection distance. The device id and name arrive as intent extras.
 * createPresenter reads them, wires the rows and fetches the stored config, whose reply fills the
 * rows. The rows hold the working copy: picker and edit results land in them, and only the
 * toolbar's right button copies them into deviceInfo, validates them and sends a remark request
 * and a config request. Calibration pairs a server request with a local timed progress dialog
 * driven by the shared handler, which is cleared on destroy.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViDeviceInfoBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.xmhealth.common.device.callback.CalibrationErrorConsumer;
import app.xmhealth.common.device.callback.ConfigErrorConsumer;
import app.xmhealth.common.device.callback.DistanceErrorConsumer;
import app.xmhealth.common.device.callback.RemarkErrorConsumer;
import app.xmhealth.common.device.callback.SaveConfigErrorConsumer;
import app.xmhealth.common.device.callback.UnbindErrorConsumer;
import health.common.core.event.DeviceRemarkEvent;
import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import app.api.ApiException;
import app.util.KeyboardUtil;
import app.util.DateUtils;
import app.api.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rxjava.rxlife.RxLife;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rxhttp.RxHttp;

public class ViDeviceManagerActivity extends XMBaseActivity {
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.device_id)
    public XMMyItemView deviceId;
    @BindView(R.id.device_name)
    public XMMyItemView deviceName;
    @BindView(R.id.user_name)
    public XMMyItemView userName;
    @BindView(R.id.birthday)
    public XMMyItemView birthday;
    @BindView(R.id.phone)
    public XMMyItemView phone;
    @BindView(R.id.sex)
    public XMMyItemView sex;
    @BindView(R.id.relationship)
    public XMMyItemView relationship;
    @BindView(R.id.unbind)
    public LinearLayout unbind;
    @BindView(R.id.share)
    public LinearLayout share;
    @BindView(R.id.calibration)
    public LinearLayout calibration;
    @BindView(R.id.distance)
    public LinearLayout distance;

    /**
     * Both come from the launch extras, and the id keys every request here. The name fills the
     * device-name row only from this extra, because the config reply does not touch that row.
     */
    public String mDeviceId;
    public String mDeviceName;

    /**
     * Starts as a blank bean and is replaced by the server's config reply. The save button
     * overwrites its name, birth, phone, sex and relationship from the rows before sending it
     * whole.
     */
    public ViDeviceInfoBean deviceInfo;
    /**
     * Picker entries come from string arrays, and a picker's chosen index maps to the entry at
     * that position. For distance, only the index decides the value sent.
     */
    public List<String> sexOptions;
    public List<String> relationshipOptions;
    public List<String> distanceOptions;

    /**
     * The birthday picker is built on first use and reused. The progress dialog belongs to the
     * current calibration run and is replaced on each calibration tap.
     */
    public TimePickerView timePicker;
    public KProgressHUD progressDialog;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity.
     * onDestroy removes everything still pending on it.
     */
    public final Handler handler = new Handler();

    /**
     * The extra keys here must match the ones createPresenter reads back.
     */
    public static void start(Context context, String deviceId, String deviceName) {
        Intent intent = new Intent(context, ViDeviceManagerActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        intent.putExtra("extra_device_name", deviceName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vi_device_manager;
    }

    @Override
    public XMBasePresenter createPresenter() {
        // This reads and configures the bound rows and toolbar, so view binding must already be
        // done when it runs.
        mDeviceId = getIntent().getStringExtra("extra_deviceid");
        mDeviceName = getIntent().getStringExtra("extra_device_name");
        deviceInfo = new ViDeviceInfoBean();
        sexOptions = Arrays.asList(getResources().getStringArray(R.array.sex));
        relationshipOptions = Arrays.asList(getResources().getStringArray(R.array.relation_ship));
        distanceOptions = Arrays.asList(getResources().getStringArray(R.array.distance));
        this.deviceName.setRightContent(mDeviceName);
        toolbar.setOnClickRightTv(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edits live in the rows, not in deviceInfo, so they are copied in first.
                // checkInfo then validates the copied values, and the save is sent only if every
                // check passes.
                deviceInfo.setName(userName.getRightContent());
                deviceInfo.setBirth(birthday.getRightContent());
                deviceInfo.setPhone(phone.getRightContent());
                deviceInfo.setSex(sex.getRightContent());
                deviceInfo.setRelationship(relationship.getRightContent());
                if (checkInfo()) saveDeviceConfig();
            }
        });
        // The text rows open their edit screen from the same handler.
        deviceName.setOnClickListener(this::onViewClicked);
        userName.setOnClickListener(this::onViewClicked);
        phone.setOnClickListener(this::onViewClicked);
        // The reply replaces deviceInfo and refills the rows asynchronously. Until it lands,
        // deviceInfo is the blank bean set above.
        loadDeviceInfo();
        return super.createPresenter();
    }

    // Error callbacks invoked by the request error consumers
    public void onCalibrationError(ApiException error) throws Exception {
        // Closing the dialog stops the progress loop, so no completion is reported.
        progressDialog.dismiss();
        error.show(this);
    }

    /**
     * Each of these handlers only shows the error. None resets rows or fields, so the entered
     * values stay on screen for another try.
     */
    public void onLoadConfigError(ApiException error) throws Exception {
        error.show(this);
    }

    public void onRemarkError(ApiException error) throws Exception {
        error.show(this);
    }

    public void onSaveConfigError(ApiException error) throws Exception {
        error.show(this);
    }

    public void onSetDistanceError(ApiException error) throws Exception {
        error.show(this);
    }

    public void onUnbindError(ApiException error) throws Exception {
        error.show(this);
    }

    public void saveDeviceConfig() {
        // Read once so that the remark sent and the remark carried by the success event are the
        // same string.
        String remark = this.deviceName.getRightContent();
        // The two requests run independently, and neither waits for the other. The remark request
        // reports only failures, while the success toast and the DeviceRemarkEvent come from the
        // config reply alone.
        RxHttp.postJson("/fenravel/app/device/info/remark")
                .add("deviceId", mDeviceId)
                .add("deviceRemark", remark)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                }, new RemarkErrorConsumer(this));

        // deviceInfo is sent as the config object after the toolbar handler has copied the rows
        // into it.
        RxHttp.postJson("/fenravel/app/device/config/set")
                .add("deviceId", mDeviceId)
                .add("config", deviceInfo)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(this, "保存成功");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceRemarkEvent(remark));
                }, new SaveConfigErrorConsumer(this));
    }

    private void loadDeviceInfo() {
        // RxLife.toMain delivers the reply on the main thread and ties the subscription to this
        // activity's lifecycle, so the row updates run on the UI thread.
        RxHttp.postJson("/fenravel/app/device/config")
                .add("deviceId", mDeviceId)
                .asResponse(ViDeviceInfoBean.class)
                .to(RxLife.toMain(this))
                .subscribe(viDeviceInfoBean -> {
                    deviceInfo = viDeviceInfoBean;
                    showDeviceInfo();
                }, new ConfigErrorConsumer(this));
    }

    private void showDeviceInfo() {
        // With no bean, the rows keep whatever they already showed.
        if (deviceInfo == null) return;
        // The id row shows the launch id, not a value from the config.
        deviceId.setRightContent(mDeviceId);
        userName.setRightContent(deviceInfo.getName());
        birthday.setRightContent(deviceInfo.getBirth());
        phone.setRightContent(deviceInfo.getPhone());
        sex.setRightContent(deviceInfo.getSex());
        relationship.setRightContent(deviceInfo.getRelationship());
    }


    @OnClick({R.id.birthday, R.id.sex, R.id.relationship, R.id.unbind,
            R.id.share, R.id.calibration, R.id.distance})
    public void onViewClicked(View view) {
        // Handles the annotated ids through the binding's debounced listeners, and the three text
        // rows through the plain listeners set in createPresenter. An id with no case falls
        // through with no action.
        switch (view.getId()) {
            case R.id.birthday:
                KeyboardUtil.hideKeyboard(this, getWindow());
                showBirthdayPicker();
                break;
            case R.id.sex:
                KeyboardUtil.hideKeyboard(this, getWindow());
                showSexPicker();
                break;
            case R.id.relationship:
                KeyboardUtil.hideKeyboard(this, getWindow());
                showRelationshipPicker();
                break;
            case R.id.unbind:
                unbindDevice();
                break;
            case R.id.share:
                // Passes the launch name, not the possibly edited device-name row.
                ViSharedManagerActivity.start(this, mDeviceId, mDeviceName);
                break;
            case R.id.calibration:
                // Each tap builds a new dialog and stores it in progressDialog, replacing the
                // reference to any earlier one.
                progressDialog = KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.PIE_DETERMINATE)
                        .setLabel("请稍候...")
                        .setMaxProgress(100)
                        .show();
                // The progress loop and the request start together. A failed request closes the
                // dialog, which ends the loop.
                runCalibrationProgress();
                requestCalibration();
                break;
            case R.id.distance:
                showDistancePicker();
                break;
            case R.id.device_name:
                // The row id doubles as the request code, which onActivityResult hands to
                // ViEditActivity.onResult along with the result data.
                ViEditActivity.startForResult(this, view.getId(), R.string.band_device_name, deviceName.getRightContent());
                break;
            case R.id.user_name:
                ViEditActivity.startForResult(this, view.getId(), R.string.vi_name, userName.getRightContent());
                break;
            case R.id.phone:
                ViEditActivity.startForResult(this, view.getId(), R.string.vi_phone, phone.getRightContent());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code or result code.
        ViEditActivity.onResult(this, requestCode, resultCode, data);
    }

    private void showBirthdayPicker() {
        // Built once, so later taps reopen the same picker with its last position.
        if (timePicker == null) {
            // The empty labels hide the unit text, and the type flags keep the year, month and day
            // wheels while dropping hour, minute and second.
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Only the row is updated here; deviceInfo takes the date when the save button
                    // copies the rows. For example, a pick of 5 March 1990 shows as 1990-03-05.
                    birthday.setRightContent(DateUtils.formatTime(date.getTime(), "yyyy-MM-dd"));
                }
            }).setTitleText("选择时间")
                    .setLabel("", "", "", "", "", "")
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCyclic(true)
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
        }
        timePicker.show();
    }

    private void showSexPicker() {
        // A new picker is built on each tap. options1 is the chosen index into sexOptions, and the
        // other two wheel indices are unused.
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                sex.setRightContent(sexOptions.get(options1))).build();
        picker.setPicker(sexOptions);
        picker.show();
    }

    private void showRelationshipPicker() {
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                relationship.setRightContent(relationshipOptions.get(options1))).build();
        picker.setPicker(relationshipOptions);
        picker.show();
    }

    private void showDistancePicker() {
        // Choosing an entry sends it to the server at once, without waiting for the save button.
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->
                setDistance(options1)).build();
        picker.setPicker(distanceOptions);
        picker.show();
    }

    private void setDistance(int distance) {
        // Index 0 maps to MIN, 1 to MEDIUM and 2 to MAX, and any other index keeps the MIN
        // default. For example, the third entry (index 2) sends MAX.
        String distanceThreshold = "MIN";
        switch (distance) {
            case 0:
                distanceThreshold = "MIN";
                break;
            case 1:
                distanceThreshold = "MEDIUM";
                break;
            case 2:
                distanceThreshold = "MAX";
                break;
        }
        // The chosen distance is not stored locally; the success toast is the only sign of the
        // change.
        RxHttp.postJson("/fenravel/app/device/vica/setDistance")
                .add("deviceId", mDeviceId)
                .add("distance", distanceThreshold)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> ToastUtils.show(this, "设置检测距离成功!")
                        , new DistanceErrorConsumer(this));

    }

    private void unbindDevice() {
        // This request names the device field id, unlike the others, which use deviceId.
        RxHttp.postJson("/fenravel/app/device/unBind")
                .add("id", mDeviceId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(this, "解绑成功");
                    // The event is posted before the screen closes. finish() only marks the
                    // activity for closing, so it can still start the main screen with both int
                    // arguments set to 0.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceUnbindEvent());
                    finish();
                    MainActivity.startMainWithTab(this, 0, 0);
                }, new UnbindErrorConsumer(this));
    }

    private void runCalibrationProgress() {
        // The count runs 1 to 100: the first step runs at once, then one step every 600 ms. Step
        // 100 lands at 99 × 600 ms = 59.4 s, when the dialog closes and the toast shows. The loop
        // ends early once its dialog is closed (a failed request).
        progressDialog.setMaxProgress(100);
        handler.postDelayed(new Runnable() {
            private int progress;
            // Captured when the loop starts, so the visibility check follows the dialog this loop
            // began with, even after a later tap reassigns progressDialog.
            private final KProgressHUD dialog = progressDialog;

            @Override
            public void run() {
                if (!dialog.isShowing()) return;
                // For example, the 50th run sets progress 50 and posts the next step 600 ms later.
                // The 100th run closes the dialog instead of posting again.
                progress++;
                progressDialog.setProgress(progress);
                if (progress < 100) {
                    handler.postDelayed(this, 600);
                } else {
                    progressDialog.dismiss();
                    ToastUtils.show(ViDeviceManagerActivity.this, "设备校准完成!");
                }
            }
        }, 0);
    }

    private void requestCalibration() {
        // A successful reply has no effect here; the progress timer alone decides when completion
        // is shown.
        RxHttp.postJson("/fenravel/app/device/vica/calibration")
                .add("deviceId", mDeviceId)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                }, new CalibrationErrorConsumer(this));
    }

    /**
     * Closes whichever dialog progressDialog refers to when the post runs, 2 s after the call.
     */
    private void dismissProgressDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending post, both calibration steps and delayed closes, so none of them
        // runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private boolean checkInfo() {
        // The checks run in a fixed order (device name, name, birth date, phone, sex,
        // relationship) and stop at the first failure, whose toast names the missing item. The
        // device name is read from its row, and the rest from deviceInfo, which the save handler
        // has just filled.
        if (TextUtils.isEmpty(deviceName.getRightContent())) {
            ToastUtils.show(this, "请填写设备名称");
            return false;
        }
        if (TextUtils.isEmpty(deviceInfo.getName())) {
            ToastUtils.show(this, "请填写姓名");
            return false;
        }
        if (TextUtils.isEmpty(deviceInfo.getBirth())) {
            ToastUtils.show(this, "请选择出生日期");
            return false;
        }
        if (!checkPhone()) return false;
        if (TextUtils.isEmpty(deviceInfo.getSex())) {
            ToastUtils.show(this, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(deviceInfo.getRelationship())) {
            ToastUtils.show(this, "请选择关系");
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        String phoneNum = deviceInfo.getPhone();

        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(this, "请填写紧急联系方式");
            return false;
        }

        // The pattern comes from a string resource and is compiled on every check. matches()
        // requires the whole number to fit it, so a partial match fails.
        Pattern p = Pattern.compile(getString(R.string.phone_regular));
        Matcher m = p.matcher(phoneNum);
        boolean b = m.matches();
        if (!b) {
            ToastUtils.show(this, getString(R.string.please_input_correct_account));
            return false;
        }
        return true;
    }
}
