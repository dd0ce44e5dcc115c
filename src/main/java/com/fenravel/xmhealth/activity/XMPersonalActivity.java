/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, region, height,
 * weight, blood type and Rh. Rows are first filled from the shared XMApplication.user when the
 * presenter is created. Row taps go to the presenter's select methods. The picker methods, reached
 * through the view contract, build each picker once and pass the chosen value to updateDetails.
 * Values handed to showMessage update the row, the shared user and the copy stored through
 * UserStore. Avatar changes run from a permission request, through the gallery picker and
 * onActivityResult, to uploadAvatar, while EventBus registration lasts from createPresenter to
 * onDestroy.
 */
package com.fenravel.xmhealth.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMChangeNameActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMCityBean;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMPersonalContract;
import com.fenravel.xmhealth.mvp.presenter.XMPersonalPresenter;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMMyItemView;

import app.chart.UserStore;
import app.util.imageengine.ImageLoaderEngine;
import app.util.ListUtils;
import app.util.DateUtils;
import app.util.PermissionUtil;
import app.util.UrlUtil;
import app.watch.model.BloodOxygenRecord;
import app.watch.model.ScoreBundle;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class XMPersonalActivity extends XMBaseActivity<XMPersonalContract.Presenter> implements XMPersonalContract.PersonalView {

    public static final String TAG = "XMPersonalActivity";

    /**
     * Rows bound by ButterKnife. createPresenter writes to them directly, so they must already be
     * bound when it runs.
     */
    @BindView(R.id.tv_nickname)
    public XMMyItemView mNickname;
    @BindView(R.id.tv_sex)
    public XMMyItemView mSex;
    @BindView(R.id.tv_birthday)
    public XMMyItemView mBirthday;
    @BindView(R.id.tv_area)
    public XMMyItemView mArea;
    @BindView(R.id.tv_height)
    public XMMyItemView mHeight;
    @BindView(R.id.tv_weight)
    public XMMyItemView mWeight;
    @BindView(R.id.tv_bmi)
    public TextView mBmi;
    @BindView(R.id.tv_identity)
    public TextView mIdentity;
    @BindView(R.id.tv_abo)
    public XMMyItemView mAbo;
    @BindView(R.id.tv_rh)
    public XMMyItemView mRh;
    /**
     * Cached numeric weight and height, read from the user and updated by showMessage. Zero means
     * no value is known, and BMI is only recomputed when both are above zero.
     */
    public int weight = 0;
    public int height = 0;
    @BindView(R.id.iv_head)
    public XMCircleImageView mHead;
    @BindView(R.id.cl_head)
    public ConstraintLayout mHeadlayout;
    @BindView(R.id.cl_bmi)
    public ConstraintLayout mBmiLayout;
    @BindView(R.id.cl_identity)
    public ConstraintLayout mIdentityLayout;
    @BindView(R.id.iv_arrow)
    public ImageView mArrow;
    /**
     * Each picker is built on the first call to its show method and reused afterwards. The lists
     * and starting selection passed on that first call stay captured in its listener, and later
     * arguments are ignored.
     */
    public OptionsPickerView weightPicker;
    public OptionsPickerView heightPicker;
    public OptionsPickerView sexPicker;
    public TimePickerView birthdayPicker;
    public OptionsPickerView areaPicker;
    public OptionsPickerView aboPicker;
    public OptionsPickerView rhPicker;


    private void initViews() {

    }

    /**
     * Starts this screen from any Context; no extras are put on the Intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, XMPersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_personal;
    }

    @Override
    public void showGenderPicker(List<String> genders, int selectedGender) {
        if (sexPicker == null) {
            sexPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String sex = genders.get(options1);
                    getPresenter().updateDetails("sex", sex);
                }
            }).setTitleText(getString(R.string.choose_sex)).setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter(getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
            sexPicker.setPicker(genders);
            if (selectedGender > -1) {
                sexPicker.setSelectOptions(selectedGender);
            }
        }
        sexPicker.show();
    }

    @Override
    public void showDate(int year, int month, int day) {
        if (birthdayPicker == null) {
            Calendar now = Calendar.getInstance();
            Calendar selected = Calendar.getInstance();
            selected.set(year, month - 1, day);
            // 时间选择器
            Calendar startDate = Calendar.getInstance();
            // The selectable range is 1 January 1900 up to the moment the picker was first built.
            // Because the picker is cached, that upper bound is not refreshed on later calls.
            startDate.set(1900, 0, 1);
            //时间选择器
            birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen date goes to the presenter as a yyyy-MM-dd string under the
                    // "birthday" key.
                    String dateStr = DateUtils.formatTime(date.getTime(), "yyyy-MM-dd");
                    getPresenter().updateDetails("birthday", dateStr);
                }
            }).setDate(selected).setRangDate(startDate, now)
                    .setTitleText(getString(R.string.choose_birthday))
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter(getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
        }
        birthdayPicker.show();
    }

    @Override
    public XMPersonalContract.Presenter createPresenter() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        XMUserBean user = XMApplication.user;
        if (user != null) {
            Glide.with(this).load(UrlUtil.resolveUrl(XMApplication.user.getAvator()))
                    .into(mHead);
            mNickname.setRightContent(XMApplication.user.getNickname());
            mIdentity.setText(user.getOrgName());
            mSex.setRightContent(user.getSex());
            mBirthday.setRightContent(user.getBirthday());
            // The region row is only set when a province exists. It joins province, city and area
            // with spaces.
            if (!TextUtils.isEmpty(user.getProvince())) {
                mArea.setRightContent(user.getProvince() + " " + user.getCity() + " " + user.getArea());
            }
            // A stored weight or height must be a whole-number string, because Integer.parseInt
            // throws on anything else. An empty value resets the cached number to 0 and clears the
            // row.
            if (!TextUtils.isEmpty(user.getWeight())) {
                weight = Integer.parseInt(user.getWeight());
                mWeight.setRightContent(user.getWeight() + "kg");
            } else {
                weight = 0;
                mWeight.setRightContent("");
            }
            if (!TextUtils.isEmpty(user.getHeight())) {
                height = Integer.parseInt(user.getHeight());
                mHeight.setRightContent(user.getHeight() + "cm");
            } else {
                height = 0;
                mHeight.setRightContent("");
            }
            mBmi.setText(user.getBmi());
            mAbo.setRightContent(user.getAbo());
            mRh.setRightContent(user.getRh());
        }

        return new XMPersonalPresenter(this);
    }

    @Override
    public void showMessage(String type, String... data) {
        switch (type) {
            case "sex":
                mSex.setRightContent(data[0]);
                XMApplication.user.setSex(data[0]);
                break;
            case "birthday":
                mBirthday.setRightContent(data[0]);
                XMApplication.user.setBirthday(data[0]);
                break;
            case "province":
                // Two values mean province and city, and the area is cleared. Three values also
                // set the area. Any other count changes nothing but is still saved.
                if (data.length == 2) {
                    mArea.setRightContent(data[0] + " " + data[1]);
                    XMApplication.user.setProvince(data[0]);
                    XMApplication.user.setCity(data[1]);
                    XMApplication.user.setArea("");
                } else if (data.length == 3) {
                    mArea.setRightContent(data[0] + " " + data[1] + " " + data[2]);
                    XMApplication.user.setProvince(data[0]);
                    XMApplication.user.setCity(data[1]);
                    XMApplication.user.setArea(data[2]);
                }
                break;
            case "height":
                mHeight.setRightContent(data[0] + "cm");
                // The cached height is updated before the check, so a BMI comes out as soon as
                // both numbers are known. For example, weight 70 and height 175 give
                // 70/175/175*10000 = 22.857, shown as "22.86".
                height = Integer.parseInt(data[0]);
                XMApplication.user.setHeight(data[0]);
                if (height > 0 && weight > 0) {
                    // The pattern ".00" always shows two decimals and has no leading zero digit,
                    // so a result below 1 would show as ".50" rather than "0.50".
                    DecimalFormat fnum = new DecimalFormat(".00");
                    //计算bmi
                    mBmi.setText(fnum.format(weight / (float) height / (float) height * 10000));
                    XMApplication.user.setBmi(fnum.format(weight / (float) height / (float) height * 10000));
                    // The recomputed BMI is sent to the presenter as its own "bmi" update. The
                    // same value is also shown on screen and stored on the user.
                    getPresenter().updateDetails("bmi", fnum.format(weight / (float) height / (float) height * 10000));
                }
                break;

            // Mirrors the height case: the weight is stored, cached as an int and shown with a
            // "kg" suffix. BMI is then recomputed from the cached height.
            case "weight":
                XMApplication.user.setWeight(data[0]);
                weight = Integer.parseInt(data[0]);
                mWeight.setRightContent(data[0] + "kg");
                if (height > 0 && weight > 0) {
                    DecimalFormat fnum = new DecimalFormat(".00");
                    //计算bmi
                    mBmi.setText(fnum.format(weight / (float) height / (float) height * 10000));
                    XMApplication.user.setBmi(fnum.format(weight / (float) height / (float) height * 10000));
                    getPresenter().updateDetails("bmi", fnum.format(weight / (float) height / (float) height * 10000));
                }
                break;
            case "abo":
                mAbo.setRightContent(data[0]);
                XMApplication.user.setAbo(data[0]);
                break;
            case "rh":
                mRh.setRightContent(data[0]);
                XMApplication.user.setRh(data[0]);
                break;
        }
        // The local store is updated after each change, so the shared user and the saved copy stay
        // in step.
        UserStore.saveUser(this, XMApplication.user);

    }

    @Override
    public void showWeightPicker(List<String> data, int selectedWeight) {
        if (weightPicker == null) {
            weightPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String weight = data.get(options1);
                    getPresenter().updateDetails("weight", weight);
                }
            }).setTitleText(getString(R.string.choose_weight)).setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter(getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
            if (selectedWeight > -1) {
                weightPicker.setSelectOptions(selectedWeight);
            } else {
                weightPicker.setSelectOptions(60);
            }
            weightPicker.setPicker(data);
        }
        weightPicker.show();
    }

    @Override
    public void showHeightPicker(List<String> data, int selectedHeight) {
        if (heightPicker == null) {
            heightPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String height = data.get(options1);
                    getPresenter().updateDetails("height", height);
                }
            }).setTitleText(getString(R.string.choose_height)).setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter(getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
            if (selectedHeight > -1) {
                heightPicker.setSelectOptions(selectedHeight);
            } else {
                heightPicker.setSelectOptions(178);
            }
            heightPicker.setPicker(data);
        }
        heightPicker.show();
    }

    @Override
    public void showRegionPicker(List<XMCityBean> provinces, List<List<XMCityBean>> cities, List<List<List<XMCityBean>>> areas, int provinceIndex, int cityIndex, int areaIndex) {
        if (areaPicker == null) {
            areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    Log.d(TAG, "onOptionsSelect: " + options1 + "/" + options2 + "/" + options3);
                    // When the chosen city has no areas, only province and city names are sent,
                    // which matches the two-value branch of showMessage. Otherwise all three names
                    // are sent.
                    if (ListUtils.isEmpty(areas.get(options1).get(options2))) {
                        getPresenter().updateDetails("province", provinces.get(options1).getPickerViewText(), cities.get(options1).get(options2).getPickerViewText());
                    } else {
                        getPresenter().updateDetails("province", provinces.get(options1).getPickerViewText(), cities.get(options1).get(options2).getPickerViewText(), areas.get(options1).get(options2).get(options3).getPickerViewText());
                    }
                }
            }).setTitleText(getString(R.string.choose_area)).setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter(getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();

            // The saved position is only applied when provinceIndex is zero or more. cityIndex and
            // areaIndex are then passed through unchecked.
            if (provinceIndex >= 0) {
                areaPicker.setSelectOptions(provinceIndex, cityIndex, areaIndex);
            }
            areaPicker.setPicker(provinces, cities, areas);
        }
        areaPicker.show();
    }

    @Override
    public void showOptions(List<String> options, int selectedOption) {

        if (aboPicker == null) {
            aboPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String option = options.get(options1);
                    getPresenter().updateDetails("abo", option);
                }
            }).setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter(getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
            aboPicker.setPicker(options);
            if (selectedOption > -1) {
                aboPicker.setSelectOptions(selectedOption);
            }
        }
        aboPicker.show();
    }

    @Override
    public void showPicker(List<String> options, int selectedOption) {
        if (rhPicker == null) {
            rhPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String option = options.get(options1);
                    getPresenter().updateDetails("rh", option);
                }
            }).setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter(getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
            rhPicker.setPicker(options);
            if (selectedOption > -1) {
                rhPicker.setSelectOptions(selectedOption);
            }
        }
        rhPicker.show();
    }


    @OnClick({R.id.cl_head, R.id.tv_nickname, R.id.tv_sex, R.id.tv_birthday, R.id.tv_area, R.id.tv_height, R.id.tv_weight, R.id.tv_abo, R.id.tv_rh, R.id.cl_identity, R.id.cl_bmi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_head:
                checkPermissionAndPickAvatar();
                break;
            case R.id.tv_nickname:
                XMChangeNameActivity.launch(this, mNickname.getRightContent());
                break;
            case R.id.tv_sex:
                getPresenter().selectSex();
                break;
            case R.id.tv_birthday:
                getPresenter().selectBirthday();
                break;
            case R.id.tv_area:
                getPresenter().selectArea();
                break;
            case R.id.tv_height:
                getPresenter().selectHeight();
                break;
            case R.id.tv_weight:
                getPresenter().selectWeight();
                break;
            case R.id.tv_abo:
                getPresenter().selectAbo();
                break;
            case R.id.tv_rh:
                getPresenter().selectRh();
                break;
            case R.id.cl_bmi:
                break;
            case R.id.cl_identity:
                break;
            default:
                break;
        }
    }


    private void checkPermissionAndPickAvatar() {
        // The gallery opens only when the callback reports the camera and both storage permissions
        // as granted. A refusal ends the flow silently.
        PermissionUtil.requestPermissions(XMPersonalActivity.this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    // Single image selection with crop and compress enabled. The result returns to
                    // onActivityResult under request code 188.
                    PictureSelector.create(XMPersonalActivity.this).openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .enableCrop(true)
                            .compress(true)
                            .loadImageEngine(ImageLoaderEngine.create())
                            .forResult(188);
                }

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    String path;
                    // The compressed file is preferred. When no compressed path exists, the
                    // cropped path is used instead. Only the first selected item is read.
                    String compressPath = selectList.get(0).getCompressPath();
                    if (TextUtils.isEmpty(compressPath)) {
                        path = selectList.get(0).getCutPath();
                    } else {
                        path = compressPath;
                    }
                    // The chosen local path is handed to the presenter. The returned value later
                    // arrives in showAvatar.
                    getPresenter().uploadAvatar(path);
                    break;
                // Handled exactly like 188: the compressed path, else the cropped path, goes to
                // uploadAvatar.
                case 909:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    String compressPath2 = selectList.get(0).getCompressPath();
                    String path2;
                    if (TextUtils.isEmpty(compressPath2)) {
                        path2 = selectList.get(0).getCutPath();
                    } else {
                        path2 = compressPath2;
                    }

                    getPresenter().uploadAvatar(path2);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void showAvatar(String avatar) {

        Log.d(TAG, UrlUtil.resolveUrl(avatar));
        XMApplication.user.setAvator(avatar);
        UserStore.saveUser(this, XMApplication.user);
        Glide.with(this).load(UrlUtil.resolveUrl(avatar)).into(mHead);
        org.greenrobot.eventbus.EventBus.getDefault().post(new BloodOxygenRecord());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 接收eventbus返回的数据
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreBundle bundle) {
        // Runs on the main thread because of ThreadMode.MAIN. Any ScoreBundle post refreshes the
        // nickname row from the shared user, which also picks up a name changed on the nickname
        // screen.
        mNickname.setRightContent(XMApplication.user.getNickname());
    }

}
