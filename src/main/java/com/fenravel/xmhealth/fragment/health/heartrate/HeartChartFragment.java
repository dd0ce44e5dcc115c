/*
 * Draws one day of heart-rate readings as points on a 0 to 150 chart with 00:00 to 24:00 axis
 * labels, together with two threshold values read from saved preferences. onCreateView loads those
 * thresholds into yValues and yLabels and draws an empty chart. showDayHeartRate later reuses them
 * with the day's points, so it must run after the view is created.
 */
package com.fenravel.xmhealth.fragment.health.heartrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XYBean;
import com.fenravel.xmhealth.bean.health.HealthHeartDayBean;
import com.fenravel.xmhealth.view.health.temperature.TemChartView;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartChartFragment extends Fragment {

    public View rootView;
    public TemChartView chartView;
    public String[] xLabels = {"00:00", "06:00", "12:00", "18:00", "24:00"};
    public String[] yLabels = new String[2];
    public float[] yValues = new float[2];
    public List<XYBean> points;
    public SharedPreferences shared;

    public static HeartChartFragment newInstance(String startDate, String endDate) {
        HeartChartFragment fragment = new HeartChartFragment();
        return fragment;
    }

    public void showDayHeartRate(HealthHeartDayBean healthHeartDayBean){

            points = new ArrayList<>();
        // A null bean leaves points empty, which redraws the chart with no points instead of
        // keeping the old ones.
        if (healthHeartDayBean != null) {

            List<HealthHeartDayBean.Details> details = healthHeartDayBean.getDetails();

            XYBean xyBean;

            // Keep only the first reading of each hour
            List<String> dateList = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                HealthHeartDayBean.Details detail = details.get(i);
                // The hour key is the text before the first colon of collectDt. Readings with the
                // same key, such as 08:15 and 08:40 that share 08, keep only the first one in list
                // order; its x is its minute of the day as worked out by DateUtils.
                if (!dateList.contains(details.get(i).collectDt.split(":")[0])) {
                    xyBean = new XYBean();
                    xyBean.setX(DateUtils.getMinuteOfDay(detail.collectDt));
                    xyBean.setY(detail.heartRate);
                    xyBean.setMessage1(details.get(i).collectDt.substring(0, 5));
                    points.add(xyBean);
                    dateList.add(details.get(i).collectDt.split(":")[0]);
                }
            }

        }

        // The colour is passed twice, the second time with a 0x33 alpha prefix, which gives a
        // translucent variant of the same colour.
        chartView.setData(xLabels, yLabels, yValues, 0, 150,
                points, "#FF8385", "#33FF8385", 2,"");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_heart_chart, container, false);
        chartView = rootView.findViewById(R.id.heart_chart);

        points = new ArrayList<>();
        XYBean xyBean = new XYBean();
        shared = getContext().getSharedPreferences("threshold", Context.MODE_PRIVATE);
        // Thresholds are stored as ints under heartRateMax and heartRateMin, with defaults of 150
        // and 80. After widening to float, the labels read like "150.0".
        float maxHeart = shared.getInt("heartRateMax",150);
        float minHeart = shared.getInt("heartRateMin",80);

        yValues[0] = minHeart;
        yValues[1] = maxHeart;

        yLabels[1] = "" + maxHeart;
        yLabels[0] = "" + minHeart;
        chartView.setData(xLabels, yLabels, yValues, 0, 150,
                points, "#FF8385", "#33FF8385", 2,"");
        return rootView;
    }
}
