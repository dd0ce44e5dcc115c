/*
 * Shows heart rate data as a multi-line chart for a date range from a date selector. initView
 * registers the fragment as the selector's callback, prepares the line chart and creates the
 * presenter. onRangeChanged records both dates and asks the presenter to load them, and onResume
 * repeats that request. The presenter replies through showChartInfo, which sets the selector's
 * period, and showChart, which fills the lines and formats the x axis for the period. Month charts
 * read the stored begin date, so that field must be current before a month result is shown.
 */
package com.fenravel.xmhealth.fragment.heartrate;

import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMHeartRateLineContract;
import com.fenravel.xmhealth.mvp.presenter.XMHeartRateLinePresenter;
import com.fenravel.xmhealth.view.XMDateSelectView;

import app.chart.ChartUtils;
import app.stats.period.StatPeriod;

import java.util.List;

public class XMHeartRateLineFragment extends XMBaseFragment<XMHeartRateLineContract.Presenter> implements XMHeartRateLineContract.HeartRateLineView, XMDateSelectView.OnDateCallback {
    /**
     * A public key string that this class never reads.
     */
    public final static String TYPE_KEY = "blood_pressure_type";
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.date_select)
    public XMDateSelectView mSelect;
    /**
     * Begin date of the latest range; the month formatter and range are built from it.
     */
    public String  currentDate;
    /**
     * Holds the endDate argument of onRangeChanged, so that onResume can repeat the same request.
     */
    public String measureType;


    @Override
    public void onRangeChanged(String beginDate, String endDate) {
        // Both dates are stored before the load, so later callbacks use the range that was asked
        // for last.
        this.currentDate = beginDate;
        this.measureType = endDate;
        getPresenter().loadChart(beginDate,endDate);
    }

    @Override
    public XMHeartRateLineContract.Presenter initView(View contentView) {
        mSelect.setOnDateCallback(this);
        ChartUtils.initLineChart(mLineChart);
        return new XMHeartRateLinePresenter(this);
    }

    @Override
    public void showChartInfo(StatPeriod timeTypeEnum) {
        mSelect.setTimeTypeEnum(timeTypeEnum);
        mSelect.getCurrent();
    }

    @Override
    public void showChart(StatPeriod timeTypeEnum, List<List<Entry>> values, List<String> unitList, List<Integer> colors) {
        // The lines are set first, and then one branch restyles the axes. Any other period leaves
        // the axis formatting as it was.
        ChartUtils.setLineChartMultiData(getActivity(),mLineChart,values,colors,unitList);
        if (timeTypeEnum == StatPeriod.DAY) {
            ChartUtils.styleLineChartAxes(getActivity(),mLineChart, ChartUtils.createHourFormatter() );
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeTypeEnum);
        } else if (timeTypeEnum == StatPeriod.WEEK) {
            ChartUtils.styleLineChartAxes(getActivity(),mLineChart, ChartUtils.createWeekdayFormatter() );
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeTypeEnum);
        } else if (timeTypeEnum == StatPeriod.MONTH) {
            // For MONTH, the labels and the range depend on currentDate rather than on the period
            // alone.
            ChartUtils.styleLineChartAxes(getActivity(), mLineChart, ChartUtils.createDayOfMonthFormatter(currentDate) );
            ChartUtils.applyXAxisRangeForMonth(mLineChart.getXAxis(), timeTypeEnum, currentDate);
        } else if (timeTypeEnum == StatPeriod.YEAR) {
            ChartUtils.styleLineChartAxes(getActivity(),mLineChart, ChartUtils.createMonthFormatter() );
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeTypeEnum);
        }
    }

    /**
     * Every resume reloads from the stored pair; both are null until onRangeChanged has run once.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadChart(currentDate,measureType);
    }

    @Override
    public int getLayoutId() {
        // Inflates the blood pressure chart layout, which must therefore contain the line_chart
        // and date_select views bound to this fragment.
        return R.layout.fragment_blood_pressure_chart;
    }
}
