/*
 * Draws pressure shares as a four-segment ring chart, with a percentage label for each segment.
 * onCreateView inflates the layout and looks up the four labels and the chart. It then seeds the
 * chart with four equal values and four colours, so the chart draws before any data arrives.
 * setPressureData later pushes the bean's four scale values to the chart and to the labels in
 * scale1-to-scale4 order. It uses the view fields, so it may run only after onCreateView has set
 * them.
 */
package com.fenravel.xmhealth.fragment.health.pressure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthPressureBean;
import com.fenravel.xmhealth.view.health.pressure.PressureChartView;

public class PressureChartFragment extends Fragment {

    public View rootView;
    public PressureChartView pressureChartView;
    public TextView scale1Text, scale2Text, scale3Text, scale4Text;

    public static PressureChartFragment newInstance() {
        return new PressureChartFragment();
    }

    /**
     * Needs onCreateView to have run first, because the chart and label fields are assigned only
     * there. The array order matches both the label order and the colour order set in
     * onCreateView.
     */
    public void setPressureData( HealthPressureBean healthPressureBean ) {
        pressureChartView.setData(new float[]{healthPressureBean.getScale1(),healthPressureBean.getScale2(),healthPressureBean.getScale3(),healthPressureBean.getScale4()},"压力比");
        // Each label shows the raw scale value with a percent sign appended; no rounding or
        // scaling happens here.
        scale1Text.setText(healthPressureBean.getScale1()+"%");
        scale2Text.setText(healthPressureBean.getScale2()+"%");
        scale3Text.setText(healthPressureBean.getScale3()+"%");
        scale4Text.setText(healthPressureBean.getScale4()+"%");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_pressure_mressure, container, false);
        scale1Text = rootView.findViewById(R.id.scale1);
        scale2Text = rootView.findViewById(R.id.scale2);
        scale3Text = rootView.findViewById(R.id.scale3);
        scale4Text = rootView.findViewById(R.id.scale4);
        pressureChartView = rootView.findViewById(R.id.annularChartView);
        // Four equal placeholder values give four equal segments until setPressureData replaces
        // them.
        pressureChartView.setData(new float[]{100,100,100,100},"压力比");
        // Colours are listed in the same order as the four values given to setData, so the first
        // colour goes with scale1.
        pressureChartView.setColors(new int[]{getResources().getColor(R.color.color_47D187),getResources().getColor(R.color.color_FFC187),getResources().getColor(R.color.color_9C8BFF),getResources().getColor(R.color.color_FF8385)});

        return rootView;
    }

}
