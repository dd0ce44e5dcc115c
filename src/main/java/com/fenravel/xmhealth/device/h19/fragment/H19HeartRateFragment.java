/*
 * Shows one day of heart-rate readings for a device and lets the user start a new measurement on
 * the watch. onViewCreated reads the device from the fragment arguments, wires the listeners and
 * sets up the chart, then puts the date selector into day mode. onRangeChanged and onRefresh both
 * go through requestData, which fetches the day's summary and readings. On success it stores them
 * in heartRateData and renders them with showData and drawChart; on an empty body it runs
 * clearData. onStartTest asks the server to start a measurement, and onTestFinished reloads the
 * day so the new reading appears.
 */
package com.fenravel.xmhealth.device.h19.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.h19.H19HeartRateBean;
import com.fenravel.xmhealth.device.h19.view.H19TestView;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import health.app.core.device.watch.fragment.HeartRateLoadFailedHandler;
import health.app.core.device.watch.fragment.HeartRateTestErrorHandler;
import app.api.ApiException;
import app.util.DateUtils;
import app.util.ListUtils;
import app.api.ToastUtils;
import app.ui.dialog.LoadingDialog;
import com.rxjava.rxlife.RxLife;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class H19HeartRateFragment extends XMBaseFragment implements H19TestView.TestListener, XMDateSelectView.OnDateCallback,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    @BindView(R.id.line_chart)
    public LineChart lineChart;
    @BindView(R.id.test_view)
    public H19TestView testView;
    @BindView(R.id.hr_high)
    public TextView hrHigh;
    @BindView(R.id.hr_average)
    public TextView hrAverage;
    @BindView(R.id.hr_low)
    public TextView hrLow;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;
    /**
     * Day sent as the "day" query parameter. It is the text before the first space of the
     * selector's range start, and requestData reads it, so it must be set before any request is
     * made.
     */
    public String date;

    public XMDeviceBean device;
    /**
     * Last non-null response. showData and drawChart dereference it without a null check, so they
     * only run after requestData has stored a body here.
     */
    public H19HeartRateBean heartRateData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_h19_heart_rate;
    }

    @SuppressLint("SetTextI18n")
    private void showData() {
        // Appending "" turns each summary value into text exactly as the bean returns it, with no
        // rounding or unit.
        hrAverage.setText(heartRateData.getAvg() + "");
        hrHigh.setText(heartRateData.getMax() + "");
        hrLow.setText(heartRateData.getMin() + "");
        // With no latest reading the test view gets an empty string rather than a stale value.
        testView.setValueText(heartRateData.getLast() != null ? heartRateData.getLast().getHeartRate() + "" : "");
        drawChart();
    }

    /**
     * Blanks the three summary fields, resets the test view and empties the chart. Used when the
     * day has no data and when loading fails, so nothing from an earlier day stays on screen.
     */
    private void clearData() {
        hrAverage.setText(null);
        hrHigh.setText(null);
        hrLow.setText(null);
        testView.reset();
        lineChart.clear();
    }

    /**
     * The loading dialog is shown before the request. It is dismissed, and the pull-to-refresh
     * spinner stopped, in the success branch here or in onLoadFailed. RxLife.toMain delivers the
     * result on the main thread and ties the subscription to this fragment's lifecycle.
     */
    private void requestData() {
        LoadingDialog.getInstance(getActivity()).show();
        RxHttp.get("/fenravel/app/collect/day/heartRate").add("day", date).add("deviceId", device.getId()).asResponse(H19HeartRateBean.class).to(RxLife.toMain(this))
                .subscribe(data -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    refresh.setRefreshing(false);
                    // A null body counts as "no data for this day" and clears the screen instead
                    // of keeping the previous day's values.
                    if (data != null) {
                        this.heartRateData = data;
                        showData();
                    } else {
                        clearData();
                    }
                }, new HeartRateLoadFailedHandler(this));
    }

    /**
     * Builds one line series whose x values are list positions (0, 1, 2…), not times. A parallel
     * label list gives each position its hh:mm text. For example, a collectTime of "<day>
     * 08:30:15" splits on the space to "08:30:15", then on ":" to give the label "08:30". Each
     * collectTime must contain a space and a colon, or the split indexing throws.
     */
    private void drawChart() {
        List<Entry> list = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < heartRateData.getList().size(); i++) {
            H19HeartRateBean.ListBean data = heartRateData.getList().get(i);
            String[] split = data.getCollectTime().split(" ")[1].split(":");
            labels.add(split[0] + ":" + split[1]);
            float value = data.getHeartRate();
            list.add(new Entry(i, value));
        }

        // ChartUtils takes parallel lists of series, legend names and colours. Here there is one
        // series with an empty name and one colour.
        List<List<Entry>> strings = new ArrayList<>();
        strings.add(list);
        List<String> lineList = new ArrayList<>();
        lineList.add("");
        List<Integer> colorList = new ArrayList<>();
        colorList.add(getActivity().getResources().getColor(R.color.color_FF8100));
        // Axis styling and the day range are applied even when the list is empty, so the empty
        // chart still has day axes.
        ChartUtils.styleLineChartAxes(getActivity(), lineChart, ChartUtils.createLabelFormatter(labels));
        ChartUtils.applyXAxisRange(lineChart.getXAxis(), StatPeriod.DAY);
        // Clearing first means an empty day leaves a blank chart, because new data is only set
        // when the list has entries.
        lineChart.clear();
        if (!ListUtils.isEmpty(heartRateData.getList())) {
            ChartUtils.setLineChartMultiData(getActivity(), lineChart, strings, colorList, lineList);
        }
    }

    /**
     * Resets the same UI state as the success path (dialog, spinner, values) before showing the
     * error, so a failed reload does not leave the last day's values visible.
     */
    public void onLoadFailed(ApiException error) throws Exception {
        LoadingDialog.getInstance(getActivity()).dismiss();
        refresh.setRefreshing(false);
        clearData();
        error.show(getActivity());
    }

    public void showError(ApiException error) throws Exception {
        error.show(getActivity());
    }

    @Override
    public void onRangeChanged(String start, String end) {
        // Only a start value that contains a space is used. Anything else is ignored, with no
        // request and no change to date.
        if (!TextUtils.isEmpty(start) && start.contains(" ")) {
            date = start.split(" ")[0];
            try {
                // The start button is enabled only when the selected day is today, with both sides
                // compared in the default offset. If parsing fails, the button keeps its previous
                // state and the data is still requested.
                long value = DateUtils.parseMillisInOffset(date, "yyyy-MM-dd", DateUtils.DEFAULT_OFFSET_MILLIS);
                testView.setStartEnabled(DateUtils.isSameDay(value, DateUtils.DEFAULT_OFFSET_MILLIS, System.currentTimeMillis(), DateUtils.DEFAULT_OFFSET_MILLIS));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            requestData();
        }
    }

    @Override
    public void onTestProgress(int progress) {

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onTestFinished() {
        // Reloads right after the finished toast so the summary and chart include the reading just
        // taken.
        ToastUtils.show(getActivity(), "测量结束");
        requestData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment needs a device bean under "deviceBean" in its arguments. A missing bean
        // makes the IMEI check below throw.
        device = getArguments().getParcelable("deviceBean");
        // The test view is hidden without an IMEI because onStartTest sends the IMEI to start a
        // measurement.
        if (TextUtils.isEmpty(device.getImeiCode())) {
            testView.setVisibility(View.GONE);
        } else {
            testView.setVisibility(View.VISIBLE);
        }
        refresh.setOnRefreshListener(this);
        testView.setOnTestListener(this);
        testView.setUnitText("bpm");
        dateSelect.setOnDateCallback(this);

        ChartUtils.initLineChart(lineChart);
        // The marker is given the chart so it can keep its bubble inside the chart bounds.
        MarkerView markerView = new CustomMarkerView(getContext(), R.layout.item_markview, lineChart, BubbleView.BubbleType.HeartRate);
        markerView.setChartView(lineChart); // For bounds control
        lineChart.setMarker(markerView); // Set the marker to the chart

        // Day mode is set before getCurrent so the selector reports a single day to
        // onRangeChanged.
        dateSelect.setTimeTypeEnum(StatPeriod.DAY);
        dateSelect.getCurrent();
    }

    @Override
    public void onStartTest() {
        RxHttp.get("/fenravel/app/device/watch/heartRates").add("imei", device.getImeiCode()).asResponse(String.class).to(RxLife.toMain(this))
                .subscribe(response -> testView.startTest(), new HeartRateTestErrorHandler(this));
    }
}
