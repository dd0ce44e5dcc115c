/*
 * Settings hub for one H19 watch, opened with an XMDeviceBean extra. Most rows open another H19
 * screen. Restart, factory reset and unbind send a request instead, and reset and unbind first ask
 * for confirmation in a MessageDialog. The dialog's confirm callback calls a static helper, which
 * calls the private request method. Restart takes the IMEI from the device bean, while reset reads
 * it from preferences like the other H19 screens. Unbind posts DeviceUnbindEvent on success and
 * returns to the main screen.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;

import com.fenravel.xmhealth.event.DeviceUnbindEvent;
import app.api.ApiException;
import app.api.ToastUtils;
import app.ui.dialog.MessageDialog;

import h.b0.a.o.d.g.UnbindErrorHandler;
import h.b0.a.o.d.g.FactoryRestoreErrorHandler;
import h.b0.a.o.d.g.RestartErrorHandler;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class H19SettingActivity extends XMBaseActivity {
    /**
     * Read from the "extra_device" extra. restartDevice, unbindDevice and the device-info row all
     * use it, so the screen must be opened through start with a device.
     */
    public XMDeviceBean device;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_setting;
    }

    // Error callback of the unbind request.
    public void onUnbindError(ApiException error) throws Exception {
        error.show(this);
    }

    // Error callback of the factory restore request.
    public void onFactoryRestoreError(ApiException error) throws Exception {
        error.show(this);
    }

    // Error callback of the restart request.
    public void onRestartError(ApiException error) throws Exception {
        error.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = getIntent().getParcelableExtra("extra_device");
    }

    @OnClick({
        R.id.clock_manage,
        R.id.white_list,
        R.id.location_frequency,
        R.id.test_frequency,
        R.id.sos,
        R.id.device_info,
        R.id.restart_watch,
        R.id.reset,
        R.id.unbind
    })
    public void onViewClicked(View view) {
        // Only device_info passes the bean on. The other screens are started without extras and
        // find the IMEI themselves.
        switch (view.getId()) {
            case R.id.test_frequency:
                H19TestFreqActivity.start(this);
                break;
            case R.id.reset:
                confirmReset();
                break;
            case R.id.unbind:
                confirmUnbind();
                break;
            case R.id.device_info:
                H19DeviceInfoActivity.start(this, device);
                break;
            case R.id.white_list:
                H19WhiteListActivity.start(this);
                break;
            case R.id.clock_manage:
                H19AlarmClockListActivity.start(this);
                break;
            case R.id.location_frequency:
                H19LocationFreqActivity.start(this);
                break;
            case R.id.restart_watch:
                restartDevice();
                break;
            case R.id.sos:
                // Starting the list from this activity makes H19SOSListActivity.start load its
                // IMEI from preferences.
                H19SOSListActivity.start(this);
                break;
        }
    }

    public static void start(Context context, XMDeviceBean device) {
        Intent intent = new Intent(context, H19SettingActivity.class);
        intent.putExtra("extra_device", device);
        context.startActivity(intent);
    }

    private void confirmUnbind() {
        MessageDialog verifyDialog = new MessageDialog(this);
        verifyDialog.setButtonsVisibility(0);
        verifyDialog.showConfirm(
                getString(R.string.make_sure_unbind_device),
                new MessageDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Runs only when the user confirms, and goes through the static helper to
                        // reach the private unbindDevice.
                        H19SettingActivity.unbindCallback(H19SettingActivity.this);
                    }
                });
    }

    private void confirmReset() {
        MessageDialog verifyDialog = new MessageDialog(this);
        verifyDialog.setButtonsVisibility(0);
        verifyDialog.setTitleText("恢复出厂设置");
        verifyDialog.setTitleVisibility(0);
        verifyDialog.showConfirm(
                "恢复后您的数据将会被清空！",
                new MessageDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        H19SettingActivity.restoreCallback(H19SettingActivity.this);
                    }
                });
    }

    /**
     * Reads the IMEI from preferences instead of the device bean. On success it shows a toast and
     * closes the screen.
     */
    private void restoreFactory() {
        RxHttp.postJson("/exampleco/app/device/watch/restore")
                .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            ToastUtils.show(this, "恢复成功");
                            finish();
                        },
                        new FactoryRestoreErrorHandler(this));
    }

    /**
     * On success it only shows a toast; the screen stays open.
     */
    private void restartDevice() {
        RxHttp.postJson("/exampleco/app/device/watch/restart")
                .add("imei", device.getImeiCode())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            ToastUtils.show(this, "设备重启中，请稍后");
                        },
                        new RestartErrorHandler(this));
    }

    private void unbindDevice() {
        RxHttp.postJson("/exampleco/app/device/unBind")
                .add("id", device.getId())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            ToastUtils.show(this, "解绑成功");
                            // Listeners are notified before this screen closes and the main screen
                            // opens.
                            EventBus.getDefault().post(new DeviceUnbindEvent());
                            finish();
                            // finish() only asks for the activity to close, so it still works as
                            // the Context for opening MainActivity.
                            MainActivity.startMainWithTab(this, 0, 0);
                        },
                        new UnbindErrorHandler(this));
    }

    /**
     * Static entry point used by the confirm dialog to reach the private unbindDevice.
     */
    public static void unbindCallback(H19SettingActivity activity) {
        activity.unbindDevice();
    }

    /**
     * Static entry point used by the reset dialog to reach the private restoreFactory.
     */
    public static void restoreCallback(H19SettingActivity activity) {
        activity.restoreFactory();
    }
}
