/*
 * A form for one body-fat reading with fourteen measurement fields, used both to enter a new
 * reading and to view an existing one. onCreate reads an optional BFBean from the "bfbean" extra.
 * When a bean is present, bindData fills the fields, locks them and removes the toolbar's save
 * action; when none is present, the form stays editable and the toolbar text runs upload. upload
 * gathers the fields through collectInput, requires a weight and posts the record with the current
 * time. On success it broadcasts DataChangedEvent so that BFListActivity reloads, then closes.
 */
package com.fenravel.xmhealth.device.bodyfat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.bf.BFBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import app.api.ApiException;
import app.health.base.event.DataChangedEvent;
import app.health.base.http.callback.BFUpdateErrorCallback;
import app.util.DateUtils;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class BFUpdateActivity extends XMBaseActivity {
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.weight)
    public XMLimitEditText mWeight;
    @BindView(R.id.bim)
    public XMLimitEditText mBim;
    @BindView(R.id.bodyFat)
    public XMLimitEditText mBodyFat;
    @BindView(R.id.visceralFatGrade)
    public XMLimitEditText mVisceralFatGrade;
    @BindView(R.id.muscle)
    public XMLimitEditText mMuscle;
    @BindView(R.id.metabolicRate)
    public XMLimitEditText mMetabolicRate;
    @BindView(R.id.bodyMoisture)
    public XMLimitEditText mBodyMoisture;
    @BindView(R.id.bodyAge)
    public XMLimitEditText mBodyAge;
    @BindView(R.id.removeFatWeight)
    public XMLimitEditText mRemoveFatWeight;
    @BindView(R.id.sebumRate)
    public XMLimitEditText mSebumRate;
    @BindView(R.id.skeletalMuscleRate)
    public XMLimitEditText mSkeletalMuscleRate;
    @BindView(R.id.protein)
    public XMLimitEditText mProtein;
    @BindView(R.id.boneMass)
    public XMLimitEditText mBoneMass;
    @BindView(R.id.waistToHipRatio)
    public XMLimitEditText mWaistToHipRatio;

    /**
     * The record passed in by the caller; null means a new entry. collectInput builds a separate
     * object and never writes to this field.
     */
    public BFBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bf_update;
    }

    /**
     * Copies each field's text as it stands, so blank fields become empty strings and no number
     * format is checked here.
     */
    private BFBean collectInput() {
        BFBean bean = new BFBean();

        bean.setWeight(mWeight.getText().toString());
        bean.setBim(mBim.getText().toString());
        bean.setBodyAge(mBodyAge.getText().toString());
        bean.setBodyFat(mBodyFat.getText().toString());
        bean.setBodyMoisture(mBodyMoisture.getText().toString());
        bean.setBoneMass(mBoneMass.getText().toString());
        bean.setMetabolicRate(mMetabolicRate.getText().toString());
        bean.setMuscle(mMuscle.getText().toString());
        bean.setProtein(mProtein.getText().toString());
        bean.setRemoveFatWeight(mRemoveFatWeight.getText().toString());
        bean.setSebumRate(mSebumRate.getText().toString());
        bean.setSkeletalMuscleRate(mSkeletalMuscleRate.getText().toString());
        bean.setVisceralFatGrade(mVisceralFatGrade.getText().toString());
        bean.setWaistToHipRatio(mWaistToHipRatio.getText().toString());

        return bean;
    }

    private void bindData() {
        // A new entry has nothing to show, so the form keeps its editable state and its save
        // action.
        if (bean == null) return;
        // Blanking the right title and its listener removes the save action, because an existing
        // record is only displayed.
        mToolbar.setRightTitle("");
        mToolbar.setOnClickRightTv(null);

        mWeight.setEnabled(false);
        mWaistToHipRatio.setEnabled(false);
        mVisceralFatGrade.setEnabled(false);
        mSkeletalMuscleRate.setEnabled(false);
        mSebumRate.setEnabled(false);
        mRemoveFatWeight.setEnabled(false);
        mProtein.setEnabled(false);
        mMuscle.setEnabled(false);
        mMetabolicRate.setEnabled(false);
        mBoneMass.setEnabled(false);
        mBodyMoisture.setEnabled(false);
        mBodyFat.setEnabled(false);
        mBodyAge.setEnabled(false);
        mBim.setEnabled(false);

        mWeight.setText(bean.getWeight());
        mWaistToHipRatio.setText(bean.getWaistToHipRatio());
        mVisceralFatGrade.setText(bean.getVisceralFatGrade());
        mSkeletalMuscleRate.setText(bean.getSkeletalMuscleRate());
        mSebumRate.setText(bean.getSebumRate());
        mRemoveFatWeight.setText(bean.getRemoveFatWeight());
        mProtein.setText(bean.getProtein());
        mMuscle.setText(bean.getMuscle());
        mMetabolicRate.setText(bean.getMetabolicRate());
        mBoneMass.setText(bean.getBoneMass());
        mBodyMoisture.setText(bean.getBodyMoisture());
        mBodyFat.setText(bean.getBodyFat());
        mBodyAge.setText(bean.getBodyAge());
        mBim.setText(bean.getBim());
    }

    public static void start(Context context, BFBean bean) {
        Intent intent = new Intent(context, BFUpdateActivity.class);
        // Passing null for bean leads onCreate into the new-entry mode.
        intent.putExtra("bfbean", bean);
        context.startActivity(intent);
    }

    private void upload() {
        BFBean body = collectInput();
        // Weight is the only required field; the other thirteen may be sent empty. The toast asks
        // the user to fill in the weight.
        if (TextUtils.isEmpty(body.getWeight())) {
            ToastUtils.show(this, "请填写体重信息");
            return;
        }
        RxHttp
                .postJson("/fenravel/app/device/bodyFatScale/json/add")
                .add("collectTime", DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"))
                .add("json", body)
                .asResponse(String.class)
                .to(RxLife.toMain(BFUpdateActivity.this))
                .subscribe(
                        response -> {
                            // Posted before finish so that the list screen, registered on
                            // EventBus, reloads page 1 while this screen closes.
                            EventBus.getDefault().post(new DataChangedEvent());
                            ToastUtils.show(this, "保存成功");
                            // finish runs only on the success path; errors go to
                            // BFUpdateErrorCallback instead.
                            finish();
                        },
                        new BFUpdateErrorCallback(this)
                );
    }

    public void handleError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bean = getIntent().getParcelableExtra("bfbean");
        bindData();

        // An existing record is read-only, so only a new one gets the save action.
        if (bean == null) {
            mToolbar.setOnClickRightTv(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upload();
                }
            });
        }
    }
}
