/*
 * Plots one day of HRV readings on a home-style chart, reduced to one point per hour key.
 * showDayHrv builds the points from the bean and replaces the chart's data. The chart is cached
 * only in onCreateView, so calls must come after that.
 */
package com.fenravel.xmhealth.fragment.health.hrv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XYBean;
import com.fenravel.xmhealth.bean.health.HealthHrvDayBean;
import com.fenravel.xmhealth.view.health.heartrate.HeartRateHomeChartView;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HrvChart2Fragment  extends Fragment {

    public View rootView;
    public HeartRateHomeChartView chart;
    public final String[] xLabels = {"00:00", "06:00", "12:00", "18:00", "24:00"};

    public static HrvChart2Fragment newInstance() {
        HrvChart2Fragment fragment = new HrvChart2Fragment();
        return fragment;
    }

    public void showDayHrv(HealthHrvDayBean healthHrvDayBean){

        List<XYBean> points = new ArrayList<>();
        // A null bean yields an empty point list, which clears the chart.
        if (healthHrvDayBean != null) {

            List<HealthHrvDayBean.Details> details = healthHrvDayBean.getDetails();

            XYBean xyBean;

            // Keep only the first reading of each hour
            List<String> dateList = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                HealthHrvDayBean.Details detail = details.get(i);
                // Deduplicates on the text before the first colon of collectDt, so the first
                // reading in list order wins for each key.
                if (!dateList.contains(details.get(i).collectDt.split(":")[0])) {
                    xyBean = new XYBean();
                    xyBean.setX(DateUtils.getMinuteOfDay(detail.collectDt));
                    xyBean.setY(detail.hrv);
                    // The message text is the first five characters of collectDt.
                    xyBean.setMessage1(details.get(i).collectDt.substring(0, 5));
                    points.add(xyBean);
                    dateList.add(details.get(i).collectDt.split(":")[0]);
                }
            }

        }

        chart.setData(points, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hrv_chart2, container, false);
        chart=rootView.findViewById(R.id.hrv_chart);
        return rootView;
    }
}
