/*
 * Shows one day's step count and how far it reaches toward the step target, using two text views
 * and a SportProgressView. onCreateView inflates the layout and looks up the views, so bindData
 * can only run after it. bindData falls back to the user's stored target when the bean's target is
 * zero. The text caps the percentage at 100, while the progress view gets the raw value.
 */
package com.fenravel.xmhealth.fragment.health.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSportDayBean;
import app.chart.UserStore;
import com.fenravel.xmhealth.bean.XMUserBean;
import com.fenravel.xmhealth.view.health.sport.SportProgressView;

public class SportChart2Fragment extends Fragment {
    public View rootView;
    public SportProgressView progressView;
    public TextView stepsText,percentText;

    public SportChart2Fragment(){}

    /**
     * A null bean resets the percentage and the progress to zero but leaves stepsText showing its
     * previous value.
     */
    public void bindData(HealthSportDayBean healthSportDayBean){
        if (healthSportDayBean==null){
            percentText.setText("0%");
            progressView.setProgColor(R.color.color_47D187);
            progressView.setProgress(0);
        }else{
            float target=healthSportDayBean.getTargetStep();
            // A zero target falls back to the cached user's target step, which is parsed from its
            // string form. If that is also zero, the float division below gives infinity or NaN
            // instead of throwing.
            if (target==0){
                XMUserBean userCache=UserStore.loadUser(getContext());
                String step= userCache.getTargetStep().toString();
                target=Integer.parseInt(step);
            }
            float steps=healthSportDayBean.getSteps();
            stepsText.setText(""+(int)steps);
            // Example: 6500 steps against a target of 8000 gives 81.25, so the text reads "81%"
            // and the view gets 81.25. 12000 steps gives 150, so the text reads "100%" but
            // setProgress still gets 150.
            float per= (float) (steps/target*100);
            int result= (int)per;
            if (result>100){
                result=100;
            }
            percentText.setText(result+"%");
            progressView.setProgColor(R.color.color_47D187);
            progressView.setProgress(per);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sport_chart2, container, false);
        stepsText=rootView.findViewById(R.id.targetSteps);
        percentText=rootView.findViewById(R.id.targer_per);
        progressView = rootView.findViewById(R.id.progress_sport);
        return rootView;
    }
}
