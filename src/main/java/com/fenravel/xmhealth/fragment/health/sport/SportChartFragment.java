/*
 * Fills a SportChartView with daily step counts for a week or a month that starts at startDay.
 * fillChart builds one date string per day, then looks each one up among the bean's details by
 * exact string match on collectDt. Each match becomes a point whose x is the 1-based day index and
 * whose y is that detail's steps; a day with no match gets y 0. Weeks use fixed weekday labels and
 * months use position numbers. chartView is only set in onCreateView, so fillChart must be called
 * after the view exists.
 */
package com.fenravel.xmhealth.fragment.health.sport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XYBean;
import com.fenravel.xmhealth.bean.health.HealthSportBean;
import com.fenravel.xmhealth.fragment.health.sleep.SleepChartFragment2;
import app.util.DateUtils;
import com.fenravel.xmhealth.view.health.sport.SportChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportChartFragment extends Fragment {
    public View rootView;
    public SportChartView chartView;
    /**
     * Positional x labels for the week chart, paired with the seven dates by index, Monday first.
     */
    public String[] bottomLabels =new String[]{"周一","周二","周三","周四","周五","周六","周日"};
    public List<XYBean> stepData;
    public SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    public List<String> dateLabels=new ArrayList<>();
    public List<XYBean> xyData;

    public SportChartFragment() {
    }

    /**
     * Returns a SleepChartFragment2, not an instance of this class.
     */
    public static SleepChartFragment2 newSleepChartFragment() {
        return new SleepChartFragment2();
    }

    /**
     * startDay and nowDay must be in "yyyy-MM-dd HH:mm:ss" form, and the details list must be
     * non-null. A type other than "WEEK" or "MONTH" does nothing. A parse failure only prints the
     * stack trace, and because stepData and dateLabels are reassigned after the parse, the
     * previous chart data stays in place.
     */
    public void fillChart(HealthSportBean healthSportBean, String startDay, String nowDay, String type){
        List<HealthSportBean.Details> sportDetails=healthSportBean.getDetails();
        if (type.equals("WEEK")){
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date sDate=format.parse(startDay);
                stepData = new ArrayList<>();
                dateLabels = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    // Each label is compared with collectDt by string equality, so DateUtils must
                    // produce the same format that the server uses for collectDt.
                    dateLabels.add(DateUtils.getDateAfterDays(sDate, i));
                }

                for (int i = 0; i < dateLabels.size(); i++) {
                    boolean flag = false;
                    // If several details share one date, each adds a point at the same x, so
                    // stepData can grow past seven entries.
                    for (int j = 0; j < sportDetails.size(); j++) {
                        if (dateLabels.get(i).equals(sportDetails.get(j).getCollectDt())) {
                            XYBean x = new XYBean();
                            x.setX(i + 1);
                            x.setY(sportDetails.get(j).getSteps());
                            stepData.add(x);
                            flag = true;
                        }
                    }
                    // Every day index gets at least one point, so the chart has no gaps.
                    if (!flag) {
                        XYBean x = new XYBean();
                        x.setX(i + 1);
                        x.setY(0);
                        stepData.add(x);
                    }
                }
                chartView.setData(bottomLabels, stepData);
                // Setting a copy of the current layout params makes the view request a new layout
                // after its data has changed.
                ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams(chartView.getLayoutParams());
                chartView.setLayoutParams(layoutParams);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if (type.equals("MONTH")){
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date sDate=format.parse(startDay);
                stepData = new ArrayList<>();
                dateLabels = new ArrayList<>();
                // Builds at most 31 labels and stops right after the day that matches nowDay's
                // first ten characters. If nowDay is 11 days after startDay, 12 labels are built;
                // if nowDay is never reached, all 31 are built. nowDay must be at least ten
                // characters long, or substring throws.
                for (int i = 0; i < 31; i++) {
                    dateLabels.add(DateUtils.getDateAfterDays(sDate, i));
                    String date=DateUtils.getDateAfterDays(sDate, i);
                    String n=nowDay.substring(0, 10);
                    if (date.equals(n)){
                        break;
                    }
                }
                String[] monthLabels=new String[dateLabels.size()];
                for (int i = 0; i < dateLabels.size(); i++) {
                    // Month labels are numbers counted from startDay ("1", "2", ...). They match
                    // calendar days only when startDay is the first of the month.
                    monthLabels[i]=(i+1)+"";
                    boolean flag = false;
                    for (int j = 0; j < sportDetails.size(); j++) {
                        if (dateLabels.get(i).equals(sportDetails.get(j).getCollectDt())) {
                            XYBean x = new XYBean();
                            x.setX(i + 1);
                            x.setY(sportDetails.get(j).getSteps());
                            stepData.add(x);
                            flag = true;
                        }
                    }
                    if (!flag) {
                        XYBean x = new XYBean();
                        x.setX(i + 1);
                        x.setY(0);
                        stepData.add(x);
                    }
                }
                chartView.setData(monthLabels, stepData);
                ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams(chartView.getLayoutParams());
                chartView.setLayoutParams(layoutParams);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sport_chart, container, false);
        chartView = rootView.findViewById(R.id.sport_chart2);

        return rootView;
    }
}
