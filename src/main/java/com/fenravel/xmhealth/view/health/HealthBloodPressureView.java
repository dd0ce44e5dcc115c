/*
 * Hosts a blood pressure chart and passes it the readings given to setData, always with the fixed
 * second argument 1.
 */
package com.fenravel.xmhealth.view.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.view.health.bloodpressure.BloodPressureChart;

/**
 * 血压chart显示
 */
public class HealthBloodPressureView extends FrameLayout {
    public HealthBloodPressureView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor inflates the layout and finds chart.
     */
    public HealthBloodPressureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthBloodPressureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HealthBloodPressureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public BloodPressureChart chart;

    private void initView() {
        // Inflating with attachToRoot true adds the layout as this frame's child, so findViewById
        // on this view finds the chart.
        LayoutInflater.from(getContext()).inflate(R.layout.view_health_blood_pressure, this, true);
        chart = ( BloodPressureChart ) findViewById(R.id.blood_pressure_chart);
        ButterKnife.bind(this);
    }

    //数据
    public void setData(HealthHomeBean.Blood_pressure data) {
        // Null data leaves the chart showing whatever it had before.
        if(data == null) return;
        chart.setData(data, 1);

    }

}
