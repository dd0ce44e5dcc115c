/*
 * Shows a week's HRV distribution as four percentages, both on a ring chart and in four text
 * views. onCreateView caches the views, seeds the chart with four equal placeholder values and
 * assigns one colour per scale. showWeekHrv then overwrites the values with the bean's scale1 to
 * scale4.
 */
package com.fenravel.xmhealth.fragment.health.hrv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHrvWeekBean;
import com.fenravel.xmhealth.view.health.pressure.PressureChartView;

public class HrvChartFragment extends Fragment {

    public View rootView;
    public PressureChartView chart;
    public TextView scale1View,scale2View,scale3View,scale4View;

    public static HrvChartFragment newInstance() {
        HrvChartFragment fragment = new HrvChartFragment();
        return fragment;
    }


    /**
     * Expects a non-null bean. The four scales go to the chart as they are, with no normalising to
     * a total of 100.
     */
    public void showWeekHrv(HealthHrvWeekBean healthHrvDayBean){
        float[] datas= new float[4];

        datas[0]=healthHrvDayBean.getScale1();
        datas[1]=healthHrvDayBean.getScale2();
        datas[2]=healthHrvDayBean.getScale3();
        datas[3]=healthHrvDayBean.getScale4();
        chart.setData(
                datas,
               "");

        // Each text is the raw getter value followed by a percent sign, so no rounding is applied
        // here.
        scale1View.setText(healthHrvDayBean.getScale1()+"%");
        scale2View.setText(healthHrvDayBean.getScale2()+"%");
        scale3View.setText(healthHrvDayBean.getScale3()+"%");
        scale4View.setText(healthHrvDayBean.getScale4()+"%");


    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hrv_chart, container, false);
        chart=rootView.findViewById(R.id.annularChartView);
        scale1View=rootView.findViewById(R.id.scale1);
        scale2View=rootView.findViewById(R.id.scale2);
        scale3View=rootView.findViewById(R.id.scale3);
        scale4View=rootView.findViewById(R.id.scale4);

        // Four equal placeholders give the ring a drawable state before any week data arrives.
        chart.setData(
                new float[]{100f,100f,100f,100f},
                "");

        // Colour order must match data order: index 0 is for scale1, through to index 3 for
        // scale4.
        chart.setColors(new int[]{getResources().getColor(R.color.color_47D187),
                getResources().getColor(R.color.color_00B3F3),
                getResources().getColor(R.color.color_FFC187),
                getResources().getColor(R.color.color_FF8385)});

        return rootView;
    }
}
