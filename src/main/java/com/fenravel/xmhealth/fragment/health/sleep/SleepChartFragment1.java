/*
 * Shows one day's sleep as a progress ring measured against a target, with hour and minute labels.
 * onCreateView finds the views and starts the ring at zero. onActivityCreated obtains a
 * fragment-scoped view model. setSleepData turns the bean's total and target durations, in
 * seconds, into a percentage capped at 100 and into hours-and-minutes text. A null bean resets the
 * ring and all labels to zero.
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
import com.fenravel.xmhealth.bean.health.HealthSleepDayBean;
import com.fenravel.xmhealth.view.health.sleep.SleepProgressView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SleepChartFragment1 extends Fragment {

    public SleepChartFragment1ViewModel viewModel;
    public SleepProgressView progressView;
    public TextView sleepHourText;
    public TextView sleepMinuteText;
    public TextView targetTimeText;

    public View rootView;

    public static SleepChartFragment1 newInstance() {
        return new SleepChartFragment1();
    }

    /**
     * Must run after onCreateView, because it writes to the ring and label fields.
     */
    public void setSleepData(HealthSleepDayBean healthSleepDayBean) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // A missing day resets the ring and every label to zero, so nothing from an earlier day
        // stays on screen.
        if(healthSleepDayBean==null){
            progressView.setProgress(0);
            sleepHourText.setText("0");
            sleepMinuteText.setText("0");
            targetTimeText.setText("目标睡眠 ："+"0小时 0分钟");
        }else{
            long sleepHour = 0;
            long sleepMinute = 0;
            long targetHour = 0;
            long targetMinute = 0;
            long sleepPercentage = 0;

            long targetTime = healthSleepDayBean.getTargetDuration();

            long totalTime = healthSleepDayBean.getTotalDuration();

            // Multiplying before dividing keeps the precision of integer math. For example, 25200
            // of 28800 s gives 2520000/28800 = 87. A target of 0 makes this long division throw
            // ArithmeticException.
            sleepPercentage = totalTime*100/targetTime;

            // The ring is capped at full. For example, 32400 of 28800 s computes 112, which is
            // shown as 100.
            if(sleepPercentage>100){
                progressView.setProgress(100);
            }else{
                progressView.setProgress(sleepPercentage);
            }

            // Same hours-and-remaining-minutes split used by the other sleep fragments; seconds
            // under a minute are dropped.
            sleepHour = totalTime/3600;
            sleepMinute = totalTime/60 - sleepHour*60;

            targetHour = targetTime/3600;
            targetMinute = targetTime/60 - targetHour*60;

            sleepHourText.setText(sleepHour+"");
            sleepMinuteText.setText(sleepMinute+"");
            targetTimeText.setText("目标睡眠 ："+targetHour+"小时 "+targetMinute+"分钟");

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SleepChartFragment1ViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView  = inflater.inflate(R.layout.sleep_chart_fragment1_fragment, container, false);

        progressView = rootView.findViewById(R.id.progress_sleep);
        // Starts empty until setSleepData supplies real values.
        progressView.setProgress(0);

        sleepHourText = rootView.findViewById(R.id.sleep_hour);
        sleepMinuteText = rootView.findViewById(R.id.sleep_minute);
        targetTimeText  = rootView.findViewById(R.id.targetTime);
        return rootView;
    }

}
