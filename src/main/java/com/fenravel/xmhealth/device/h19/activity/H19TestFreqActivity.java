/*
 * Lets the user pick blood-pressure, heart-rate and temperature measurement intervals for the
 * stored H19 watch and send them to the server. onCreate reads the watch IMEI and the three saved
 * intervals from SPUtils, loads the picker options, and shows each interval on its row. Each
 * picker writes its choice into the matching interval field and row label. Submit posts all three
 * fields, then on success writes them back to SPUtils and closes the screen. Intervals are kept as
 * strings, with "0" meaning off.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMMyItemView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rxjava.rxlife.RxLife;
import app.api.ApiException;
import app.api.OnError;
import app.api.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rxhttp.RxHttp;

public class H19TestFreqActivity extends XMBaseActivity {
    @BindView(R.id.blood_pressure)
    XMMyItemView bloodPressure;
    @BindView(R.id.heart_rate)
    XMMyItemView heartRate;
    @BindView(R.id.temp)
    XMMyItemView temp;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * onCreate replaces this with a fixed-size list from R.array.test_freq. The pickers are built
     * lazily, so they always receive the loaded list.
     */
    private List<String> freqOptions = new ArrayList<>();
    /**
     * Each picker is built on its first tap and then reused for later taps.
     */
    private OptionsPickerView<String> bloodPressurePicker;
    private OptionsPickerView<String> heartRatePicker;
    private OptionsPickerView<String> tempPicker;
    private String imei;
    /**
     * Minute values as option text, or "0" for off. Before a choice is made they hold whatever
     * SPUtils returned, which may be empty.
     */
    private String bloodPressureInterval;
    private String heartRateInterval;
    private String temperatureInterval;

    /**
     * Builds the blood-pressure picker on first use and shows it. On selection, the 关闭 option
     * stores "0" and shows the bare option text. Any other option is stored as-is, with 分钟
     * appended to the label; an option "30" gives the field "30" and the label "30分钟".
     */
    private void showBloodPressurePicker() {
        if (bloodPressurePicker == null) {
            bloodPressurePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The picker has a single column, so only options1 is meaningful; it indexes
                    // freqOptions.
                    if ("关闭".equals(freqOptions.get(options1))) {
                        bloodPressureInterval = "0";
                        bloodPressure.setRightContent(freqOptions.get(options1));
                    } else {
                        bloodPressureInterval = freqOptions.get(options1);
                        bloodPressure.setRightContent(freqOptions.get(options1) + "分钟");
                    }
                }
            }).setTitleText("血压测量频率(分钟)")
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
            // This must run after onCreate has loaded freqOptions; otherwise the picker would show
            // the initial empty list.
            bloodPressurePicker.setPicker(freqOptions);
        }
        bloodPressurePicker.show();
    }

    /**
     * Same flow as the blood-pressure picker, writing to heartRateInterval and the heart-rate row.
     */
    private void showHeartRatePicker() {
        if (heartRatePicker == null) {
            heartRatePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if ("关闭".equals(freqOptions.get(options1))) {
                        heartRateInterval = "0";
                        heartRate.setRightContent(freqOptions.get(options1));
                    } else {
                        heartRateInterval = freqOptions.get(options1);
                        heartRate.setRightContent(freqOptions.get(options1) + "分钟");
                    }
                }
            }).setTitleText("心率测量频率(分钟)")
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
            heartRatePicker.setPicker(freqOptions);
        }
        heartRatePicker.show();
    }

    /**
     * Same flow again, writing to temperatureInterval and the temperature row.
     */
    private void showTempPicker() {
        if (tempPicker == null) {
            tempPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if ("关闭".equals(freqOptions.get(options1))) {
                        temperatureInterval = "0";
                        temp.setRightContent(freqOptions.get(options1));
                    } else {
                        temperatureInterval = freqOptions.get(options1);
                        temp.setRightContent(freqOptions.get(options1) + "分钟");
                    }
                }
            }).setTitleText("温度测量频率(分钟)")
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
            tempPicker.setPicker(freqOptions);
        }
        tempPicker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_test_freq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IMEI comes from the same SPUtils key that the white-list screen reads.
        this.imei = SPUtils.getInstance().getString("jiai-watch-h19");
        this.bloodPressureInterval = SPUtils.getInstance().getString("bloodpressure_interval");
        this.heartRateInterval = SPUtils.getInstance().getString("heartrate_interval");
        this.temperatureInterval = SPUtils.getInstance().getString("temperature_interval");
        this.freqOptions = Arrays.asList(getResources().getStringArray(R.array.test_freq));
        // Null, empty and "0" all display as 关闭. A stored "60" displays as "60分钟".
        if (!TextUtils.isEmpty(this.bloodPressureInterval) && !"0".equals(this.bloodPressureInterval)) {
            this.bloodPressure.setRightContent(this.bloodPressureInterval + "分钟");
        } else {
            this.bloodPressure.setRightContent("关闭");
        }
        if (!TextUtils.isEmpty(this.heartRateInterval) && !"0".equals(this.heartRateInterval)) {
            this.heartRate.setRightContent(this.heartRateInterval + "分钟");
        } else {
            this.heartRate.setRightContent("关闭");
        }
        if (!TextUtils.isEmpty(this.temperatureInterval) && !"0".equals(this.temperatureInterval)) {
            this.temp.setRightContent(this.temperatureInterval + "分钟");
        } else {
            this.temp.setRightContent("关闭");
        }
    }

    /**
     * Used as the submit error callback: it shows the error and leaves the screen open so the user
     * can retry.
     */
    public void handleRequestError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    /**
     * One handler serves all four views and dispatches on view id; the three rows open their
     * pickers and the button submits.
     */
    @OnClick({R.id.blood_pressure, R.id.heart_rate, R.id.temp, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blood_pressure:
                showBloodPressurePicker();
                break;
            case R.id.heart_rate:
                showHeartRatePicker();
                break;
            case R.id.temp:
                showTempPicker();
                break;
            case R.id.btn_commit:
                submitIntervals();
                break;
            default:
                break;
        }
    }

    /**
     * Sends all three intervals together, including ones the user did not change. RxLife.toMain
     * delivers the result on the main thread and ties the request to this activity's lifecycle.
     */
    private void submitIntervals() {
        RxHttp.postJson("/acme/app/device/watch/healthInterval")
                .add("imei", imei)
                .add("bloodPressureInterval", bloodPressureInterval)
                .add("heartRateInterval", heartRateInterval)
                .add("temperatureInterval", temperatureInterval)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                            // The local cache is updated only after the server accepts, so SPUtils
                            // and the server stay in step. A failed request leaves the old values
                            // saved.
                            SPUtils.getInstance().put("bloodpressure_interval", bloodPressureInterval);
                            SPUtils.getInstance().put("heartrate_interval", heartRateInterval);
                            SPUtils.getInstance().put("temperature_interval", temperatureInterval);
                            ToastUtils.show(this, "保存成功");
                            this.finish();
                        },
                        (OnError) this::handleRequestError);
    }

    /**
     * Needs no extras, because the IMEI and intervals all come from SPUtils.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, H19TestFreqActivity.class);
        context.startActivity(intent);
    }
}
