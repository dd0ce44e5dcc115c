/*
 * Shows the light, fall-asleep and deep sleep durations from a day record as hours and minutes.
 * The three text views are found in onCreateView, so bindSleepTotal must run after it, and it
 * needs a non-null record.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSleepDayBean;

/**
 * 睡眠记录 睡眠时长统计
 */
public class SleepTotalFragment extends Fragment {

    public View rootView;
    public TextView fallTimeView;
    public TextView deepTimeView;
    public TextView lightTimeView;

    public static SleepTotalFragment newInstance() {
        return new SleepTotalFragment();
    }

    public void bindSleepTotal(HealthSleepDayBean result){
        int lightTime = result.getLightDuration();
        int fallTime = result.getFallDuration();
        int deepTime = result.getDeepDuration();

        // Durations are treated as seconds: 5,430 gives 1 hour and 90 − 60 = 30 minutes, with the
        // leftover 30 seconds dropped.
        long lightHours = lightTime / 60 / 60;
        long lightMinutes = (lightTime / 60) - lightHours * 60;
        long fallHours = fallTime / 60 / 60;
        long fallMinutes = (fallTime / 60) - fallHours * 60;
        long deepHours = deepTime / 60 / 60;
        long deepMinutes = (deepTime / 60) - deepHours * 60;

        lightTimeView.setText(lightHours + "小时" + lightMinutes + "分");
        fallTimeView.setText(fallHours + "小时" + fallMinutes + "分");
        deepTimeView.setText(deepHours + "小时" + deepMinutes + "分");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleep_total, container, false);

        lightTimeView = rootView.findViewById(R.id.lightTime);
        fallTimeView = rootView.findViewById(R.id.fallTime);
        deepTimeView = rootView.findViewById(R.id.deepTime);

        return rootView;
    }
}
