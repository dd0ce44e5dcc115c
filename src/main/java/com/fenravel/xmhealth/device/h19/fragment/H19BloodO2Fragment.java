/*
 * Shows one day of blood-oxygen readings for the device passed in the fragment arguments: the
 * day's high, low and average, the latest value, and a line chart. Picking a day in the date view
 * calls onRangeChanged, which stores the day and calls loadData; a pull-to-refresh or a finished
 * measurement also reloads. A non-null response is stored in bloodO2Bean and drawn by showBloodO2
 * and updateChart, while a null result or handleLoadError empties the views through clearViews.
 * When the device has an IMEI, the test view can ask the server to start a measurement, and only
 * the current day enables it.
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
import com.fenravel.xmhealth.bean.h19.H19BloodO2Bean;
import com.fenravel.xmhealth.device.h19.view.H19TestView;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import app.api.ApiException;
import app.util.DateUtils;
import app.util.ListUtils;
import app.api.ToastUtils;
import app.ui.dialog.LoadingDialog;
import h.b0.a.o.d.h.BloodO2LoadErrorHandler;
import h.b0.a.o.d.h.BloodO2MeasureErrorHandler;
import com.rxjava.rxlife.RxLife;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class H19BloodO2Fragment extends XMBaseFragment implements H19TestView.TestListener, XMDateSelectView.OnDateCallback, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Read from the "deviceBean" argument in onViewCreated. Its id keys every data request and its
     * IMEI decides whether measuring is offered. It is set before dateSelect.getCurrent() is
     * called, which is what can lead to the first loadData.
     */
    public XMDeviceBean device;

    /**
     * The yyyy-MM-dd part of the selected range start, taken in onRangeChanged and sent as "day"
     * on every load. It is null until the first range callback with a usable start.
     */
    public String date;
    /**
     * The last non-null response. clearViews does not reset it, so after an error or an empty day
     * it may still hold an earlier day's data.
     */
    public H19BloodO2Bean bloodO2Bean;
    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    @BindView(R.id.line_chart)
    public LineChart lineChart;
    @BindView(R.id.test_view)
    public H19TestView testView;
    @BindView(R.id.bo_high)
    public TextView boHigh;
    @BindView(R.id.bo_average)
    public TextView boAverage;
    @BindView(R.id.bo_low)
    public TextView boLow;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;

    /**
     * Requires bloodO2Bean to be non-null. Writes the three summary values, shows the latest
     * reading's oxygen value on the test view (or an empty string when there is none), then
     * redraws the chart from the same bean.
     */
    @SuppressLint("SetTextI18n")
    private void showBloodO2() {
        boAverage.setText(bloodO2Bean.getAvg() + "");
        boHigh.setText(bloodO2Bean.getMax() + "");
        boLow.setText(bloodO2Bean.getMin() + "");
        testView.setValueText(bloodO2Bean.getLast() != null ? bloodO2Bean.getLast().getBloodOxygen() + "" : "");
        updateChart();
    }

    /**
     * Empties the summary text, resets the test view and drops the chart data. bloodO2Bean is left
     * unchanged.
     */
    private void clearViews() {
        boAverage.setText(null);
        boHigh.setText(null);
        boLow.setText(null);
        testView.reset();
        lineChart.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_blood_o2;
    }

    /**
     * Opens the shared loading dialog, then posts the selected day and the device id and maps the
     * reply to H19BloodO2Bean. RxLife.toMain delivers the reply on the main thread and binds the
     * subscription to this fragment's lifecycle. The success branch dismisses the dialog and stops
     * the refresh spinner; handleLoadError does the same teardown for failures.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        LoadingDialog.getInstance(getActivity()).show();
        RxHttp.postJson("/fenravel/app/collect/day/bloodOxygen")
                .add("day", date)
                .add("deviceId", device.getId())
                .asResponse(H19BloodO2Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    refresh.setRefreshing(false);
                    // A null body counts as no data for the day, so the screen is cleared rather
                    // than left showing the previous day.
                    if (result != null) {
                        this.bloodO2Bean = result;
                        showBloodO2();
                    } else {
                        clearViews();
                    }
                }, new BloodO2LoadErrorHandler(this));
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The arguments must hold a parcelable under "deviceBean". Without it, device is null and
        // the IMEI check below throws.
        device = getArguments().getParcelable("deviceBean");
        // onStartTest sends the IMEI to start a measurement, so devices without one hide the test
        // view entirely.
        if (TextUtils.isEmpty(device.getImeiCode())) {
            testView.setVisibility(View.GONE);
        } else {
            testView.setVisibility(View.VISIBLE);
        }

        refresh.setOnRefreshListener(this);
        testView.setOnTestListener(this);
        testView.setUnitText("%");
        dateSelect.setOnDateCallback(this);
        ChartUtils.initLineChart(lineChart);
        MarkerView mv = new CustomMarkerView(getContext(), R.layout.item_markview, lineChart, BubbleView.BubbleType.HeartRate);
        // Set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        // Day granularity is set and the range listener is registered before getCurrent is called.
        // Any range callback it raises therefore reaches onRangeChanged and triggers the first
        // load.
        dateSelect.setTimeTypeEnum(StatPeriod.DAY);
        dateSelect.getCurrent();
    }

    /**
     * Builds a single series from bloodO2Bean's list. The list index is x and the oxygen value is
     * y, and a parallel list holds "HH:mm" labels that the axis formatter looks up by index. For
     * example, the reading at index 3 with collectTime ending " 08:30:15" and value 97 becomes
     * entry (3, 97) with label "08:30".
     */
    private void updateChart() {
        List<Entry> timeAndValue = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < bloodO2Bean.getList().size(); i++) {
            H19BloodO2Bean.ListBean reading = bloodO2Bean.getList().get(i);
            String collectTime = reading.getCollectTime();
            // collectTime must contain a space followed by a time with at least hours and minutes
            // separated by colons; otherwise the indexing here throws.
            String[] times = collectTime.split(" ")[1].split(":");
            dateList.add(times[0] + ":" + times[1]);
            float bo = reading.getBloodOxygen();
            Entry entry = new Entry(i, bo);
            timeAndValue.add(entry);
        }
        // One series, so labelNames and lineColors each get exactly one entry to line up with
        // lineValues by index; the label is empty.
        List<List<Entry>> lineValues = new ArrayList<>();
        lineValues.add(timeAndValue);
        List<String> labelNames = new ArrayList<>();
        labelNames.add("");
        List<Integer> lineColors = new ArrayList<>();
        lineColors.add(getActivity().getResources().getColor(R.color.color_FF8100));
        // Axis styling and the day range are set on every call, before clear, because clear
        // removes only the chart's data.
        ChartUtils.styleLineChartAxes(getActivity(), lineChart, ChartUtils.createLabelFormatter(dateList));
        ChartUtils.applyXAxisRange(lineChart.getXAxis(), StatPeriod.DAY);
        lineChart.clear();
        // With no readings the chart stays cleared instead of receiving empty data sets.
        if (!ListUtils.isEmpty(bloodO2Bean.getList())) {
            ChartUtils.setLineChartMultiData(getActivity(), lineChart, lineValues, lineColors, labelNames);
        }
    }


    /**
     * Asks the server to trigger a measurement on the watch with this IMEI. The test view enters
     * its running state only after that request succeeds; on failure the measure error handler
     * takes over and startTest is not called.
     */
    @Override
    public void onStartTest() {
        RxHttp.postJson("/fenravel/app/device/watch/bloodPressure")
                .add("imei", device.getImeiCode())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> testView.startTest(), new BloodO2MeasureErrorHandler(this));
    }

    /**
     * Called by the test view when a measurement ends. Shows a toast and reloads the selected day
     * so the new reading appears.
     */
    @Override
    public void onTestFinished() {
        ToastUtils.show(getActivity(), "测量结束");
        loadData();
    }

    /**
     * Progress updates from the test view are ignored.
     */
    @Override
    public void onTestProgress(int testStateChanged) {

    }

    /**
     * Acts only on a non-empty start that contains a space. For a start shaped like "yyyy-MM-dd
     * HH:mm:ss", date becomes the part before the space. Any other start does nothing, not even a
     * load, and end is never read.
     */
    @Override
    public void onRangeChanged(String start, String end) {
        if (!TextUtils.isEmpty(start)) {
            if (start.contains(" ")) {
                date = start.split(" ")[0];
                try {
                    // The same eight-hour offset is passed for both times in isSameDay, so
                    // starting a measurement is enabled only for today. A parse failure leaves
                    // that state unchanged, but the data still loads.
                    long time = DateUtils.parseMillisInOffset(date, "yyyy-MM-dd", DateUtils.DEFAULT_OFFSET_MILLIS);
                    testView.setStartEnabled(DateUtils.isSameDay(time, DateUtils.DEFAULT_OFFSET_MILLIS, System.currentTimeMillis(), DateUtils.DEFAULT_OFFSET_MILLIS));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                loadData();
            }
        }
    }

    /**
     * The swipe reloads the same date; the success branch of loadData or handleLoadError turns the
     * spinner off again.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Failure path for a day load. It performs the same dialog and spinner teardown as success,
     * clears the views so no stale values remain, and then shows the error.
     */
    public void handleLoadError(ApiException error) throws Exception {
        LoadingDialog.getInstance(getActivity()).dismiss();
        refresh.setRefreshing(false);
        clearViews();
        error.show(getActivity());
    }

    /**
     * Only shows the error. Unlike handleLoadError, it leaves the dialog, the spinner and the
     * displayed data untouched.
     */
    public void handleError(ApiException error) throws Exception {
        error.show(getActivity());
    }
}
