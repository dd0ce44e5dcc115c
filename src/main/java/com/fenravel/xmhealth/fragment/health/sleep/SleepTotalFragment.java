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

    /**
     * The durations are in seconds, so 5400 shows as 1小时30分. There is no null branch here, so
     * result must be non-null, and the labels exist only after onCreateView.
     */
    public void bindSleepTotal(HealthSleepDayBean result){
        int lightTime = result.getLightDuration();
        int sleepTime = result.getFallDuration();
        int deepTime = result.getDeepDuration();

        long hour1 = lightTime / 60 / 60;
        long min1 = (lightTime / 60) - hour1 * 60;
        long hour2 = sleepTime / 60 / 60;
        long min2 = (sleepTime / 60) - hour2 * 60;
        long hour3 = deepTime / 60 / 60;
        long min3 = (deepTime / 60) - hour3 * 60;

        lightTimeView.setText(hour1 + "小时" + min1 + "分");
        fallTimeView.setText(hour2 + "小时" + min2 + "分");
        deepTimeView.setText(hour3 + "小时" + min3 + "分");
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
