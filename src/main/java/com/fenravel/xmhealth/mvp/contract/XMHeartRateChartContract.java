/*
 * Contract for a heart-rate bar chart. The presenter loads data for a range given as two time
 * strings, and the view receives a StatPeriod as info or with series.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import app.stats.period.StatPeriod;
import com.github.mikephil.charting.data.BarEntry;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMHeartRateChartContract {

    interface HeartRateChartView extends MvpView<Presenter> {

        void showChartInfo(StatPeriod statPeriod);

        /**
         * The series are lists of BarEntry, unlike the line-chart contracts, which use plain
         * Entry, and the legends and colors come as separate lists.
         */
        void showChart(StatPeriod statPeriod, List<List<BarEntry>> entryLists, List<String> legends, List<Integer> colors);
    }

    abstract class Presenter extends XMBasePresenterImpl<HeartRateChartView> {
        public Presenter(@NonNull HeartRateChartView view) {
            super(view);
        }


        public abstract void loadChart(String startTime, String endTime);

    }
}
