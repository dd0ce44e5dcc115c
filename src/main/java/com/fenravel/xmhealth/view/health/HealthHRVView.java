/*
 * Shows the average HRV value beside an HRVReportView whose four levels and labels are fixed in
 * initView. setData writes avgHrv into the text and moves the report's indicator to the level
 * given by hrvStatus.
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

/**
 * HRV布局
 */
public class HealthHRVView extends FrameLayout {


    public HRVReportView reportView;
    public TextView valueText;

    public HealthHRVView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor inflates and configures the report bar.
     */
    public HealthHRVView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthHRVView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HealthHRVView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_health_hrv, this, true);
        reportView = ( HRVReportView ) findViewById(R.id.hrv_report);
        // The first array fills the four item images and the second becomes the indicator
        // backgrounds; this call must come before setHeartRatePosition, which reads those
        // backgrounds.
        reportView.setItems(
                new int[]{R.drawable.bg_hrv_low,R.drawable.bg_hrv_normal,R.drawable.bg_hrv_fine,R.drawable.bg_hrv_good2},
                new int[]{R.drawable.icon_heart_high,R.drawable.icon_hrv_normal,R.drawable.icon_heart_good,R.drawable.icon_heart_ex},
                new String[]{"过低","正常","良好","优秀"});
        // Nothing is measured yet, so the indicator is placed using the report's fallback width.
        reportView.setHeartRatePosition(0f);
        valueText = ( TextView ) findViewById(R.id.hrv_num);
        ButterKnife.bind(this);
    }

    public void setData(HealthHomeBean.Hrv data) {
        if(data ==null) {
            // -1 is outside the report's 0 to 4 range and hides the indicator; the value text
            // keeps its previous content.
            reportView.setHeartRatePosition(-1);
            return;
        }
        valueText.setText(data.avgHrv+"");
        // Status 1 to 4 maps to positions 0 to 3, so status 3 places the indicator over the third
        // level; any other status hides it.
        reportView.setHeartRatePosition(data.hrvStatus-1);

    }
}
