/*
 * Turns a week of sleep records into fall-asleep and wake-up points for SleepChart3View, and shows
 * the times of a tapped point. loadWeekData walks each detail and derives a Monday-to-Sunday index
 * from its collection date. It cuts the clock times out of the start and end strings and puts fall
 * times on a minute scale. It then sorts by weekday and hands the list, with its largest fall
 * time, to the chart. The views it writes to are found in onCreateView, so loadWeekData must run
 * after the view exists; any failure inside it reaches the caller as a ParseException.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSleepWeekBean;
import com.fenravel.xmhealth.bean.health.SleepAWTime;
import com.fenravel.xmhealth.view.health.sleep.SleepChart2View;
import com.fenravel.xmhealth.view.health.sleep.SleepChart3View;

import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 睡眠记录 入睡睡醒统计
 */
public class SleepGFChartFragment extends Fragment {

    public View rootView;
    /**
     * Assigned in onCreateView; null until then.
     */
    public SleepChart3View chartView;
    public TextView fallTimeView;
    public TextView wakeTimeView;

    public static SleepGFChartFragment newInstance() {
        return new SleepGFChartFragment();
    }

    public void setTitle(String title){
    }

    public void loadWeekData(HealthSleepWeekBean bean) throws ParseException {

        try{
            final List<SleepAWTime> list = new ArrayList<>();
            List<HealthSleepWeekBean.Details> details = bean.getDetails();
            // An empty bean, as the page passes after a failed load, clears the chart.
            if (details == null) details = new ArrayList<>();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

            // Each detail gives one point; an empty details list produces an empty chart with a
            // max of 0.
            for(int i=0; i<details.size();i++){
                String startTime = details.get(i).startTime;
                String endTime = details.get(i).endTime;


                Date collectDt= format2.parse(details.get(i).collectDt);
                Calendar cal = Calendar.getInstance();
                cal.setTime(collectDt);
                // Calendar gives Sunday=1 through Saturday=7. Subtracting one and turning 0 into 7
                // yields Monday=1 through Sunday=7, so a Sunday becomes 7 and a Wednesday (4)
                // becomes 3.
                int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (week == 0) {
                    week = 7;
                }

                SleepAWTime awTime = new SleepAWTime();
                awTime.setTotalTime(details.get(i).totalDuration);

                // Everything after the first space of startTime, i.e. the clock part: "yyyy-MM-dd
                // 23:10:00" gives "23:10:00". A string with no space makes indexOf return -1 and
                // substring throw, which ends up as a ParseException.
                String fallData = startTime.substring(
                        startTime.substring(0,startTime.indexOf(" "))
                                .length()+1,startTime.length());

                // Cuts endTime at the space position found in startTime, so this yields the clock
                // part only when both strings share the same date layout.
                String wakeData = endTime.substring(
                        endTime.substring(0,startTime.indexOf(" "))
                                .length()+1,endTime.length());

                // 关键代码，时间顺排列
                int fallTime = startTime.substring(0,startTime.indexOf(" "))
                        .equals(endTime.substring(0,endTime.indexOf(" "))) ?
                        DateUtils.getMinuteOfDay(fallData) + 1440 : DateUtils.getMinuteOfDay(fallData);
                // When start and end share the same date, the fall time above gets 1440 (the
                // minutes in a day) added, so an after-midnight fall-in sorts past an evening one.
                // If getMinuteOfDay counts minutes from midnight, 01:30 gives 90+1440=1530, above
                // 23:00 at 1380. The wake time is never shifted.
                int wakeTime = DateUtils.getMinuteOfDay(wakeData);
                awTime.setWakeData(wakeData);
                awTime.setFallData(fallData);
                awTime.setFallTime(fallTime);
                awTime.setWakeTime(wakeTime);
                awTime.setWeek(week);

                list.add(awTime);
            }

            // 排序
            Collections.sort(list, new Comparator<SleepAWTime>() {
                @Override
                public int compare(SleepAWTime o1, SleepAWTime o2) {
                    // Only the weekday is compared and Collections.sort is stable, so records of
                    // the same day keep their input order: weeks 3, 1, 3 sort to 1, 3, 3 with the
                    // two 3s in their original order.
                    if(o1.getWeek() != o2.getWeek()){
                        return o1.getWeek()-o2.getWeek();
                    }else {
                        return 0;
                    }
                }
            });

            // 最大时间
            int maxTime=0;
            // Largest fall time, including the 1440 shift; stays 0 for an empty list.
            for(int i=0; i < list.size(); i++){
                if(maxTime < list.get(i).getFallTime())
                    maxTime = (int) list.get(i).getFallTime();
            }

            chartView.setData(list, maxTime);
            chartView.setOnClickListener(new SleepChart2View.PointClickListener() {
                @Override
                public void onPointClick(int index) {
                    // The listener reads the same sorted list given to setData, so index refers to
                    // the post-sort order.
                    wakeTimeView.setText(list.get(index).getWakeData());
                    fallTimeView.setText(list.get(index).getFallData());
                }
            });
        }catch (ParseException e){
            // Parse errors from collectDt pass through unchanged.
            throw e;
        }catch (Exception e){
            // Any other failure, such as a null bean, a null field or a time string with no space,
            // is wrapped as a ParseException with offset 0. The original exception is kept as its
            // cause, so callers deal with one checked type.
            ParseException pe = new ParseException(e.toString(), 0);
            pe.initCause(e);
            throw pe;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleep_gf_chart, container, false);
        fallTimeView = rootView.findViewById(R.id.fallTime);
        wakeTimeView = rootView.findViewById(R.id.wakeTime);
        chartView = rootView.findViewById(R.id.sleep_chart);

        return rootView;
    }
}
