/*
 * Contract for a blood-pressure chart screen. The presenter loads data for a range given as two
 * time strings. The view receives a StatPeriod, either alone as chart info or with series data for
 * an MPAndroidChart chart.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import app.stats.period.StatPeriod;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMBloodPressureChartContract {

    interface BloodPressureChartView extends MvpView<Presenter> {

        void showChartInfo(StatPeriod statPeriod);

        /**
         * Each series is a List of Entry points inside entryLists, and the legend labels and color
         * ints come as two separate lists.
         */
        void showChart(StatPeriod statPeriod, List<List<Entry>> entryLists, List<String> legends, List<Integer> colors);
    }

    abstract class Presenter extends XMBasePresenterImpl<BloodPressureChartView> {
        public Presenter(@NonNull BloodPressureChartView view) {
            super(view);
        }


        public abstract void loadChart(String startTime, String endTime);

    }
}
