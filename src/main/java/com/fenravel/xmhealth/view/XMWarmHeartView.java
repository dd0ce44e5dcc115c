/*
 * A FrameLayout card that shows a device icon, battery level, name and address, with an unbind
 * button. It inflates layout_warm_heart into itself, and ButterKnife fills the child fields
 * through XMWarmHeartView_ViewBinding. The setters push the battery level, name and address text
 * into those children. Every constructor ends in the three-argument one, so inflation and binding
 * happen once per instance.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;

public class XMWarmHeartView extends FrameLayout {

    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.battery)
    public XMBatteryView battery;
    @BindView(R.id.name)
    public TextView deviceName;
    @BindView(R.id.number)
    public TextView deviceAddress;
    @BindView(R.id.unbind)
    public Button unbind;

    public XMWarmHeartView(@NonNull Context context) {
        this(context, null);
    }

    public XMWarmHeartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMWarmHeartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_warm_heart, this);
        // Binding must follow inflation, because the id lookups fail if the layout's views are not
        // yet inside this view.
        ButterKnife.bind(this);
    }

    public void resetBackgrounds() {
        // Only the battery, name and address views get the f8f8f8 colour; the icon and the button
        // keep their own.
        battery.setBackgroundColor(getContext().getResources().getColor(R.color.color_f8f8f8));
        deviceName.setBackgroundColor(getContext().getResources().getColor(R.color.color_f8f8f8));
        deviceAddress.setBackgroundColor(getContext().getResources().getColor(R.color.color_f8f8f8));
    }

    public void setBattery(int batteryLevel) {
        battery.setBatteryLevel(batteryLevel);
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress.setText(deviceAddress);
    }

    public void setName(String deviceName) {
        this.deviceName.setText(deviceName);
    }

    /**
     * The listener goes to the unbind button only. This view itself gets none, so taps elsewhere
     * on the card reach no listener passed here.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        unbind.setOnClickListener(l);
    }
}
