/*
 * Shows and edits the settings of one watch. On creation it reads the device passed in the
 * launching intent, fills the picker value lists and wires the two switches. It then posts the
 * device's IMEI to the getSet endpoint and binds the returned bean into the item rows. Each switch
 * or picker change goes through saveSettings, which posts only the changed keys plus the IMEI to
 * the set endpoint; a failed switch save undoes the switch through a MapCallback. Name and phone
 * are edited on separate screens whose results come back as UpdateEvent posts on the EventBus,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.h19.H19DeviceBean;
import com.fenravel.xmhealth.event.UpdateEvent;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import app.api.OnError;
import app.api.ToastUtils;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMSwitchView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class H19DeviceInfoActivity extends XMBaseActivity {

    @BindView(R.id.watch_name)
    public XMMyItemView watchName;
    @BindView(R.id.call_in)
    public XMMyItemView callIn;
    @BindView(R.id.fall_warn)
    public XMMyItemView fallWarn;
    @BindView(R.id.pressure)
    public XMMyItemView pressure;
    @BindView(R.id.heartRate)
    public XMMyItemView heartRate;
    @BindView(R.id.phone_no)
    public XMMyItemView phoneNo;
    @BindView(R.id.imei)
    public XMMyItemView imei;
    @BindView(R.id.device_type)
    public XMMyItemView deviceType;
    @BindView(R.id.device_version)
    public XMMyItemView deviceVersion;

    /**
     * Last bean returned by getSet. It stays null until the first load succeeds, and this class
     * only assigns it.
     */
    public H19DeviceBean deviceBean;
    /**
     * Device from the launching intent. Its IMEI code goes into every request, and its type code
     * picks the type and version labels.
     */
    public XMDeviceBean device;
    /**
     * Pressure choices as strings "35" to "169", 135 entries in each list, so a picker index i
     * maps to the value 35 + i.
     */
    public List<String> lowPressureValues = new ArrayList<>();
    public List<String> highPressureValues = new ArrayList<>();
    /**
     * Heart rate choices "50" to "199", 150 entries in each list, so index i maps to 50 + i.
     */
    public List<String> lowHeartRateValues = new ArrayList<>();
    public List<String> highHeartRateValues = new ArrayList<>();
    /**
     * Built on the first click of its row and reused afterwards.
     */
    public OptionsPickerView<String> pressurePicker;
    public OptionsPickerView<String> heartRatePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_device_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Must run before loadDeviceInfo, which reads the IMEI from this device; the key matches
        // the one start puts.
        device = getIntent().getParcelableExtra("extra_deviceid");
        for (int i = 35; i <= 169; i++) {
            lowPressureValues.add(i + "");
            highPressureValues.add(i + "");
        }
        for (int i = 50; i <= 199; i++) {
            lowHeartRateValues.add(i + "");
            highHeartRateValues.add(i + "");
        }
        // The rows must already be bound when super.onCreate returns, since the switches are used
        // here. Each switch change posts one key, "Y" when on and "N" when off, which are the same
        // values bindDeviceInfo reads back.
        callIn.getSwitchView().setOnCheckedChangeListener(new XMSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                Map<String, String> params = new HashMap<>();
                params.put("restricted", isChecked ? "Y" : "N");
                // on failure the switch goes back to its previous state
                saveSettings(params, new MapCallback() {
                    @Override
                    public void onResult(Map<String, String> failedParams) {
                        callIn.getSwitchView().setChecked(!isChecked);
                    }
                });
            }
        });
        // Same pattern as the call-in switch, using the fallingAlarm key; a failed save sets the
        // switch to !isChecked.
        fallWarn.getSwitchView().setOnCheckedChangeListener(new XMSwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                Map<String, String> params = new HashMap<>();
                params.put("fallingAlarm", isChecked ? "Y" : "N");
                saveSettings(params, new MapCallback() {
                    @Override
                    public void onResult(Map<String, String> failedParams) {
                        fallWarn.getSwitchView().setChecked(!isChecked);
                    }
                });
            }
        });
        // Starts the async fetch; its result arrives later on the main thread and overwrites the
        // rows.
        loadDeviceInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent event) {
        if (event.type.equals("name")) {
            watchName.setRightContent(event.value);
        }
        if (event.type.equals("phone")) {
            phoneNo.setRightContent(event.value);
        }
    }

    /**
     * Launches this screen with the device stored under "extra_deviceid", the key onCreate reads
     * back.
     */
    public static void start(Context context, XMDeviceBean deviceId) {
        Intent intent = new Intent(context, H19DeviceInfoActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    /**
     * Posts the IMEI as JSON to getSet and parses the response into H19DeviceBean. RxLife ties the
     * subscription to this activity and delivers on the main thread. Errors are shown through
     * OnError and leave the rows untouched.
     */
    private void loadDeviceInfo() {
        RxHttp.postJson("/fenravel/app/device/watch/watches/getSet").add("imei", device.getImeiCode()).asResponse(H19DeviceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    deviceBean = data;
                    bindDeviceInfo(data);
                }, (OnError) error -> error.show(this));
    }

    /**
     * Sends the given keys plus the IMEI. On success it shows a toast; on failure it shows the
     * error and, when a callback is given, hands it the same params map that was sent. The pickers
     * pass null, and their row text is already updated before the call.
     */
    public void saveSettings(Map<String, String> params, MapCallback callback) {
        RxHttp.postJson("/fenravel/app/device/watch/watches/set")
                .addAll(params)
                .add("imei", device.getImeiCode())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    ToastUtils.show(this, "修改成功");
                }, (OnError) error -> {
                    error.show(this);
                    if (null != callback) {
                        callback.onResult(params);
                    }
                });
    }

    /**
     * Receives the params of a failed save so the caller can restore its UI.
     */
    public interface MapCallback {
        void onResult(Map<String, String> params);
    }

    /**
     * Null data leaves the rows as they are. Empty thresholds fall back to fixed text: an empty
     * low pressure with a high of "140" shows "54(低压)/140(高压)".
     */
    private void bindDeviceInfo(H19DeviceBean data) {
        if (data == null) {
            return;
        }
        watchName.setRightContent(data.getName());
        callIn.getSwitchView().setChecked("Y".equals(data.getRestricted()));
        fallWarn.getSwitchView().setChecked("Y".equals(data.getFallingAlarm()));
        pressure.setRightContent((TextUtils.isEmpty(data.getBpThresholdLow()) ? "54" : data.getBpThresholdLow()) + "(低压)/" + (TextUtils.isEmpty(data.getBpThresholdHigh()) ? "123" : data.getBpThresholdHigh()) + "(高压)");
        heartRate.setRightContent((TextUtils.isEmpty(data.getHrmThresholdLow()) ? "50" : data.getHrmThresholdLow()) + "(低频)/" + (TextUtils.isEmpty(data.getHrmThresholdHigh()) ? "128" : data.getHrmThresholdHigh()) + "(高频)");
        phoneNo.setRightContent(data.getDeviceMobileNo());
        imei.setRightContent(data.getImei());
        // Only this one type code selects the first pair of type and version labels; any other
        // code gets the second pair.
        if (device.getTypeCode().equals("jiai-watch-h19")) {
            deviceType.setRightContent("安心手表");
            deviceVersion.setRightContent("h3");
        } else {
            deviceType.setRightContent("顺心手表");
            deviceVersion.setRightContent("h66");
        }
    }

    @OnClick({R.id.watch_name, R.id.call_in, R.id.fall_warn, R.id.pressure, R.id.heartRate, R.id.phone_no, R.id.imei, R.id.device_type, R.id.device_version})
    public void onViewClicked(View view) {
        // Only four rows act here. Clicks on the two switch rows and the IMEI, type and version
        // rows reach this method but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.watch_name:
                // Passes the currently shown name so the edit screen starts from it; the new value
                // comes back through onEvent.
                H19UpdateNameActivity.start(this, watchName.getRightContent());
                break;
            case R.id.pressure:
                showPressurePicker();
                break;
            case R.id.heartRate:
                showHeartRatePicker();
                break;
            case R.id.phone_no:
                H19UpdatePhoneActivity.start(this, phoneNo.getRightContent());
                break;
        }
    }

    private void showPressurePicker() {
        // The picker is built and its wheels filled only once; later clicks just show it again.
        if (pressurePicker == null) {
            pressurePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View view) {

                    // The indices point into the same lists passed to setNPicker: options1 = 10
                    // and options2 = 85 give "45" and "120".
                    String low = lowPressureValues.get(options1);
                    String high = highPressureValues.get(options2);
                    // The row text is set before the save and no callback is passed, so a failed
                    // save keeps the new text on screen.
                    pressure.setRightContent(low + "(低压)/" + high + "(高压)");

                    Map<String, String> params = new HashMap<>();
                    params.put("bpThresholdLow", low);
                    params.put("bpThresholdHigh", high);
                    saveSettings(params, null);
                }
            })
                    .setTitleText("（低压）血压阈值（高压）")
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
            // Two independent wheels, low then high, with no third wheel.
            pressurePicker.setNPicker(lowPressureValues, highPressureValues, null);
        }
        pressurePicker.show();
    }

    private void showHeartRatePicker() {
        if (null == heartRatePicker) {
            heartRatePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View view) {
                    // Here options1 = 0 and options2 = 78 give "50" and "128".
                    String low = lowHeartRateValues.get(options1);
                    String high = highHeartRateValues.get(options2);
                    heartRate.setRightContent(low + "(低频)/" + high + "(高频)");

                    Map<String, String> params = new HashMap<>();
                    params.put("hrmThresholdLow", low);
                    params.put("hrmThresholdHigh", high);
                    // As with pressure, the row is already updated when the save is sent without a
                    // callback.
                    saveSettings(params, null);
                }
            })
                    .setTitleText("（低频）心率阈值（高频）")
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
            heartRatePicker.setNPicker(lowHeartRateValues, highHeartRateValues, null);
        }
        heartRatePicker.show();
    }
}
