/*
 * Shows a charge level as one of five battery icons plus a percentage label, inside a frame layout
 * that inflates its own child layout. Every constructor chains to the three-argument one, which
 * inflates the layout and then binds mBattery and mPercent. setBatteryLevel is usable only after
 * construction, because it writes straight to those bound views.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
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

public class XMBatteryView extends FrameLayout {

    @BindView(R.id.battery1)
    public ImageView mBattery;
    @BindView(R.id.percent)
    public TextView mPercent;

    public XMBatteryView(@NonNull Context context) {
        this(context, null);
    }

    public XMBatteryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMBatteryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_battery, this);
        // Binding searches the children just inflated into this view, so it must come after the
        // inflate call.
        ButterKnife.bind(this);
    }

    /**
     * Picks the icon in steps of 20, e.g. 45 falls in [40,60) and gets icon 3. Negative values and
     * values of 100 or more reach the else branch and also show icon 5. The label is the raw
     * level, unclamped, e.g. -5 shows "-5%".
     */
    public void setBatteryLevel(int level) {
        if (level >= 0 && level < 20) {
            mBattery.setImageResource(R.drawable.icon_battery_1);
        } else if (level >= 20 && level < 40) {
            mBattery.setImageResource(R.drawable.icon_battery_2);
        } else if (level >= 40 && level < 60) {
            mBattery.setImageResource(R.drawable.icon_battery_3);
        } else if (level >= 60 && level < 80) {
            mBattery.setImageResource(R.drawable.icon_battery_4);
        } else if (level >= 80 && level < 100) {
            mBattery.setImageResource(R.drawable.icon_battery_5);
        } else {
            mBattery.setImageResource(R.drawable.icon_battery_5);
        }
        mPercent.setText(String.valueOf(level) + "%");
    }

}
