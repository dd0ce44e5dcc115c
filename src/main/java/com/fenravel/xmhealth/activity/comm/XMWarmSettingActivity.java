/*
 * Shows and changes a paired device's settings over BLE. createPresenter registers for EventBus
 * events, sends an end-sync command and hooks up the switch. Taps on the 12h/24h buttons send
 * option commands, and the name row opens XMWarmShowNameSettingActivity for a result. Replies
 * arrive in onData keyed by data type and update the radio group, switch and name label.
 * CalorieRecord events resend end-sync until the settings reply sets skipEvents. Registration in
 * createPresenter is paired with unregistration in onDestroy.
 */
package com.fenravel.xmhealth.activity.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMSwitchView;

import app.command.BleCommand;
import app.api.ToastUtils;
import app.watch.model.CalorieRecord;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMWarmSettingActivity extends XMBaseActivity {
    /**
     * Request code for the name screen; onActivityResult only accepts results that carry it.
     */
    public final static int REQUEST_NAME = 0;
    /**
     * XMWarmShowNameSettingActivity writes its result under the same literal key.
     */
    public final static String EXTRA_NEW_NAME = "INTENT_NEW_NAME";
    @BindView(R.id.arrow)
    public ImageView arrow;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.name_setting)
    public ConstraintLayout nameSetting;
    @BindView(R.id.switch_view)
    public XMSwitchView switchView;
    @BindView(R.id.radio_12h)
    public RadioButton radio12h;
    @BindView(R.id.radio_24h)
    public RadioButton radio24h;
    @BindView(R.id.radioGroup1)
    public RadioGroup radioGroup1;

    /**
     * Stays false until a type 4 reply arrives; while it is false, each CalorieRecord event
     * resends end-sync and stops the device scan.
     */
    public boolean skipEvents;

    public static void launch(Context context, XMDeviceBean deviceBean) {
        Intent intent = new Intent(context, XMWarmSettingActivity.class);
        intent.putExtra("deviceInfo", deviceBean);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public XMBasePresenter createPresenter() {
        EventBus.getDefault().register(this);

        sendDataIfPaired(BleCommand.buildEndSync());
        // Resets the gate so that CalorieRecord events keep resending end-sync until the settings
        // reply arrives.
        skipEvents = false;
        switchView.setOnCheckedChangeListener(new XMSwitchView.OnSwitchCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Each toggle sends the new state straight to the device; no local copy is kept.
                sendDataIfPaired(BleCommand.buildBooleanSwitch(isChecked));
            }
        });
        return super.createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_warm_setting;
    }

    @OnClick({R.id.name_setting, R.id.radio_12h, R.id.radio_24h})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_12h:
                // The 12h button sends option byte 0x80, and the 24h button sends 0x81.
                sendDataIfPaired(BleCommand.buildOptionCommand((byte) 0x80));
                break;
            case R.id.radio_24h:
                sendDataIfPaired(BleCommand.buildOptionCommand((byte) 0x81));
                break;
            case R.id.name_setting:
                // Passes the label's current text so the name screen starts from it.
                XMWarmShowNameSettingActivity.startForResult(this, name.getText().toString(), REQUEST_NAME);
                break;
        }
    }

    @Override
    public void onData(Map<String, Object> data) {
        super.onData(data);
        String dataType = getDataType(data);
        Log.e("info", data.toString());
        switch (dataType) {
            case "4": {
                // Setting the gate here stops later CalorieRecord events from resending end-sync.
                skipEvents = true;
                Map<String, String> map = parseDicData(data);
                // Both keys must hold integers; a missing or non-numeric value makes parseInt
                // throw.
                int timeUnit = Integer.parseInt(map.get("timeUnit"));
                int wristOn = Integer.parseInt(map.get("wristOn"));
                // timeUnit 1 checks radio_24h and any other value checks radio_12h. For example,
                // timeUnit 0 with wristOn 1 gives 12h with the switch on. check does not click the
                // button, so no option command is sent back.
                radioGroup1.check(timeUnit == 1 ? R.id.radio_24h : R.id.radio_12h);
                switchView.setChecked(wristOn == 1);
                break;
            }
            case "15": {
                Map<String, String> map = parseDicData(data);
                String deviceName = map.get("deviceName");
                name.setText(deviceName);
                // A name reply is always followed by a version request.
                sendDataIfPaired(BleCommand.buildVersionRequest());
                break;
            }
            case "5": {
                ToastUtils.show(this, "设置成功");
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NAME && data != null) {
            String newName = data.getStringExtra(EXTRA_NEW_NAME);
            // An empty or missing name leaves the label unchanged.
            if (!TextUtils.isEmpty(newName)) {
                name.setText(newName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CalorieRecord record) {
        // Runs on the main thread; once skipEvents is true, the event is ignored.
        if (!skipEvents) {
            sendDataIfPaired(BleCommand.buildEndSync());
            stopDeviceScan();
        }
    }
}
