/*
 * Custom step card that inflates its own layout, binds its three widgets and styles a circular
 * progress ring in the constructor. Callers then push a HWHealthBean through setData, which shows
 * the step count, a bold distance and calories line, and the ring's progress as a percentage of
 * the user's target step count read from XMApplication.user.
 */
package com.fenravel.xmhealth.view.huawei;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.HWHealthBean;
import com.fenravel.xmhealth.device.h19.view.CircularProgressView;

import app.util.ScreenUtils;

public class HWStepView extends FrameLayout {
    @BindView(R.id.progress_step)
    public CircularProgressView progressStep;
    @BindView(R.id.today_step)
    public TextView todayStep;
    @BindView(R.id.distance_cal)
    public TextView distanceCal;

    public HWStepView(@NonNull Context context) {
        this(context,null);
    }

    public HWStepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HWStepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding has to come first, because setupProgress dereferences progressStep, which stays
        // null until ButterKnife.bind fills it.
        inflateAndBind();
        setupProgress();
    }

    private void setupProgress() {
        progressStep.setBackWidth(ScreenUtils.dpToPx(getContext(), 8));
        progressStep.setProgWidth(ScreenUtils.dpToPx(getContext(), 8));
        progressStep.setProgColor(R.color.color_20CD84);
        progressStep.setBackColor(R.color.color_f3f3f3);
    }

    private void inflateAndBind() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hw_step,this,true);
        ButterKnife.bind(this);
    }

    public void setData(HWHealthBean data){
        todayStep.setText(data.getSteps()+"");
        distanceCal.setText(
                Html.fromHtml("距离<strong><font>"+data.getDistance()+"</font></strong>公里  热量<strong><font>"+data.getCalories()+"</font></strong>千卡")
        );
        // Progress stays 0 when the user has no target. Otherwise it is steps over the parsed
        // target, scaled to percent: 4500 steps with a target of "6000" gives 0.75 and a progress
        // of 75. A non-numeric target makes parseFloat throw.
        float targetPercent = 0;
        if (!TextUtils.isEmpty(XMApplication.user.getTargetStep())){
            float target = Float.parseFloat(XMApplication.user.getTargetStep());
            targetPercent = data.getSteps()/target;
        }
        progressStep.setProgress(targetPercent*100f);
    }
}
