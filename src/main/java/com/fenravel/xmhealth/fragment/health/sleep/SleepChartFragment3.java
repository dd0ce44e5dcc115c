/*
 * Lays out a month of sleep quality as a calendar grid. bindMonthData builds one cell label per
 * day of the selected date's month, after some leading blank cells. It looks up each day's quality
 * in the bean's details by day of month and gives the cells to a new CalendarAdapter on the grid.
 * onCreateView finds the grid and reattaches whatever adapter the field already holds.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSleepWeekBean;
import com.fenravel.xmhealth.bean.health.SleepMonthData;

import com.fenravel.xmhealth.page.health.sport.adapter.CalendarAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepChartFragment3 extends Fragment {

    public SleepChartFragment3ViewModel viewModel;
    public View rootView;
    public Calendar calendar = Calendar.getInstance();
    public CalendarAdapter calendarAdapter;
    public List<String> xData;
    public GridView dataGrid;
    public SimpleAdapter adapter;
    public List<SleepMonthData> monthDataList;

    public static SleepChartFragment3 newInstance() {
        return new SleepChartFragment3();
    }

    /**
     * selectedDate must follow "yyyy-MM-dd HH:mm:ss", and each collectDt must follow "yyyy-MM-dd";
     * otherwise ParseException propagates. A null bean throws immediately.
     */
    public void bindMonthData(HealthSleepWeekBean healthSleepWeekBean, String selectedDate) throws ParseException {
        List<HealthSleepWeekBean.Details> details = healthSleepWeekBean.getDetails();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(selectedDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int calendarDate = 0;
        // calendarDate converts the selected date's weekday to Monday=1 through Sunday=7. That
        // many cells minus one are left blank before day 1. The padding comes from the selected
        // date itself, so day 1 sits under its own weekday when selectedDate is the first of the
        // month.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) ;
        if(dayOfWeek == 1){
            calendarDate = 7;
        }else if(dayOfWeek==8){
            calendarDate = 1;
        }else{
            calendarDate = dayOfWeek-1;
        }

        xData = new ArrayList<>();
        for(int i=0;i<calendarDate-1;i++){
            xData.add("");
        }

        // Day labels are unpadded, from "1" to the month's length (28 to 31).
        for(int i=1;i<=maxDate;i++){
            xData.add(i+"");
        }
        // Null details are treated as an empty list, so every cell gets quality 0.
        if(details==null){
            details = new ArrayList<>();
        }
        List<SleepMonthData> detailDatas = new ArrayList<>();
        List<SleepMonthData> monthDatas = new ArrayList<>();
        for(int i=0;i<details.size();i++){
            HealthSleepWeekBean.Details detail = details.get(i);
            // Reuses the local calendar only after maxDate and dayOfWeek have been read, so those
            // values are unaffected. Only the two-digit day is kept, so a detail from another
            // month would match the same day number.
            calendar.setTime(simpleDateFormat.parse(detail.collectDt));
            String day = new SimpleDateFormat("dd").format(calendar.getTime());
            SleepMonthData sleepMonthData = new SleepMonthData();
            sleepMonthData.setData(day);
            sleepMonthData.setSleepQty(detail.sleepQuality);
            detailDatas.add(sleepMonthData);
        }

        // Each cell label is padded to two digits only for the comparison, while the cell keeps
        // the unpadded text because setData ran earlier. For example, "5" becomes "05" to match a
        // collectDt on the fifth. Blank cells stay "" and get 0.
        for(int i=0;i<xData.size();i++){
            SleepMonthData sleepMonthData = new SleepMonthData();
            String data = xData.get(i);
            sleepMonthData.setData(data);
            if(data.length()==1){
                data = "0"+data;
            }
            int sleepQuality = 0;
            for(int j=0;j<detailDatas.size();j++){
                // If several details fall on the same day, the last one in the list wins.
                if(data.equals(detailDatas.get(j).getData())){
                    sleepQuality = detailDatas.get(j).getSleepQty();
                }
            }
            sleepMonthData.setSleepQty(sleepQuality);
            monthDatas.add(sleepMonthData);
        }

        // A new adapter replaces the previous one on each bind and is also kept in the field.
        calendarAdapter = new CalendarAdapter(getContext(), monthDatas, 14,getResources().getColor(R.color.color_002251));
        dataGrid.setAdapter(calendarAdapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SleepChartFragment3ViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView  = inflater.inflate(R.layout.sleep_chart_fragment3_fragment, container, false);
        dataGrid = rootView.findViewById(R.id.dataGrid);
        // On the first creation the field is still null. When the view is recreated, the adapter
        // from the last bind is reattached, so the grid keeps its data.
        dataGrid.setAdapter(calendarAdapter);

        return rootView;
    }

}
