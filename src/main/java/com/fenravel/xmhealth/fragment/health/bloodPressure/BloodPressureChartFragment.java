/*
 * Wraps a blood-pressure chart view and passes data to it in two modes: a home snapshot for a
 * given hour, and a week summary with a type code. Both show methods use the chart cached in
 * onCreateView, so callers must wait until the fragment's view has been created.
 */
package com.fenravel.xmhealth.fragment.health.bloodPressure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthBloodPressureWeekBean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.view.health.bloodpressure.BloodPressureChart;

public class BloodPressureChartFragment extends Fragment {

    public View rootView;
    public BloodPressureChart chart;


    public static BloodPressureChartFragment newInstance(String startDate, String endDate) {
        BloodPressureChartFragment fragment = new BloodPressureChartFragment();
        return fragment;
    }


    /**
     * Passes the reading and the hour to the chart, which decides how the hour affects what is
     * drawn.
     */
    public void showBloodPressure(HealthHomeBean.Blood_pressure blood_pressure,int hour){
        chart.setData(blood_pressure,hour);
    }

    /**
     * Week data and its type code go to a separate chart entry point, so the same view serves both
     * the day screen and the week screen.
     */
    public void showWeekBloodPressure(HealthBloodPressureWeekBean blood_pressure, int type){
        chart.setWeekData(blood_pressure,type);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blood_pressure_chart2, container, false);
        chart = rootView.findViewById(R.id.blood_pressure_chart);
        return rootView;
    }
}
