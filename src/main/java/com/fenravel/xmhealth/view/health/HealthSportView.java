/*
 * Shows the day's step count, the step target and a ring filled to the percentage of the target
 * reached. setData writes both numbers and the percentage, and null data leaves the view
 * unchanged.
 */
package com.fenravel.xmhealth.view.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.device.h19.view.CircularProgressView;

/**
 * 运动布局
 */
public class HealthSportView extends FrameLayout {
    public HealthSportView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor inflates the layout and finds the fields.
     */
    public HealthSportView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthSportView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TextView stepsText;
    public TextView targetStepsText;
    public CircularProgressView progressView;
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_health_sport, this, true);
        ButterKnife.bind(this);
        stepsText = (TextView) findViewById(R.id.steps);
        targetStepsText = (TextView) findViewById(R.id.targetSteps);
        progressView = (CircularProgressView) findViewById(R.id.progress_step);
        progressView.setProgColor(R.color.color_47D187);
    }
    public void setData(HealthHomeBean.Motion data) {
        if(data == null) return;
        stepsText.setText(data.steps+"");
        targetStepsText.setText(data.targetSteps+"");
        // The float cast avoids integer division, so 4500 of 6000 gives 75.0. A target of 0 gives
        // infinity, or NaN when steps is also 0, since float division never throws; steps above
        // the target give more than 100.
        float percent = (data.steps/ ( float ) data.targetSteps)*100;
        progressView.setProgress(percent);
    }
}
