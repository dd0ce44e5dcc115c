/*
 * Stress card with the same shape as the heart-rate card: it inflates its own layout, binds three
 * text views, and writes the average, highest and lowest stress values taken from
 * HWHealthBean.getStress().
 */
package com.fenravel.xmhealth.view.huawei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.HWHealthBean;

import java.text.MessageFormat;

public class HWPressureView extends FrameLayout {

    @BindView(R.id.tv_average)
    public TextView tvAverage;
    @BindView(R.id.tv_low)
    public TextView tvLow;
    @BindView(R.id.tv_high)
    public TextView tvHigh;

    public HWPressureView(@NonNull Context context) {
        this(context, null);
    }

    public HWPressureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HWPressureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
        setupDefaults();
    }

    private void inflateAndBind() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hw_pressure, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Empty hook called after binding; nothing needs styling here.
     */
    private void setupDefaults() {
        // no-op
    }

    /**
     * A null bean or a null stress part leaves the current text unchanged.
     */
    public void setData(HWHealthBean healthData) {
        if (healthData == null) {
            return;
        }
        if (healthData.getStress() == null) {
            return;
        }
        // Values pass through MessageFormat's number formatting, so the output follows the locale,
        // for example a grouping separator for thousands.
        tvAverage.setText(MessageFormat.format("{0}", healthData.getStress().getAvg()));
        tvHigh.setText(MessageFormat.format("{0}", healthData.getStress().getMax()));
        tvLow.setText(MessageFormat.format("{0}", healthData.getStress().getMin()));
    }
}
