/*
 * Shows a seven-day sleep chart whose points can be tapped to show that day's sleep phases.
 * bindDetails builds one SleepTime per day, starting at the selected date itself, and fills it
 * from the detail with the same collectDt or with zero phase times. It then registers a point
 * listener and passes the list to the chart. On a tap, the listener reads the entry at the tapped
 * index and writes its four durations as hours and minutes, plus its date, into the labels. Both
 * public methods write to views set in onCreateView.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSleepWeekBean;
import com.fenravel.xmhealth.bean.health.SleepTime;
import com.fenravel.xmhealth.view.health.sleep.SleepChart2View;

import app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SleepDetailsFragment extends Fragment {

    public SleepDetailsViewModel viewModel;
    public SleepChart2View sleepChartView;
    public TextView fallTimeText,lightTimeText,deepTimeText,sleepTimeText,dateText;
    public TextView titleText;
    public View rootView;

    public static SleepDetailsFragment newInstance() {
        return new SleepDetailsFragment();
    }

    /**
     * selectedDate must follow "yyyy-MM-dd HH:mm:ss". Unlike the weekly chart fragment, this
     * method has no null check, so null details throw at the first size() call.
     */
    public void bindDetails(HealthSleepWeekBean healthSleepWeekBean,String selectedDate) throws ParseException {
        List<HealthSleepWeekBean.Details> details = healthSleepWeekBean.getDetails();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(selectedDate);
        List<String> days = new ArrayList<>();
        List<SleepTime> sleepTimes = new ArrayList<>();
        // The seven days run forward from the selected date rather than from a week start. For
        // example, a Wednesday gives Wednesday through the following Tuesday.
        for(int i=0;i<7;i++){
            String collectDt = DateUtils.getDateAfterDays(date,i);
            days.add(collectDt);
        }
        for(int i=0;i<days.size();i++){
            boolean isAdd = false;
            // Each matching detail appends its own entry, so a repeated date produces more than
            // seven entries and shifts the later indexes.
            for(int j=0;j<details.size();j++){
                if(days.get(i).equals(details.get(j).collectDt)){
                    SleepTime sleepTime = new SleepTime();
                    sleepTime.setFallTime(details.get(j).fallDuration);
                    sleepTime.setDeepTime(details.get(j).deepDuration);
                    sleepTime.setLightTime(details.get(j).lightDuration);
                    sleepTime.setTotalTime(details.get(j).totalDuration);
                    sleepTime.setCollectTime(days.get(i));
                    sleepTimes.add(sleepTime);
                    isAdd = true;
                }
            }
            // Days without data still get an entry, so the index of each day stays in step with
            // the days list. The total time is left at whatever SleepTime holds by default.
            if(!isAdd){
                SleepTime sleepTime = new SleepTime();
                sleepTime.setFallTime(0);
                sleepTime.setDeepTime(0);
                sleepTime.setLightTime(0);
                sleepTime.setCollectTime(days.get(i));
                sleepTimes.add(sleepTime);
            }
        }
        // A new listener is set on each bind and holds that bind's sleepTimes list. Taps therefore
        // always read the latest data. The tapped index must fall within that list.
        sleepChartView.setOnClickListener(new SleepChart2View.PointClickListener() {
            @Override
            public void onPointClick(int index) {
                SleepTime sleepTime = sleepTimes.get(index);

                float fallTime = sleepTime.getFallTime();

                // The durations are floats in seconds, and the casts truncate. For example, 5400 s
                // gives 1 h and 5400/60 - 60 = 30 min.
                long fallHour = (long) (fallTime/3600);
                long fallMinute = (long) (fallTime/60 - fallHour*60);

                fallTimeText.setText(fallHour+"小时"+fallMinute+"分钟");

                float lightTime = sleepTime.getLightTime();

                long lightHour = (long) (lightTime/3600);
                long lightMinute = (long) (lightTime/60 - lightHour*60);

                lightTimeText.setText(lightHour+"小时"+lightMinute+"分钟");

                float deepTime = sleepTime.getDeepTime();

                long deepHour = (long) (deepTime/3600);
                long deepMinute = (long) (deepTime/60 - deepHour*60);

                deepTimeText.setText(deepHour+"小时"+deepMinute+"分钟");

                // The total uses the same split, but it is shown in one combined label rather than
                // in separate hour and minute labels.
                float totalTime = sleepTime.getTotalTime();

                long totalHour = (long) (totalTime/3600);
                long totalMinute = (long) (totalTime/60 - totalHour*60);

                sleepTimeText.setText(totalHour+"小时"+totalMinute+"分钟");

                dateText.setText(sleepTime.getCollectTime());
            }
        });
        // The listener is registered before setData, so it is already in place when the chart
        // receives its points.
        sleepChartView.setData(sleepTimes);


    }

    /**
     * The caller supplies the whole title string. This needs onCreateView to have run, because
     * titleText is set only there.
     */
    public void setTitleText(String modeText){
        titleText.setText(modeText);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SleepDetailsViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView  = inflater.inflate(R.layout.sleep_details_fragment, container, false);
        titleText = rootView.findViewById(R.id.title);
        sleepChartView = rootView.findViewById(R.id.sleep_chart);
        fallTimeText = rootView.findViewById(R.id.fallTime);
        lightTimeText = rootView.findViewById(R.id.lightTime);
        deepTimeText = rootView.findViewById(R.id.deepTime);
        sleepTimeText = rootView.findViewById(R.id.sleepTime);
        // This label shows the collect date of the tapped day.
        dateText = rootView.findViewById(R.id.textView40);

        return rootView;
    }

}
