/*
 * Shows the home screen for a paired warm-heart device. On creation it registers for EventBus
 * events and subscribes to BLE connection messages to keep the status label current, then returns
 * the presenter; showDevice and showEmpty are the view callbacks for having a device or none.
 * Battery, version and readings messages arrive through onData, keyed by a data type string.
 * CalorieRecord events resend requests until a version reply has set versionLoaded. The three menu
 * items act only once BleManager reports a connection, and onDestroy undoes both subscriptions.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMAutoMonitorActivity;
import com.fenravel.xmhealth.activity.comm.XMWarmSettingActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMWarmHeartHomeContract;
import com.fenravel.xmhealth.mvp.presenter.XMWarmHeartHomePresenter;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWarmHeartView;
import com.fenravel.xmhealth.view.XMWaveView;

import app.command.BleCommand;
import app.ble.BleManager;
import app.ble.BleMessage;
import app.event.EventBus2;
import app.ui.dialog.MessageDialog;
import app.api.ToastUtils;
import app.watch.model.CalorieRecord;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMWarmHeartHomeActivity extends XMBaseActivity<XMWarmHeartHomeContract.Presenter> implements XMWarmHeartHomeContract.WarmHeartHomeView {

    @BindView(R.id.toolbar)
    public XMToolbar toolbar;

    @BindView(R.id.wave_progress)
    public XMWaveView waveProgress;
    @BindView(R.id.energy)
    public TextView energy;
    @BindView(R.id.steps)
    public TextView steps;
    @BindView(R.id.heart_rate)
    public TextView heartRate;
    @BindView(R.id.temp)
    public TextView temp;
    @BindView(R.id.hrv)
    public TextView hrv;

    @BindView(R.id.warm_heart_view)
    public XMWarmHeartView warmHeartView;

    @BindView(R.id.watch_setting)
    public XMMyItemView watchSetting;
    @BindView(R.id.auto_test)
    public XMMyItemView autoTest;
    @BindView(R.id.reset)
    public XMMyItemView reset;
    public Disposable bleSubscription;

    @BindView(R.id.status)
    public TextView status;

    /**
     * Launches this screen with the device stored under the "deviceInfo" extra; whatever reads the
     * device back must use the same key.
     */
    public static void start(Context context, XMDeviceBean device) {
        Intent starter = new Intent(context, XMWarmHeartHomeActivity.class);
        starter.putExtra("deviceInfo", device);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_warmheart_home;
    }

    @Override
    public void showDevice(final XMDeviceBean device) {
        // Each number is concatenated with an empty string because TextView.setText(int) would
        // treat a bare int as a string resource id rather than as text.
        energy.setText(device.getCollectData().getCalorie() + "");
        steps.setText(device.getCollectData().getDistance() + "");
        heartRate.setText(device.getCollectData().getHeartRate() + "");
        temp.setText(device.getCollectData().getTemperature() + "");
        hrv.setText(device.getCollectData().getHrv() + "");

        // Each call replaces the earlier listener, so a tap on the card opens a single confirm
        // dialog, and only confirming calls the presenter's unbindDevice.
        warmHeartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MessageDialog dialog = new MessageDialog(XMWarmHeartHomeActivity.this);

                dialog.setButtonsVisibility(View.VISIBLE);
                dialog.showConfirm(getString(R.string.make_sure_unbind_device), new MessageDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getPresenter().unbindDevice();
                    }
                });
            }
        });
    }

    @Override
    public void showEmpty() {
        // With no device, a reset request goes out and versionLoaded clears, so later
        // CalorieRecord events start resending requests again (see onEvent).
        sendDataIfPaired(BleCommand.buildResetRequest());
        versionLoaded = false;
    }

    /**
     * Gate for the menu actions: when BleManager reports no connection it shows a toast and
     * returns false, and callers return without acting.
     */
    public boolean isConnected() {
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.show(this, "请先连接设备");
            return false;
        }
        return true;
    }

    @Override
    public XMWarmHeartHomeContract.Presenter createPresenter() {
        // Registered here and unregistered in onDestroy; EventBus throws if the same instance
        // registers twice, so this method must run only once per activity.
        EventBus.getDefault().register(this);
        // Subscription work is scheduled on io, but each message is delivered on the main thread,
        // which the status view updates need; the Disposable is kept so onDestroy can cancel it.
        bleSubscription = EventBus2.getInstance().observeSubject(BleMessage.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleMessage>() {
                    @Override
                    public void accept(BleMessage msg) throws Exception {
                        // The message address carries the action name; only these four actions are
                        // matched, and the open action leaves the label unchanged.
                        String action = msg.getAddress();
                        if (action.equals("com.fenravel.xmhealth.ble.service.onDescriptorWrite")) {
                            Drawable drawable = getResources().getDrawable(R.drawable.bg_circle_green);
                            status.setText("已连接");
                            status.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_GATT_DISCONNECTED")) {
                            Drawable drawable = getResources().getDrawable(R.drawable.bg_circle_gray);
                            status.setText("未连接");
                            status.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_GATT_OPEN")) {
                        } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_GATT_CLOSE")) {
                            status.setText("未连接");
                            Drawable drawable = getResources().getDrawable(R.drawable.bg_circle_gray);
                            status.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        }
                    }
                });
        // Sets the initial label from the current connection state, since the subscription only
        // reacts to later changes; this block and the shader setup touch status and waveProgress,
        // so views must already be bound when createPresenter runs.
        if (BleManager.getInstance().isConnected()) {
            Drawable drawable = getResources().getDrawable(R.drawable.bg_circle_green);
            status.setText("已连接");
            status.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        } else {
            status.setText("未连接");
            Drawable drawable = getResources().getDrawable(R.drawable.bg_circle_gray);
            status.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        waveProgress.setBackGroundColor(Color.parseColor("#80FBE5E0"));

        // Colour pairs for the two wave shaders; the second pair has 0x80 alpha, so that gradient
        // is half transparent.
        final int[] startColors = new int[]{0xFFFFBAA9, 0xFFFBCD7F};
        final int[] endColors = new int[]{0x80FFD0C4, 0x80F9B94E};

        // Shaders need the measured height, so they are set after layout
        waveProgress.post((Runnable) () -> {
            LinearGradient firstShader = new LinearGradient(0, 0, 0, waveProgress.getHeight(), startColors, null, Shader.TileMode.CLAMP);
            LinearGradient secondShader = new LinearGradient(0, 0, 0, waveProgress.getHeight(), endColors, null, Shader.TileMode.CLAMP);
            waveProgress.setFirstShader(firstShader);
            waveProgress.setSecondShader(secondShader);
        });
        return new XMWarmHeartHomePresenter(this);
    }


    @Override
    public void onData(Map<String, Object> msg) {
        super.onData(msg);
        String type = XMWarmHeartHomeActivity.this.getDataType(msg);
        Log.e("info", msg.toString());
        // Dispatch on the data type reported by the device
        switch (type) {
            // Battery reply: a pause command is sent whatever the payload, and the level is
            // applied only when non-empty; a non-numeric level makes Integer.parseInt throw.
            case "9":
                Map<String, String> batteryData = parseDicData(msg);
                String batteryLevel = batteryData.get("batteryLevel");
                sendDataIfPaired(BleCommand.buildPauseCommand());
                if (!TextUtils.isEmpty(batteryLevel)) {
                    warmHeartView.setBattery(Integer.parseInt(batteryLevel));
                }
                break;
            case "11":
                // A version reply sets versionLoaded so later CalorieRecord events stop resending
                // requests; the label is "V" + version + " " + MAC, so version 1.2 gives "V1.2 "
                // followed by the device's MAC address.
                versionLoaded = true;
                Map<String, String> dicData = parseDicData(msg);
                String deviceVersion = dicData.get("deviceVersion");
                warmHeartView.setDeviceAddress("V" + deviceVersion + " " + getPresenter().getDevice().getBlMacAddress());
                break;
            case "12":
                ToastUtils.show(XMWarmHeartHomeActivity.this, "恢复成功");
                break;
            case "23":
                // Readings reply: calories, distance, heart rate and temperature go straight to
                // their labels, and the step count fills the wave against the user's target, so
                // step "4000" with target "8000" calls setProgress(4000, 8000); both go through
                // Integer.parseInt, so a missing or non-numeric value throws.
                Map<String, String> readingData = parseDicData(msg);
                String step = readingData.get("step");
                String stepCalories = readingData.get("calories");
                String stepDistance = readingData.get("distance");
                String exerciseMinutes = readingData.get("exerciseMinutes");
                String exerciseTime = readingData.get("ExerciseTime");
                String heartRate = readingData.get("heartRate");
                String temperature = readingData.get("temperature");
                energy.setText(stepCalories);
                steps.setText(stepDistance);
                XMWarmHeartHomeActivity.this.heartRate.setText(heartRate);
                XMWarmHeartHomeActivity.this.temp.setText(temperature);
                waveProgress.setProgress(Integer.parseInt(step), Integer.parseInt(XMApplication.user.getTargetStep()));
                waveProgress.setText(step);
                break;
        }
        // Runs after every message, including types the switch ignores, so the device code label
        // is refreshed on each onData call.
        warmHeartView.setName(getPresenter().getDevice().getDeviceCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes only while the subscription is still live, so an earlier disposal does no harm.
        if (bleSubscription != null && !bleSubscription.isDisposed()) {
            bleSubscription.dispose();
        }
    }

    /**
     * Delivered on the main thread. Until a version reply has set versionLoaded, each
     * CalorieRecord resends the reset request and the pause command and stops device scanning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CalorieRecord record) {
        if (!this.versionLoaded) {
            sendDataIfPaired(BleCommand.buildResetRequest());
            sendDataIfPaired(BleCommand.buildPauseCommand());
            stopDeviceScan();
        }
    }

    /**
     * True after a type "11" reply and false again after showEmpty; only onEvent reads it.
     */
    public boolean versionLoaded = false;


    @OnClick({R.id.watch_setting, R.id.auto_test, R.id.reset})
    public void onViewClicked(View view) {
        // All three items, the reset dialog included, need a live connection.
        if (!isConnected()) return;
        switch (view.getId()) {
            case R.id.watch_setting:
                XMWarmSettingActivity.launch(this, null);
                break;
            case R.id.auto_test:
                XMAutoMonitorActivity.start(this);
                break;
            case R.id.reset:
                MessageDialog resetDialog = new MessageDialog(this);
                resetDialog.setButtonsVisibility(View.VISIBLE);
                resetDialog.showConfirm("确定要恢复原厂设置?", new MessageDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming the factory reset sends the status request; a type "12"
                        // message in onData is what shows the success toast.
                        sendDataIfPaired(BleCommand.buildStatusRequest());
                    }
                });
                break;
        }
    }

}
