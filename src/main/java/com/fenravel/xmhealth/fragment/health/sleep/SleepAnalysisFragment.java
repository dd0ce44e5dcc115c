/*
 * Fills a weekly or monthly sleep summary card. onCreateView looks up the seven labels. bindData
 * then picks the titles from the period type. It converts the bean's total, fall, light and deep
 * durations from seconds into hour and minute text. A null bean shows zeros everywhere, so callers
 * can pass it when there is no data. bindData must run after onCreateView, because it writes to
 * the label fields.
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

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSleepWeekBean;

public class SleepAnalysisFragment extends Fragment {

    public View rootView;

    public TextView fallTimeText;
    public TextView lightTimeText;
    public TextView deepTimeText;
    public TextView titleText;
    public TextView hourText;
    public TextView minuteText;
    public TextView totalTitleText;

    public static SleepAnalysisFragment newInstance() {
        return new SleepAnalysisFragment();
    }

    /**
     * Only the exact string "WEEK" selects the weekly titles; any other value, including "week",
     * selects the monthly ones. A null sleepType throws NullPointerException before any label is
     * set.
     */
    public void bindData(HealthSleepWeekBean healthSleepWeekBean, String sleepType){
        if(sleepType.equals("WEEK")){
            titleText.setText("每周睡眠分析");
            totalTitleText.setText("每周睡眠时间");
        }else{
            titleText.setText("每月睡眠分析");
            totalTitleText.setText("每月睡眠时间");
        }
        // With no bean, every label is reset to zero rather than left showing a previous binding.
        if(healthSleepWeekBean==null){
            hourText.setText("0");
            minuteText.setText("0");

            fallTimeText.setText("0小时0分钟");
            lightTimeText.setText("0小时0分钟");
            deepTimeText.setText("0小时0分钟");
        }else{


            // The durations are seconds, read as int and widened to long for the split below.
            int totalDuration = healthSleepWeekBean.getTotalDuration();
            int fallDuration = healthSleepWeekBean.getFallDuration();
            int lightDuration = healthSleepWeekBean.getLightDuration();
            int deepDuration = healthSleepWeekBean.getDeepDuration();

            // Whole hours come from integer division, and minutes are what remains after removing
            // those hours. For example, 27000 s gives 7 h and 27000/60 - 7*60 = 450 - 420 = 30
            // min. Leftover seconds are dropped.
            long totalHour = totalDuration / 3600;
            long totalMinute = totalDuration / 60 - totalHour * 60;

            long fallHour = fallDuration / 3600;
            long fallMinute = fallDuration / 60 - fallHour * 60;

            long lightHour = lightDuration / 3600;
            long lightMinute = lightDuration / 60 - lightHour * 60;

            long deepHour = deepDuration / 3600;
            long deepMinute = deepDuration / 60 - deepHour * 60;

            // The total is split into two labels, while each phase below gets a single combined
            // hours-and-minutes string.
            hourText.setText(totalHour+"");
            minuteText.setText(totalMinute+"");

            fallTimeText.setText(fallHour+"小时"+fallMinute+"分钟");
            lightTimeText.setText(lightHour+"小时"+lightMinute+"分钟");
            deepTimeText.setText(deepHour+"小时"+deepMinute+"分钟");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleep_analysis, container, false);
        fallTimeText = rootView.findViewById(R.id.fallTime);
        lightTimeText = rootView.findViewById(R.id.lightTime);
        deepTimeText = rootView.findViewById(R.id.deepTime);
        titleText = rootView.findViewById(R.id.title);
        hourText = rootView.findViewById(R.id.hour);
        minuteText = rootView.findViewById(R.id.minute);
        totalTitleText = rootView.findViewById(R.id.textView);

        return rootView;
    }

}
