/*
 * A FrameLayout that inflates a temperature card, looks up three value labels, a current-reading
 * label and a chart, and fills them from a temperature bean in setData. The average, maximum and
 * minimum are shown as bare numbers, the current reading is shown with the degree Celsius sign,
 * and the same reading is passed to the chart as its progress.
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
import com.fenravel.xmhealth.view.health.temperature.TemHomeChartView;

public class HealthTempView extends FrameLayout {

    public TextView avgTemView;
    public TextView maxTemView;
    public TextView minTemView;
    public TextView temperatureView;

    public TemHomeChartView chartView;

    private void initViews(AttributeSet attrs, int defStyleAttr) {
        // Passing this as root with attachToRoot true makes the inflated views children of this
        // layout, so the findViewById calls below search this view's own tree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_health_temp2, this, true);
        ButterKnife.bind(this);

        avgTemView = findViewById(R.id.avg_tem);

        maxTemView = findViewById(R.id.max_tem);

        minTemView = findViewById(R.id.min_tem);

        temperatureView = findViewById(R.id.temperature);

        chartView = findViewById(R.id.tempView);
    }

    public HealthTempView(@NonNull Context context) {
        this(context, null);
    }

    public HealthTempView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public HealthTempView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs, defStyleAttr);
    }

    public void setData(HealthHomeBean.Temperature temperature) {
        // A null bean returns early, so every label keeps whatever text it showed before.
        if (temperature == null) {
            return;
        }
        // Concatenating with "" turns the value into its string form, so setText always receives
        // text.
        avgTemView.setText(temperature.avgTemperature + "");
        maxTemView.setText(temperature.maxTemperature + "");
        minTemView.setText(temperature.minTemperature + "");
        temperatureView.setText(temperature.temperature + "\u2103");
        chartView.setProgress(temperature.temperature);
    }

    /**
     * 摄氏度转华氏度
     */
    private float celsiusToFahrenheit(float c) {
        // Example: 37 gives 37 * 1.8 + 32 = 98.6.
        return (float) ((c * 1.8) + 32);
    }

}
