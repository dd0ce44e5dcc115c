/*
 * Shows the day's heart-rate range and a chart with at most one point per hour. setData writes min
 * and max as text, keeps the first reading of each hour, converts its collection time to an x
 * value with DateUtils and passes the points to the chart.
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
import com.fenravel.xmhealth.bean.XYBean;
import com.fenravel.xmhealth.bean.health.HealthHeartDayBean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.view.health.heartrate.HeartRateHomeChartView;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率chart布局
 */
public class HealthHeartRateView extends FrameLayout {
    public HeartRateHomeChartView chart;
    public TextView heartRateText;
    public  HealthHeartRateView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor inflates the layout and finds chart and heartRateText.
     */
    public HealthHeartRateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthHeartRateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HealthHeartRateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_health_heart_rate, this, true);
        ButterKnife.bind(this);
        chart = (HeartRateHomeChartView) findViewById(R.id.heart_rate_chart);
        heartRateText = (TextView) findViewById(R.id.heart_rate);
    }

    public void setData(HealthHomeBean.HeartRate data) {
        if (data == null) return;
        // Joined as min-max, so 58 and 112 show as 58-112.
        heartRateText.setText(data.minHeartRate+"-"+data.maxHeartRate);
        // Details must be non-null, since it is read without a check.
        List<HealthHeartDayBean.Details> details = data.details;
        List<XYBean> xyBeanList = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        //每个小时只取第一个点
        for (int i = 0; i < details.size(); i++) {
            HealthHeartDayBean.Details details1 =  details.get(i);
            // The hour key is the text before the first colon, and strings remembers keys already
            // used: for 08:05, 08:30 and 09:10 only 08:05 and 09:10 become points. The kept
            // reading is the first in list order, not the earliest time.
            if (!strings.contains(details1.collectDt.split(":")[0])) {
                XYBean xyBean = new XYBean();
                xyBean.setX(DateUtils.getMinuteOfDay(details1.collectDt));
                xyBean.setY(details1.heartRate);
                xyBeanList.add(xyBean);
                strings.add(details1.collectDt.split(":")[0]);
            }
        }
        chart.setData(xyBeanList, false);
    }
}
