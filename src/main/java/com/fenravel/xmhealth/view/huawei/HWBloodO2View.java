/*
 * Blood-oxygen card that inflates its layout into itself, binds the child views, styles the ring
 * gauge in solid blue on light blue, and fills the text and the gauge from one of two data types.
 * setData reads the oxygen part of HWHealthBean, while setData2 reads HealthHomeBean.Blood_oxygen
 * and also resets colours and the icon before it checks for null. In both methods the average
 * value drives both the large percentage text and the gauge fill.
 */
package com.fenravel.xmhealth.view.huawei;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.HWHealthBean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;

import app.util.ScreenUtils;

import java.text.MessageFormat;

public class HWBloodO2View extends FrameLayout {
    @BindView(R.id.progress_o2)
    public BloodO2ProgressView progressO2;
    @BindView(R.id.blood_o2)
    public TextView bloodO2;
    @BindView(R.id.o2_avg)
    public TextView o2Avg;
    @BindView(R.id.o2_max)
    public TextView o2Max;
    @BindView(R.id.o2_min)
    public TextView o2Min;

    /**
     * Looked up with findViewById after inflation rather than through the generated binding.
     */
    public ImageView healthIcon;
    public ImageView waterIcon;

    public HWBloodO2View(@NonNull Context context) {
        this(context, null);
    }

    public HWBloodO2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HWBloodO2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
        applyStyles();
    }

    /**
     * The layout is attached to this view, so it must be inflated before findViewById and
     * ButterKnife.bind search the children.
     */
    private void inflateAndBind() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hw_blood_o2, this, true);
        healthIcon = findViewById(R.id.ic_health_o2);
        waterIcon = findViewById(R.id.water);
        ButterKnife.bind(this);
    }

    private void applyStyles() {
        // Widths are converted from 4 dp to pixels. The single-colour setProgColor clears any
        // gradient that came from XML attributes.
        progressO2.setBackWidth(ScreenUtils.dpToPxInt(getContext(), 4));
        progressO2.setProgWidth(ScreenUtils.dpToPxInt(getContext(), 4));
        progressO2.setProgColor(R.color.color_007FFD);
        progressO2.setBackColor(R.color.color_D1E8FF);
    }


    /**
     * If the bean or its oxygen part is null, the method returns and the views keep their previous
     * text and progress.
     */
    public void setData(HWHealthBean healthBean) {
        if (healthBean == null) {
            return;
        }
        if (healthBean.getOxygen() == null) {
            return;
        }
        double avg, max, min;
        avg = healthBean.getOxygen().getSaturation_avg();
        max = healthBean.getOxygen().getSaturation_max();
        min = healthBean.getOxygen().getSaturation_min();

        // MessageFormat formats the double with the locale's number pattern, so 97.0 shows as
        // "97%" and 97.5 as "97.5%".
        o2Avg.setText(MessageFormat.format("平均血氧  {0}%", avg));
        o2Max.setText(MessageFormat.format("最高血氧  {0}%", max));
        o2Min.setText(MessageFormat.format("最低血氧  {0}%", min));

        bloodO2.setText(MessageFormat.format("{0}%", avg));
        // An average of 97 fills 97 percent of the gauge's 288-degree sweep.
        progressO2.setProgress((float) avg);
    }

    /**
     * Colours and the icon are applied even when the data is null, so the card is styled before
     * any values arrive.
     */
    public void setData2(HealthHomeBean.Blood_oxygen bloodO2Data) {
        progressO2.setProgColor(R.color.color_007FFD);
        progressO2.setBackColor(R.color.color_D1E8FF);
        bloodO2.setTextColor(Color.parseColor("#007FFD"));
        healthIcon.setImageResource(R.drawable.ic_home_bloodo2);
        if (bloodO2Data == null) {
            return;
        }

        double avg, max, min;
        avg = bloodO2Data.avgBloodOxygen;
        max = bloodO2Data.maxBloodOxygen;
        min = bloodO2Data.minBloodOxygen;

        o2Avg.setText(MessageFormat.format("平均血氧  {0}%", avg));
        o2Max.setText(MessageFormat.format("最高血氧  {0}%", max));
        o2Min.setText(MessageFormat.format("最低血氧  {0}%", min));

        progressO2.setProgress((float) avg);
        bloodO2.setText(MessageFormat.format("{0}%", avg));
    }
}
