/*
 * Shows the average fatigue value and four state icons, one of which is swapped for its
 * highlighted drawable. setData resets all four icons to their plain drawables, writes the value,
 * then highlights the icon matching fatigueStatus.
 */
package com.fenravel.xmhealth.view.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;

/**
 * 压力布局
 */
public class HealthPressureView extends FrameLayout {

    public ImageView calmImage;
    public ImageView soothImage;
    public ImageView tensionImage;
    public ImageView anxietyImage;

    public TextView pressureValue;

    public HealthPressureView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor inflates and finds the icons.
     */
    public HealthPressureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthPressureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HealthPressureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Restores the plain drawable on all four icons so a highlight from an earlier setData call
     * does not remain.
     */
    private void resetIcons() {
        calmImage.setImageResource(R.drawable.ic_calm);
        soothImage.setImageResource(R.drawable.ic_soothing);
        tensionImage.setImageResource(R.drawable.ic_tension);
        anxietyImage.setImageResource(R.drawable.ic_anxiety);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_health_pressure, this,true);
        ButterKnife.bind(this);
        calmImage = (ImageView) findViewById(R.id.imgCalm);
        soothImage = (ImageView) findViewById(R.id.imgSooth);
        tensionImage = (ImageView) findViewById(R.id.imgTension);
        anxietyImage = (ImageView) findViewById(R.id.imgAnxiety);
        pressureValue = (TextView) findViewById(R.id.pressure_value);
    }

    public void setData(HealthHomeBean.Fatigue data) {
        // Null data leaves the value and icons as they were.
        if(data == null) return;
        // Without this reset, moving from status 1 to status 3 would leave both calm and tension
        // highlighted.
        resetIcons();
        // Concatenation turns the number into text for setText.
        pressureValue.setText(data.avgFatigue+"");
        // Status 1 to 4 selects calm, soothing, tension and anxiety in that order; any other value
        // leaves all four plain while the number is still shown.
        switch (data.fatigueStatus) {
            case 1:
                calmImage.setImageResource(R.drawable.ic_sure_calm);
                break;
            case 2:
                soothImage.setImageResource(R.drawable.ic_sure_soothing);
                break;
            case 3:
                tensionImage.setImageResource(R.drawable.ic_sure_tension);
                break;
            case 4:
                anxietyImage.setImageResource(R.drawable.ic_sure_anxiety);
                break;
        }
    }
}
