/*
 * Shows heart rate data as a bar chart for a date range picked in a date selector. initView makes
 * this fragment the selector's callback, prepares the bar chart and creates the presenter.
 * onRangeChanged stores both dates it receives and passes them to loadChart. The presenter replies
 * through showChartInfo, which sets the selector's period, and showChart, which fills the bars and
 * styles the x axis for that period. onResume repeats the last request from the stored fields, so
 * those fields must stay in step with onRangeChanged.
 */
package com.fenravel.xmhealth.fragment.heartrate;

import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMHeartRateChartContract;
import com.fenravel.xmhealth.mvp.presenter.XMHeartRateChartPresenter;
import com.fenravel.xmhealth.view.XMDateSelectView;

import app.chart.ChartUtils;
import app.stats.period.StatPeriod;

import java.util.List;

public class XMHeartRateChartFragment extends XMBaseFragment<XMHeartRateChartContract.Presenter> implements XMHeartRateChartContract.HeartRateChartView, XMDateSelectView.OnDateCallback {
    /**
     * A public key string that this class never reads.
     */
    public final static String HEART_RATE_TYPE_KEY = "heart_rate_type";
    @BindView(R.id.bar_chart)
    public BarChart mBarChart;
    @BindView(R.id.date_select)
    public XMDateSelectView mSelect;
    /**
     * Begin date of the latest range; month axes are built from it.
     */
    public String currentDate;
    /**
     * Holds the endDate argument of onRangeChanged, so that onResume can repeat the same loadChart
     * call.
     */
    public String measureType;


    @Override
    public void onRangeChanged(String beginDate, String endDate) {
        // Both values are stored before loading, so showChart and onResume see the range that was
        // requested last.
        this.currentDate = beginDate;
        this.measureType = endDate;
        getPresenter().loadChart(beginDate,endDate);
    }

    @Override
    public XMHeartRateChartContract.Presenter initView(View contentView) {
        mSelect.setOnDateCallback(this);
        ChartUtils.initBarChart(mBarChart);
        return new XMHeartRateChartPresenter(this);
    }

    @Override
    public void showChartInfo(StatPeriod timeTypeEnum) {
        mSelect.setTimeTypeEnum(timeTypeEnum);
        mSelect.getCurrent();
    }

    @Override
    public void showChart(StatPeriod mTimeTypeEnum, List<List<BarEntry>> values, List<String> unitList, List<Integer> colors) {
        // The data is set before the axes are styled. A period that none of the four branches
        // covers keeps its bars but leaves the axis formatting unchanged.
        ChartUtils.setBarChartData(getActivity(),mBarChart,values,colors,unitList);

        if (mTimeTypeEnum == StatPeriod.DAY) {
            ChartUtils.styleBarChartGridAxes(getActivity(),mBarChart, ChartUtils.createHourFormatter() );
            ChartUtils.applyXAxisRange(mBarChart.getXAxis(), mTimeTypeEnum);
        } else if (mTimeTypeEnum == StatPeriod.WEEK) {
            ChartUtils.styleBarChartGridAxes(getActivity(),mBarChart, ChartUtils.createWeekdayFormatter() );
            ChartUtils.applyXAxisRange(mBarChart.getXAxis(), mTimeTypeEnum);
        } else if (mTimeTypeEnum == StatPeriod.MONTH) {
            // For MONTH, the labels and the axis bounds come from currentDate, the begin date that
            // was stored last.
            ChartUtils.styleBarChartGridAxes(getActivity(),mBarChart, ChartUtils.createDayOfMonthFormatter(this.currentDate) );
            ChartUtils.applyXAxisRangeForMonth(mBarChart.getXAxis(), mTimeTypeEnum, this.currentDate);
        } else if (mTimeTypeEnum == StatPeriod.YEAR) {
            ChartUtils.styleBarChartGridAxes(getActivity(),mBarChart, ChartUtils.createMonthFormatter() );
            ChartUtils.applyXAxisRange(mBarChart.getXAxis(), mTimeTypeEnum);
        }
    }

    /**
     * Reloads on every resume using the stored pair. Before any range has arrived, both values are
     * still null when they are passed.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadChart(currentDate, measureType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heart_rate_chart;
    }
}
