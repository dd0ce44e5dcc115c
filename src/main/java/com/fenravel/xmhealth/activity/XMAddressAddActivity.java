/*
 * Form screen for creating or editing a delivery address. The name, phone, detail text and default
 * switch come from the views, and the region comes from a three-level province, city and district
 * picker. The presenter supplies existing data through showAddress and the region lists through
 * showCities. It stores the picked region as ids joined by '#' and later returns them from
 * getAddress. Confirm runs validateForm and only then passes the typed fields and a 1 or 0 default
 * flag to saveAddress; the region is already held by the presenter.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMAddressBean;
import com.fenravel.xmhealth.bean.XMCityBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMAddressAddContract;
import com.fenravel.xmhealth.mvp.presenter.XMAddressAddPresenter;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMSwitchView;
import com.fenravel.xmhealth.view.XMToolbar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.util.ListUtils;
import app.util.KeyboardUtil;
import app.util.StringUtils;
import app.api.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XMAddressAddActivity extends XMBaseActivity<XMAddressAddContract.Presenter>
        implements XMAddressAddContract.AddressAddView {

    @BindView(R.id.toolbar) public XMToolbar mToolbar;
    @BindView(R.id.name) public XMLimitEditText mName;
    @BindView(R.id.phone) public XMLimitEditText mPhone;
    @BindView(R.id.area) public XMLimitEditText mArea;
    @BindView(R.id.detail) public XMLimitEditText mDetail;
    @BindView(R.id.set_default) public TextView setDefault;
    @BindView(R.id.switch_view) public XMSwitchView mSwitchView;
    @BindView(R.id.confirm) public Button confirm;

    public OptionsPickerView pickerView;

    /**
     * The bean travels as an extra named extra_address so the presenter can read it back for
     * editing.
     */
    public static void start(Context context, XMAddressBean bean) {
        Intent intent = new Intent(context, XMAddressAddActivity.class);
        intent.putExtra("extra_address", bean);
        context.startActivity(intent);
    }

    @Override
    public void showAddress(XMAddressBean bean) {
        mToolbar.setMainTitle("编辑地址");
        mName.setText(bean.getConsignee());
        mPhone.setText(bean.getMobile());
        // The address string is split on single spaces. Three parts fill the area with the first
        // two, and four parts with the first three, so "A B C D" shows "A B C". Any other count
        // leaves the area field unchanged.
        String[] address = bean.getAddress().split(" ");
        if (address.length == 3) {
            mArea.setText(address[0] + " " + address[1]);
        } else if (address.length == 4) {
            mArea.setText(address[0] + " " + address[1] + " " + address[2]);
        }
        mDetail.setText(bean.getDetails());
        // Only the value 1 turns the switch on.
        mSwitchView.setChecked(bean.getDefaultAddress() == 1);
    }

    @Override
    public XMAddressAddContract.Presenter createPresenter() {
        // A new address starts as non-default; showAddress may switch it on later.
        mSwitchView.setChecked(false);
        return new XMAddressAddPresenter(this);
    }

    @OnClick({R.id.confirm, R.id.area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area:
                // Hides the soft keyboard before the picker opens over the form.
                KeyboardUtil.hideKeyboard(this, getWindow());
                getPresenter().loadCities();
                break;
            case R.id.confirm:
                // Stops at the first failed check, which has already shown its own toast.
                if (!validateForm()) return;
                getPresenter().saveAddress(mName.getText().toString(),
                        mPhone.getText().toString(),
                        mDetail.getText().toString(),
                        mSwitchView.isChecked() ? 1 : 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCities(List<XMCityBean> provinces, List<List<XMCityBean>> cities,
                           List<List<List<XMCityBean>>> districts, int option1, int option2, int option3) {
        // The picker is built on the first call only. Later calls reuse it, so their lists and
        // preset options are ignored and the first data set stays in place.
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex, View view) {
                    // A city without districts is stored as province#city
                    if (ListUtils.isEmpty(districts.get(provinceIndex).get(cityIndex))) {
                        String province = provinces.get(provinceIndex).getPickerViewText();
                        String city = cities.get(provinceIndex).get(cityIndex).getPickerViewText();
                        // For province id 11 and city id 1101 this gives "11#1101".
                        String area = provinces.get(provinceIndex).getId() + "#" + cities.get(provinceIndex).get(cityIndex).getId();
                        getPresenter().selectCity(area);
                        mArea.setText(province + " " + city);
                    } else {
                        String province = provinces.get(provinceIndex).getPickerViewText();
                        String city = cities.get(provinceIndex).get(cityIndex).getPickerViewText();
                        String area = districts.get(provinceIndex).get(cityIndex).get(districtIndex).getPickerViewText();
                        // Three ids are joined, for example "11#1101#110105", and the label shows
                        // all three names.
                        String group = provinces.get(provinceIndex).getId() + "#" + cities.get(provinceIndex).get(cityIndex).getId()
                                + "#" + districts.get(provinceIndex).get(cityIndex).get(districtIndex).getId();
                        getPresenter().selectCity(group);
                        mArea.setText(province + " " + city + " " + area);
                    }
                }
            }).setTitleText(getString(R.string.choose_area)).build();
            // An option1 of -1 or lower means no preselection, and the picker opens at its default
            // position.
            if (option1 > -1) {
                pickerView.setSelectOptions(option1, option2, option3);
            }
            pickerView.setPicker(provinces, cities, districts);
        }
        pickerView.show();
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. The name must be
     * non-empty, free of invalid and forbidden characters, and 2 to 25 characters long, so "A"
     * fails on length. Next come the phone, then the chosen region (non-empty in the presenter).
     * The detail must be non-empty, free of those characters, and 5 to 120 characters long.
     */
    private boolean validateForm() {
        String name = mName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请输入收货人姓名");
            return false;
        }

        if (StringUtils.containsInvalidChar(name) || StringUtils.containsForbiddenChar(name)) {
            ToastUtils.show(this, "收货人姓名不能包含非法字符");
            return false;
        }

        if (name.length() < 2 || name.length() > 25) {
            ToastUtils.show(this, "收货人姓名长度需在2-25字符之间");
            return false;
        }

        if (!isPhoneValid()) {
            return false;
        }

        if (TextUtils.isEmpty(getPresenter().getAddress())) {
            ToastUtils.show(this, "请选择省市区");
            return false;
        }

        String detail = mDetail.getText().toString();

        if (TextUtils.isEmpty(detail)) {
            ToastUtils.show(this, "请输入所在详细地址");
            return false;
        }
        if (StringUtils.containsInvalidChar(detail) || StringUtils.containsForbiddenChar(detail)) {
            ToastUtils.show(this, "收货地址不能包含非法字符");
            return false;
        }
        if (detail.length() < 5 || detail.length() > 120) {
            ToastUtils.show(this, "收货地址长度需在5-120字符之间");
            return false;
        }
        return true;
    }

    private boolean isPhoneValid() {
        String phoneNumber = mPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(this, "请输入收货人手机号码");
            return false;
        }

        // The pattern comes from a string resource and is compiled on every check. matches
        // requires the whole number to fit the pattern, not just a part of it.
        Pattern p = Pattern.compile(getString(R.string.phone_regular));
        Matcher m = p.matcher(phoneNumber);
        if (!m.matches()) {
            ToastUtils.show(this, getString(R.string.please_input_correct_account));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_address_add;
    }
}
