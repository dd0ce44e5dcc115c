/*
 * Hosts a single blood-oxygen chart view and forwards data to it. The chart is looked up only in
 * onCreateView, so showBloodOxygen works only once the fragment's view exists; before that the
 * chartView field is still null.
 */
package com.fenravel.xmhealth.fragment.health.bloodO2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.view.health.bloodO2.BloodO2ChartView;

public class BloodO2ChartFragment extends Fragment {

    public View rootView;
    public BloodO2ChartView chartView;

    public static BloodO2ChartFragment newInstance() {
        BloodO2ChartFragment fragment = new BloodO2ChartFragment();
        return fragment;
    }

    /**
     * Hands the reading and its date-time text straight to the chart view, which does all parsing
     * and drawing.
     */
    public void showBloodOxygen(HealthHomeBean.Blood_oxygen blood_oxygen, String dateTime) {
        chartView.setData(blood_oxygen, dateTime);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blood_o2_chart, container, false);
        // Cached here so that later data calls reach the chart without another view lookup.
        chartView = rootView.findViewById(R.id.blood_o2_chart);
        return rootView;
    }
}
