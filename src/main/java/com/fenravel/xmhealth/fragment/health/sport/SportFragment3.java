/*
 * Shows a Monday-first weekday header and a calendar grid that flags each day on which the step
 * target was met, together with a count of those days. onCreateView attaches the header adapter
 * and creates reachList, so fillCalendar must run after it. fillCalendar rebuilds dayLabels for
 * the week or month containing nowDay and collects the two-digit day-of-month of every detail that
 * met its target. It then marks the labels that match and replaces the calendar adapter.
 */
package com.fenravel.xmhealth.fragment.health.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSportBean;
import com.fenravel.xmhealth.bean.health.ReachData;
import com.fenravel.xmhealth.page.health.sport.adapter.CalendarAdapter;
import com.fenravel.xmhealth.page.health.sport.adapter.WeekAdapter;
import app.util.DateUtils;
import com.fenravel.xmhealth.view.TabGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportFragment3 extends Fragment {
    public View rootView;
    public GridView weekGrid;
    public TabGridView calendarGrid;
    public List<String> dayLabels;
    public List<ReachData> reachList;
    public WeekAdapter weekAdapter;
    public CalendarAdapter calendarAdapter;
    /**
     * Monday-first header names; they line up with the month layout's Monday-first blank padding
     * below.
     */
    public List<String> weekNames=Arrays.asList("周一","周二","周三","周四","周五","周六","周日");
    public TextView reachDayText;

    public SportFragment3() {
    }

    public static SportFragment3 newInstance() {
        return new SportFragment3();
    }

    /**
     * nowDay must be in "yyyy-MM-dd HH:mm:ss" form, and ParseException propagates to the caller.
     * reachList is cleared first, so repeated calls replace the cells instead of adding to them.
     */
    public void fillCalendar(HealthSportBean healthSportBean, String nowDay, String type) throws ParseException {
        reachList.clear();
        SimpleDateFormat startFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat nowDayFormat=new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate=startFormat.parse(nowDay);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(nowDate);
        if(type.equals("WEEK")){
            // Week cells come from DateUtils for the week of nowDay.
            dayLabels=DateUtils.getWeekLabels(calendar);
        }else {
            //获取本月的天数
            int daySize=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7 for the first day of
            // nowDay's month.
            // That value minus one blank cells come before day 1; e.g. a Wednesday gives 3 and two
            // blanks.
            calendar.set(Calendar.DAY_OF_MONTH,1);
            int dayForWeek=calendar.get(Calendar.DAY_OF_WEEK);//1-7
            int dayLength=dayForWeek==1?7:dayForWeek-1;
            dayLabels=new ArrayList<>();
            for (int i=0;i<dayLength-1;i++){
                dayLabels.add("");
            }
            for (int i=1;i<=daySize;i++){
                dayLabels.add(i+"");
            }
        }

        List<HealthSportBean.Details> sportDetails=healthSportBean.getDetails();
        List<String> reachDayList;
        // A missing details list is treated as empty, so no days are marked and the count is 0.
        if (sportDetails==null){
            sportDetails = new ArrayList<>();
        }
        reachDayList=new ArrayList<>();
        for (int i=0;i<sportDetails.size();i++){
            HealthSportBean.Details details=sportDetails.get(i);
            // A day counts as reached when steps equal or exceed that record's target; a target of
            // 0 marks any day.
            if (details.getSteps()>=details.getTargetStep()){
                // The calendar is reused here after the labels are built, so moving it to each
                // detail's date no longer affects the grid.
                Date date=nowDayFormat.parse(details.getCollectDt());
                calendar.setTime(date);
                // Only the zero-padded day of month is kept, for example "05" for the 5th, so
                // month and year play no part in the match.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd");
                String reachDay=simpleDateFormat.format(calendar.getTime());
                reachDayList.add(reachDay);
            }
        }
        for (int i=0;i<dayLabels.size();i++){
            ReachData reachData=new ReachData();
            reachData.setData(dayLabels.get(i));
            String d=dayLabels.get(i);
            // A label "5" becomes "05" to match the reached-day format. Blank padding labels stay
            // empty and never match.
            if (d.length()==1){
                d="0"+d;
            }
            if (reachDayList.contains(d)){
                reachData.setReach(true);
            }else {
                reachData.setReach(false);
            }
            reachList.add(reachData);
        }
        // A new adapter is built on every call, with text size 14 and the dark text colour.
        calendarAdapter = new CalendarAdapter(getContext(), reachList, 14, getResources().getColor(R.color.color_002251));
        calendarGrid.setAdapter(calendarAdapter);
        // Counts matching detail records, so a date that appears twice in the details is counted
        // twice.
        reachDayText.setText(reachDayList.size()+"天");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sport3, container, false);
        weekGrid = rootView.findViewById(R.id.gridView);
        calendarGrid = rootView.findViewById(R.id.gridView2);
        Calendar calendar=Calendar.getInstance();
        reachList = new ArrayList<>();
        // Placeholder labels for the current week; fillCalendar replaces them.
        dayLabels = DateUtils.getWeekLabels(calendar);
        reachDayText=rootView.findViewById(R.id.reachDay);

        weekAdapter = new WeekAdapter(getContext(), weekNames, 12, getResources().getColor(R.color.color_C1C7D0));
        weekGrid.setAdapter(weekAdapter);
        return rootView;
    }
}
