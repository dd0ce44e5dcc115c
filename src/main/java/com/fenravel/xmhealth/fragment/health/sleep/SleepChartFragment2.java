/*
 * Draws a week of sleep quality as seven columns labelled Monday to Sunday. onCreateView shows
 * placeholder values and builds the xData labels. bindWeekData finds the Monday of the selected
 * date's week and builds that week's seven date strings. It matches each date to the bean's
 * details by collectDt, maps quality 1..4 to heights 80..20, and uses 0 for unmatched days. It
 * relies on xData from onCreateView.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSleepWeekBean;
import com.fenravel.xmhealth.view.health.sleep.SleepChartView;

import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepChartFragment2 extends Fragment {

    public SleepChartFragment2ViewModel viewModel;
    public View rootView;
    public SleepChartView sleepChartView;
    public List<String> xData;

    public static SleepChartFragment2 newInstance() {
        return new SleepChartFragment2();
    }

    /**
     * selectedDate must follow "yyyy-MM-dd HH:mm:ss", or parse throws ParseException. A null bean
     * throws before parsing starts.
     */
    public void bindWeekData(HealthSleepWeekBean healthSleepWeekBean, String selectedDate) throws ParseException {

        List<HealthSleepWeekBean.Details> details = healthSleepWeekBean.getDetails();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(selectedDate);
        List<String> days = new ArrayList<>();
        List<Long> data = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (d+5)%7 counts days since Monday.
        // Monday 2 gives 0, Wednesday 4 gives 2 and Sunday 1 gives 6, so a Sunday closes the week
        // that began six days earlier.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Date monday = calendar.getTime();
        for(int i=0;i<7;i++){
            // These strings are compared as text with each detail's collectDt, so both must use
            // the same date format.
            String collectDt = DateUtils.getDateAfterDays(monday,i);
            days.add(collectDt);
        }
        // With no details, the chart still gets seven zero values, one per weekday label.
        if(details==null){
            for(int i=0;i<days.size();i++){
                data.add(0L);
            }
        }else{
            for(int i=0;i<days.size();i++){
                boolean isAdd = false;
                // Every detail is scanned. Two details with the same date would both append a
                // value, which lengthens the list and shifts the later days.
                for(int j=0;j<details.size();j++){
                    if(days.get(i).equals(details.get(j).collectDt)){
                        // A higher quality number gives a shorter column, from 1 drawn at 80 down
                        // to 4 at 20.
                        switch (details.get(j).sleepQuality){
                            case 1:
                                data.add(80L);
                                break;
                            case 2:
                                data.add(60L);
                                break;
                            case 3:
                                data.add(40L);
                                break;
                            case 4:
                                data.add(20L);
                                break;
                        }
                        // a matching day counts as added even for an unknown quality
                        isAdd = true;
                    }
                }
                if(!isAdd){
                    data.add(0L);
                }

            }

        }
        // Values are passed alongside the Monday-first xData labels built in onCreateView, in the
        // same order as the days list.
        sleepChartView.setData(data,xData);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SleepChartFragment2ViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView  = inflater.inflate(R.layout.sleep_chart_fragment2_fragment, container, false);
        sleepChartView = rootView.findViewById(R.id.sleep_chart2);


        // Placeholder heights shown until the first bindWeekData call.
        List<Long> data = new ArrayList<>();
        data.add(0L);
        data.add(80L);
        data.add(60L);
        data.add(40L);
        data.add(80L);
        data.add(60L);
        data.add(40L);

        // Kept in a field so that bindWeekData can reuse the same Monday-to-Sunday labels.
        xData = new ArrayList<>();
        xData.add("周一");
        xData.add("周二");
        xData.add("周三");
        xData.add("周四");
        xData.add("周五");
        xData.add("周六");
        xData.add("周日");

        sleepChartView.setData(data,xData);
        return rootView;
    }

}
