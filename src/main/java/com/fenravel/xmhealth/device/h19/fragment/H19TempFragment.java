/*
 * Shows one day of body-temperature readings for a device and lets the user start a measurement on
 * the watch. onViewCreated reads the device from the arguments, shows the test view only when the
 * device has an IMEI, wires the listeners and sets up the chart. It then puts the date selector
 * into day mode. Date changes and pull-to-refresh call requestData, which stores a non-null body
 * in tempData and renders it, or clears the screen. onStartTest asks the server to start a
 * measurement, and onTestFinished reloads the day.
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
import com.fenravel.xmhealth.bean.h19.H19TempBean;
import com.fenravel.xmhealth.device.h19.view.H19TestView;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import health.app.core.device.watch.fragment.TempLoadFailedHandler;
import health.app.core.device.watch.fragment.TempTestErrorHandler;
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

public class H19TempFragment extends XMBaseFragment implements H19TestView.TestListener, XMDateSelectView.OnDateCallback,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    @BindView(R.id.line_chart)
    public LineChart lineChart;
    @BindView(R.id.test_view)
    public H19TestView testView;
    @BindView(R.id.temp_high)
    public TextView tempHigh;
    @BindView(R.id.temp_average)
    public TextView tempAverage;
    @BindView(R.id.temp_low)
    public TextView tempLow;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;
    /**
     * Day query parameter: the text before the first space of the selector's range start. It must
     * be set before requestData runs.
     */
    public String date;

    public XMDeviceBean device;
    /**
     * Last non-null response. showData and drawChart dereference it directly, so they only run
     * after it is set.
     */
    public H19TempBean tempData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_temp;
    }

    @SuppressLint("SetTextI18n")
    private void showData() {
        tempAverage.setText(tempData.getAvg() + "");
        tempHigh.setText(tempData.getMax() + "");
        tempLow.setText(tempData.getMin() + "");
        // Falls back to an empty string when no latest reading is available.
        testView.setValueText(tempData.getLast() != null ? tempData.getLast().getTemperature() + "" : "");
        drawChart();
    }

    /**
     * Clears summary values, the test view and the chart, so a day without data or a failed load
     * shows nothing stale.
     */
    private void clearData() {
        tempAverage.setText(null);
        tempHigh.setText(null);
        tempLow.setText(null);
        testView.reset();
        lineChart.clear();
    }

    /**
     * The dialog shown here is dismissed in the success branch or in onLoadFailed. RxLife.toMain
     * delivers results on the main thread, bound to the fragment's lifecycle.
     */
    private void requestData() {
        LoadingDialog.getInstance(getActivity()).show();
        RxHttp.get("/fenravel/app/collect/day/temperature").add("day", date).add("deviceId", device.getId()).asResponse(H19TempBean.class).to(RxLife.toMain(this))
                .subscribe(data -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    refresh.setRefreshing(false);
                    if (data != null) {
                        this.tempData = data;
                        showData();
                    } else {
                        clearData();
                    }
                }, new TempLoadFailedHandler(this));
    }

    /**
     * x is the list position and labels hold each reading's hh:mm. For example, "<day> 36:..." is
     * not expected; a collectTime like "<day> 09:05:00" becomes the label "09:05". Each
     * collectTime must contain a space and a colon, or the split indexing throws.
     */
    private void drawChart() {
        List<Entry> list = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tempData.getList().size(); i++) {
            H19TempBean.ListBean data = tempData.getList().get(i);
            String[] split = data.getCollectTime().split(" ")[1].split(":");
            labels.add(split[0] + ":" + split[1]);
            // The reading is cast to float because chart entries store float values.
            float value = (float) data.getTemperature();
            list.add(new Entry(i, value));
        }

        List<List<Entry>> strings = new ArrayList<>();
        strings.add(list);
        List<String> lineList = new ArrayList<>();
        lineList.add("");
        List<Integer> colorList = new ArrayList<>();
        colorList.add(getActivity().getResources().getColor(R.color.color_FF8100));
        ChartUtils.styleLineChartAxes(getActivity(), lineChart, ChartUtils.createLabelFormatter(labels));
        ChartUtils.applyXAxisRange(lineChart.getXAxis(), StatPeriod.DAY);
        // Clearing first leaves the chart blank for an empty list, since data is only set when
        // readings exist.
        lineChart.clear();
        if (!ListUtils.isEmpty(tempData.getList())) {
            ChartUtils.setLineChartMultiData(getActivity(), lineChart, strings, colorList, lineList);
        }
    }

    /**
     * Resets the dialog, spinner and displayed values before the error is shown.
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
        // Ignores start values without a space, so date and the data stay unchanged.
        if (!TextUtils.isEmpty(start) && start.contains(" ")) {
            date = start.split(" ")[0];
            try {
                // Measuring is allowed only when the selected day is today, both compared in the
                // default offset. On a parse failure the button keeps its state and data still
                // loads.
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
        ToastUtils.show(getActivity(), "测量结束");
        // Reloads after the finished toast so the new temperature shows in the summary and chart.
        requestData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        device = getArguments().getParcelable("deviceBean");
        // Without an IMEI the test view is hidden, because onStartTest has nothing to send.
        if (TextUtils.isEmpty(device.getImeiCode())) {
            testView.setVisibility(View.GONE);
        } else {
            testView.setVisibility(View.VISIBLE);
        }
        refresh.setOnRefreshListener(this);
        testView.setOnTestListener(this);
        // The unit shown beside the test view's value.
        testView.setUnitText("℃");
        dateSelect.setOnDateCallback(this);

        ChartUtils.initLineChart(lineChart);
        MarkerView markerView = new CustomMarkerView(getContext(), R.layout.item_markview, lineChart, BubbleView.BubbleType.HeartRate);
        markerView.setChartView(lineChart); // For bounds control
        lineChart.setMarker(markerView); // Set the marker to the chart

        // Day mode is set before getCurrent so the selector reports one day.
        dateSelect.setTimeTypeEnum(StatPeriod.DAY);
        dateSelect.getCurrent();
    }

    @Override
    public void onStartTest() {
        // Only a successful response starts the test view's measurement display. The string body
        // is ignored, and failures go to TempTestErrorHandler with this fragment.
        RxHttp.get("/fenravel/app/device/watch/temperature").add("imei", device.getImeiCode()).asResponse(String.class).to(RxLife.toMain(this))
                .subscribe(response -> testView.startTest(), new TempTestErrorHandler(this));
    }
}
