/*
 * Collects the profile for a device being bound, then binds it with one request. The device type
 * id and the scanned code arrive as extras. Pickers store birth date, sex and relationship both in
 * fields and in deviceInfo as soon as they are chosen. The name and phone rows are edited through
 * ViEditActivity and read only at commit. The commit button runs checkInfo, then bindDevice sends
 * the code, the device-name row as the remark and deviceInfo as the config; success posts
 * BindSuccessEvent and closes the screen.
 */
package com.fenravel.xmhealth.device.vica;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.ViDeviceInfoBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMMyItemView;

import app.xmhealth.common.device.callback.BindErrorConsumer;
import common.base.core.event.BindSuccessEvent;
import app.api.ApiException;
import app.util.KeyboardUtil;
import app.util.DateUtils;
import app.api.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rxjava.rxlife.RxLife;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rxhttp.RxHttp;

public class ViFillInfoActivity extends XMBaseActivity {
    @BindView(R.id.device_name)
    public XMMyItemView deviceName;
    @BindView(R.id.name)
    public XMMyItemView mName;
    @BindView(R.id.birthday)
    public XMMyItemView mBirthday;
    @BindView(R.id.phone)
    public XMMyItemView mPhone;
    @BindView(R.id.sex)
    public XMMyItemView mSex;
    @BindView(R.id.relationship)
    public XMMyItemView mRelationship;
    @BindView(R.id.btn_commit)
    public Button mCommit;

    /**
     * Both come from the launch extras. deviceId is sent as the type id of the bind request, and
     * qrCode as its code.
     */
    public String deviceId;
    public String qrCode;

    /**
     * Picker results kept for validation; checkInfo reads birth, sex and relationship from these
     * fields, not from deviceInfo.
     */
    public String name;
    public String birth;
    public String phone;
    public String sex;
    public String relationship;

    public List<String> sexOptions;
    public List<String> relationshipOptions;
    /**
     * Built on the first birthday tap and reused after that.
     */
    public TimePickerView birthdayPicker;
    /**
     * Starts blank. Picker choices fill it at once, while name and phone are written into it only
     * in bindDevice.
     */
    public ViDeviceInfoBean deviceInfo;

    /**
     * The extra keys here must match the ones createPresenter reads back.
     */
    public static void start(Context context, String deviceId, String qrcode) {
        Intent intent = new Intent(context, ViFillInfoActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        intent.putExtra("qrcode", qrcode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_vi_fill_info;
    }

    @Override
    public XMBasePresenter createPresenter() {
        // This wires the bound text rows to onViewClicked, so view binding must already be done
        // when it runs. Those row ids are not in the @OnClick list.
        deviceId = getIntent().getStringExtra("extra_deviceid");
        qrCode = getIntent().getStringExtra("qrcode");
        sexOptions = Arrays.asList(getResources().getStringArray(R.array.sex));
        relationshipOptions = Arrays.asList(getResources().getStringArray(R.array.relation_ship));
        deviceInfo = new ViDeviceInfoBean();
        // The text rows open their edit screen from the same handler.
        deviceName.setOnClickListener(this::onViewClicked);
        mName.setOnClickListener(this::onViewClicked);
        mPhone.setOnClickListener(this::onViewClicked);
        return super.createPresenter();
    }

    // Error callback invoked by the bind request's error consumer
    public void onBindError(ApiException error) throws Exception {
        // Only shows the error. The entered values stay, so the user can retry the bind.
        error.show(this);
    }

    @OnClick({R.id.sex, R.id.birthday, R.id.btn_commit, R.id.relationship})
    public void onViewClicked(View view) {
        // The birthday, sex and relationship rows hide the soft keyboard before their picker
        // opens.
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
            case R.id.btn_commit:
                // Nothing is sent unless every check passes.
                if (checkInfo()) bindDevice();
                break;
            case R.id.device_name:
                // The row id is the request code, and onActivityResult forwards every result to
                // ViEditActivity.onResult.
                ViEditActivity.startForResult(this, view.getId(), R.string.band_device_name, deviceName.getRightContent());
                break;
            case R.id.name:
                ViEditActivity.startForResult(this, view.getId(), R.string.vi_name, mName.getRightContent());
                break;
            case R.id.phone:
                ViEditActivity.startForResult(this, view.getId(), R.string.vi_phone, mPhone.getRightContent());
                break;
            default:
                // Only the four ids bound above and the three text rows reach this switch. Any other id throws.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViEditActivity.onResult(this, requestCode, resultCode, data);
    }

    private void showBirthdayPicker() {
        if (birthdayPicker == null) {
            birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The date is stored in three places at once: the field that checkInfo reads,
                    // the bean sent as config, and the row. For example, 7 July 1985 becomes
                    // 1985-07-07.
                    birth = DateUtils.formatTime(date.getTime(), "yyyy-MM-dd");
                    deviceInfo.setBirth(birth);
                    mBirthday.setRightContent(birth);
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
        birthdayPicker.show();
    }

    private void showSexPicker() {
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 indexes sexOptions, and the other wheel indices are unused.
            sex = sexOptions.get(options1);
            deviceInfo.setSex(sex);
            mSex.setRightContent(sex);
        }).build();
        picker.setPicker(sexOptions);
        picker.show();
    }

    private void showRelationshipPicker() {
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            relationship = relationshipOptions.get(options1);
            deviceInfo.setRelationship(relationship);
            mRelationship.setRightContent(relationship);
        }).build();
        picker.setPicker(relationshipOptions);
        picker.show();
    }

    private void bindDevice() {
        // The text rows are the only copy of name and phone, so they are written into deviceInfo
        // here, just before sending.
        deviceInfo.setName(mName.getRightContent());
        deviceInfo.setPhone(mPhone.getRightContent());
        // The device name goes out as a separate remark field, not inside config.
        RxHttp.postJson("/fenravel/app/device/bind")
                .add("typeId", deviceId)
                .add("code", qrCode)
                .add("deviceRemark", deviceName.getRightContent())
                .add("config", deviceInfo)
                .asResponse(com.fenravel.xmhealth.bean.XMBindDeviceBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    ToastUtils.show(this, "绑定成功");
                    // Posted before finish(), and only after a successful bind reply.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BindSuccessEvent());
                    finish();
                }, new BindErrorConsumer(this));
    }

    private boolean checkInfo() {
        // Stops at the first missing item and shows its toast. Name and phone are read from their
        // rows, and the picked values from the fields.
        if (TextUtils.isEmpty(deviceName.getRightContent())) {
            ToastUtils.show(this, "请填写设备名称");
            return false;
        }
        if (TextUtils.isEmpty(mName.getRightContent())) {
            ToastUtils.show(this, "请填写姓名");
            return false;
        }
        if (TextUtils.isEmpty(birth)) {
            ToastUtils.show(this, "请选择出生日期");
            return false;
        }
        if (!checkPhone()) return false;
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.show(this, "请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(relationship)) {
            ToastUtils.show(this, "请选择关系");
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        // Reads the row directly, because deviceInfo gets the phone only in bindDevice, which runs
        // after this check.
        String phoneNum = mPhone.getRightContent();

        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(this, "请填写紧急联系方式");
            return false;
        }

        // matches() needs the whole entry to fit the pattern from the string resource, so a
        // partial match fails.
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
