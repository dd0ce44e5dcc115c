/*
 * Contract for a heart-rate line chart. It has the same shape as the bar-chart contract, but the
 * series passed to showChart are lists of plain Entry points for MPAndroidChart line data.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import app.stats.period.StatPeriod;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMHeartRateLineContract {

    interface HeartRateLineView extends MvpView<Presenter> {

        void showChartInfo(StatPeriod statPeriod);

        void showChart(StatPeriod statPeriod, List<List<Entry>> entryLists, List<String> legends, List<Integer> colors);
    }

    abstract class Presenter extends XMBasePresenterImpl<HeartRateLineView> {
        public Presenter(@NonNull HeartRateLineView view) {
            super(view);
        }


        /**
         * Both bounds are strings, so any parsing or format rule lives in the implementing
         * presenter.
         */
        public abstract void loadChart(String startTime, String endTime);

    }
}
