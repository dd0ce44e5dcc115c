/*
 * Shows blood pressure readings as a multi-line chart for a date range picked in a date selector.
 * initView makes this fragment the selector's date callback, prepares the line chart and builds
 * the presenter with this fragment as its view. When the selector reports a range, onRangeChanged
 * stores the begin date and asks the presenter to load that range. The presenter answers through
 * two methods: showChartInfo sets the selector's period, and showChart fills the chart and then
 * styles its x axis for that period. The stored begin date is state that both paths share, because
 * month charts read it to label and bound the axis.
 */
package com.fenravel.xmhealth.fragment.bloodpressure;

import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMBloodPressureChartContract;
import com.fenravel.xmhealth.mvp.presenter.XMBloodPressureChartPresenter;
import com.fenravel.xmhealth.view.XMDateSelectView;

import app.chart.ChartUtils;
import app.stats.period.StatPeriod;

import java.util.List;

public class XMBloodPressureChartFragment extends XMBaseFragment<XMBloodPressureChartContract.Presenter> implements XMBloodPressureChartContract.BloodPressureChartView, XMDateSelectView.OnDateCallback {
    /**
     * A public key string that this class never reads.
     */
    public final static String BLOOD_PRESSURE_TYPE_KEY = "blood_pressure_type";
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.date_select)
    public XMDateSelectView mSelect;
    /**
     * Begin date of the latest range given to onRangeChanged; it stays null until the first
     * callback.
     */
    public String currentDate;

    /**
     * The begin date is stored before the load starts, so it is already in place when showChart
     * later builds a month axis.
     */
    @Override
    public void onRangeChanged(String beginDate, String endDate) {
        this.currentDate = beginDate;
        getPresenter().loadChart(beginDate,endDate);
    }

    @Override
    public XMBloodPressureChartContract.Presenter initView(View contentView) {
        mSelect.setOnDateCallback(this);
        ChartUtils.initLineChart(mLineChart);
        // The presenter gets this fragment as its view, so its results come back through
        // showChartInfo and showChart.
        return new XMBloodPressureChartPresenter(this);
    }

    @Override
    public void showChartInfo(StatPeriod timeTypeEnum) {
        // The period is set on the selector before getCurrent, so the selector works from the new
        // period.
        mSelect.setTimeTypeEnum(timeTypeEnum);
        mSelect.getCurrent();
    }

    @Override
    public void showChart(StatPeriod timeTypeEnum, List<List<Entry>> values, List<String> unitList, List<Integer> colors) {
        // The data is set first, so each branch below restyles the chart that was just filled. A
        // period other than the four handled keeps the data but leaves the axes unchanged.
        ChartUtils.setLineChartMultiData(getActivity(),mLineChart,values,colors,unitList);
        if (timeTypeEnum == StatPeriod.DAY) {
            ChartUtils.styleLineChartAxes(getActivity(),mLineChart, ChartUtils.createHourFormatter() );
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeTypeEnum);
        } else if (timeTypeEnum == StatPeriod.WEEK) {
            ChartUtils.styleLineChartAxes(getActivity(),mLineChart, ChartUtils.createWeekdayFormatter() );
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeTypeEnum);
        } else if (timeTypeEnum == StatPeriod.MONTH) {
            // For MONTH, both the labels and the axis range are built from currentDate rather than
            // from the period alone, since a month's axis depends on which date it starts from.
            ChartUtils.styleLineChartAxes(
                    getActivity(),
                    mLineChart,
                    ChartUtils.createDayOfMonthFormatter(this.currentDate)
            );
            ChartUtils.applyXAxisRangeForMonth(mLineChart.getXAxis(), timeTypeEnum, this.currentDate);
        } else if (timeTypeEnum == StatPeriod.YEAR) {
            ChartUtils.styleLineChartAxes(getActivity(),mLineChart, ChartUtils.createMonthFormatter() );
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeTypeEnum);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blood_pressure_chart;
    }
}
