/*
 * Sends the band's automatic heart-rate setting. createPresenter finds the switch and the interval
 * group and makes the toolbar's right text call save; save checks the BLE connection, fills an
 * AutoHeartRateConfig and sends it; onData closes the screen when the confirming reply comes. The
 * screen keeps the base presenter from XMBaseActivity.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMSwitchView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.api.ToastUtils;
import app.ble.BleManager;
import app.command.BleCommand;
import app.model.AutoHeartRateConfig;

import java.util.Map;

/**
 * Automatic heart-rate measuring of the band: on/off and the interval, sent as the auto-measure
 * settings frame (id 42) for the whole day, every weekday; the band's "18" reply confirms.
 */
public class XMAutoMonitorActivity extends XMBaseActivity {
    /**
     * Weekday bits 0–6 all set: every day of the week.
     */
    public static final int ALL_WEEK = 0x7f;

    public XMSwitchView switchView;
    public RadioGroup intervalGroup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, XMAutoMonitorActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_auto_monitor;
    }

    @Override
    public XMBasePresenter createPresenter() {
        switchView = findViewById(R.id.switch_auto_monitor);
        intervalGroup = findViewById(R.id.rg_monitor_interval);
        XMToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickLeftImg(v -> finish());
        toolbar.setOnClickRightTv(v -> save());
        return super.createPresenter();
    }

    /**
     * Maps the checked radio button to minutes: rb_interval_60 gives 60, rb_interval_120 gives
     * 120, and anything else, including no selection (getCheckedRadioButtonId returns -1), gives
     * 30.
     */
    public int selectedInterval() {
        int checked = intervalGroup.getCheckedRadioButtonId();
        if (checked == R.id.rb_interval_60) {
            return 60;
        } else if (checked == R.id.rb_interval_120) {
            return 120;
        }
        return 30;
    }

    public void save() {
        // Without a connection nothing is built or sent; a toast asks the user to connect first.
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.show(this, "请先连接设备");
            return;
        }
        AutoHeartRateConfig config = new AutoHeartRateConfig();
        config.setOpen(switchView.isChecked() ? 1 : 0);
        // Start 00:00 and end 23:59 cover the whole day; this screen offers no way to change that
        // window.
        config.setStartHour(0);
        config.setStartMinute(0);
        config.setEndHour(23);
        config.setEndMinute(59);
        config.setWeek(ALL_WEEK);
        // The interval in minutes, for example 120 when rb_interval_120 is checked.
        config.setTime(selectedInterval());
        sendDataIfPaired(BleCommand.buildUserProfile(config));
    }

    @Override
    public void onData(Map<String, Object> data) {
        // Every other data type is ignored, so the screen stays open until a reply of type "18"
        // arrives.
        if ("18".equals(getDataType(data))) {
            ToastUtils.show(this, "设置成功");
            finish();
        }
    }
}
