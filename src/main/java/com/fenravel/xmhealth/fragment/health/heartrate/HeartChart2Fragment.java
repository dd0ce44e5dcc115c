/*
 * Turns a week or month heart-rate summary into one chart entry per calendar day and shows the
 * average, maximum and minimum of a tapped entry in text views. bindData rebuilds
 * heartRateDataList and dateList on every call. It matches each day against the details by date
 * string, pads missing days with zero readings, and then hands the list and a label array to the
 * chart. The click listener reads heartRateDataList by position, so the list must stay aligned
 * with the chart's items. All views are looked up in onCreateView, which must run before bindData.
 */
package com.fenravel.xmhealth.fragment.health.heartrate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHeartWeekBean;
import com.fenravel.xmhealth.bean.health.HeartRateData;
import com.fenravel.xmhealth.view.health.heartrate.HeartRateChartView;

import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartChart2Fragment extends Fragment {

    public View rootView;
    public HeartRateChartView chart;
    public List<HeartRateData> heartRateDataList;
    public List<String> dateList;
    public TextView avgHeartRateView,maxHeartRateView,minHeartRateView,collectTimeView;


    public static HeartChart2Fragment newInstance() {
        HeartChart2Fragment fragment = new HeartChart2Fragment();
        return fragment;
    }

    /**
     * startDate must match yyyy-MM-dd HH:mm:ss, or a ParseException is thrown before any view is
     * touched. A type of "" selects the seven-day layout and "MONTH" the per-day month layout; any
     * other value draws nothing but still installs the click listener.
     */
    public void bindData(HealthHeartWeekBean healthheartweekbean, String startDate, String endDate, String type) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date firstDay = simpleDateFormat.parse(startDate);

        List<HealthHeartWeekBean.Details> details;
        heartRateDataList = new ArrayList<>();
        dateList=new ArrayList<>();

        // A null bean counts as no readings: the detail texts are cleared and every day below
        // falls through to a zero entry.
        if (healthheartweekbean==null){
            details=new ArrayList<>();
            avgHeartRateView.setText("");
            maxHeartRateView.setText("");
            minHeartRateView.setText("");
            collectTimeView.setText("");
        }else {
            details = healthheartweekbean.getDetails();

        }



        if (type.equals("")){
            // Seven empty labels, one per day, so the week chart shows no text under its entries.
            String[] week = {"", "", "", "", "", "", ""};
            for (int i = 0; i < 7; i++) {
                dateList.add(DateUtils.getDateAfterDays(firstDay, i));
            }
            for (int i = 0; i < dateList.size(); i++) {
                boolean hasThisDay = false;
                // Every detail whose date equals the day is appended, so two details for one date
                // add two entries and shift every later position by one.
                for (int j = 0; j < details.size(); j++){
                    if (dateList.get(i).equals(details.get(j).getCollectDt())){
                        HeartRateData heartRate = new HeartRateData();
                        heartRate.setAverageHeart(details.get(j).getAvgHeartRate());
                        heartRate.setMaxHeart(details.get(j).getMaxHeartRate());
                        heartRate.setMinHeart(details.get(j).getMinHeartRate());
                        heartRateDataList.add(heartRate);
                        hasThisDay = true;
                    }
                }
                // Days without a reading still get an all-zero entry, so that list positions line
                // up with days.
                if (!hasThisDay){
                    HeartRateData heartRate = new HeartRateData();
                    heartRate.setAverageHeart(0);
                    heartRate.setMaxHeart(0);
                    heartRate.setMinHeart(0);
                    heartRateDataList.add(heartRate);
                }
            }
            chart.setData(heartRateDataList, week);
            // Setting a copy of the chart's own layout params makes the view request a new layout,
            // so it re-measures for the new data.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(chart.getLayoutParams());
            chart.setLayoutParams(layoutParams);
        } else if (type.equals("MONTH")){
            dateList = new ArrayList<>();
            // Collect days from the start date up to the end date, at most 31
            for (int i = 0; i < 31; i++) {
                dateList.add(DateUtils.getDateAfterDays(firstDay, i));
                // Each generated day is compared with the first ten characters of endDate, which
                // is the date part when endDate uses the same format as startDate. For an end 29
                // days after the start, the loop stops with 30 days; if the end is never matched,
                // it stops at 31.
                if (DateUtils.getDateAfterDays(firstDay, i).equals(endDate.substring(0,10))){
                    break;
                }
            }
            for (int i = 0; i < dateList.size(); i++) {
                boolean hasThisDay = false;
                for (int j = 0; j < details.size(); j++){
                    if (dateList.get(i).equals(details.get(j).getCollectDt())){
                        HeartRateData heartRate = new HeartRateData();
                        heartRate.setAverageHeart(details.get(j).getAvgHeartRate());
                        heartRate.setMaxHeart(details.get(j).getMaxHeartRate());
                        heartRate.setMinHeart(details.get(j).getMinHeartRate());
                        // Only the month branch stores the collect date, which the click listener
                        // later shows for the tapped day.
                        heartRate.setCollectTime(details.get(j).getCollectDt());
                        heartRateDataList.add(heartRate);
                        hasThisDay = true;
                    }
                }
                if (!hasThisDay){
                    HeartRateData heartRate = new HeartRateData();
                    heartRate.setAverageHeart(0);
                    heartRate.setMaxHeart(0);
                    heartRate.setMinHeart(0);
                    heartRateDataList.add(heartRate);
                }
            }
            // Labels are day numbers counted from the start date, running from 1 to the number of
            // days, for example "1" to "30" for a 30-day range.
            String[] day = new String[dateList.size()];
            for (int i = 0; i < day.length; i++) {
                day[i] = i + 1 + "";
            }
            chart.setData(heartRateDataList, day);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(chart.getLayoutParams());
            chart.setLayoutParams(layoutParams);
        }

        chart.setOnClickListener(new HeartRateChartView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The average, maximum and minimum are cast to int before display, which drops any
                // fraction.
                avgHeartRateView.setText((int)heartRateDataList.get(position).getAverageHeart()+"");
                maxHeartRateView.setText((int)heartRateDataList.get(position).getMaxHeart()+"");
                minHeartRateView.setText((int)heartRateDataList.get(position).getMinHeart()+"");
                collectTimeView.setText(heartRateDataList.get(position).getCollectTime());
            }
        });


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_heart_chart2, container, false);
        chart = rootView.findViewById(R.id.heart_chart2);
        avgHeartRateView=rootView.findViewById(R.id.avgHeartRate);
        minHeartRateView=rootView.findViewById(R.id.minHeartRate);
        maxHeartRateView=rootView.findViewById(R.id.maxHeartRate);
        collectTimeView=rootView.findViewById(R.id.collectDt);
        return rootView;
    }
}
