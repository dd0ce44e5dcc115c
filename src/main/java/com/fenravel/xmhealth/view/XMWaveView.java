/*
 * A LinearLayout that inflates view_wave and binds a description text, a step text, a percentage
 * text and a WaveProgressView. setProgress turns a count and a total into a whole percentage,
 * animates the wave to it over 10000 ms and writes the percentage label. The other setters forward
 * text, shaders and colour to these children.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

import java.math.BigDecimal;

/**
 * 水波进度条
 */
public class XMWaveView extends LinearLayout {

    @BindView(R.id.tv_des)
    public TextView mDes;
    @BindView(R.id.tv_step)
    public TextView mStep;
    @BindView(R.id.tv_progress)
    public TextView mProgress;
    @BindView(R.id.w_progress)
    public WaveProgressView mWaveProgress;

    public final int duration = 60000;

    public XMWaveView(Context context) {
        this(context, null);
    }

    public XMWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_wave, this, true);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
    }

    public void setText(String text) {
        mStep.setText(text);
    }

    public void setDes(String text) {
        mDes.setText(text);
    }

    public void setFirstShader(Shader shader) {
        mWaveProgress.setFirstShader(shader);
    }

    public void setSecondShader(Shader shader) {
        mWaveProgress.setSecondShader(shader);
    }

    public void setProgress(int intValue, int total) {
        // Each call resets the step text to "0" and turns on the second wave before branching.
        mStep.setText("0");
        mWaveProgress.setDrawSecondWave(true);
        // The >= test runs first, so a zero total reaches the next branch only when intValue is
        // negative; 0 of 0 shows 100%.
        if (intValue >= total) {
            mWaveProgress.animateToProgress(100, 10000);
            mWaveProgress.setTextView(mStep);
            mProgress.setText("100%");

        } else if (total == 0) {
            mWaveProgress.animateToProgress(80, 10000);
            mWaveProgress.setTextView(mStep);
            mProgress.setText("");
        } else {
            // For example, 37 of 120 gives 0.3083, which rounds half up to 0.31, so the wave
            // animates to 31 and the label reads 31%.
            float dis = BigDecimal.valueOf(intValue / ((float) total)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() * 100;
            mWaveProgress.animateToProgress((int) dis, 10000);
            mWaveProgress.setTextView(mStep);
            mProgress.setText((int) dis + "%");
        }
    }

    public void setBackGroundColor(int color) {
        // mWaveProgress is null only after the binding's unbind has cleared it.
        if (mWaveProgress != null) {
            mWaveProgress.setBgColor(color);
        }
    }
}
