/*
 * Shows one day of blood-pressure readings for a device: systolic and diastolic highs, lows and
 * averages, the latest pair, and a two-line chart. Selecting a day calls onRangeChanged, which
 * stores the day and calls loadData; pull-to-refresh and a finished measurement reload too. A
 * non-null response is kept in bloodPressureBean and drawn by showBloodPressure and updateChart; a
 * null result or handleLoadError clears the views. When the device has an IMEI, the test view can
 * start a measurement, enabled only for today and left unchanged while one is running.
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
import com.fenravel.xmhealth.bean.h19.H19BloodPressureBean;
import com.fenravel.xmhealth.device.h19.view.H19TestView;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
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
import h.b0.a.o.d.h.BloodPressureMeasureErrorHandler;
import h.b0.a.o.d.h.BloodPressureLoadErrorHandler;
import com.rxjava.rxlife.RxLife;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class H19BloodPressureFragment extends XMBaseFragment implements H19TestView.TestListener, XMDateSelectView.OnDateCallback, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Read from the "deviceBean" argument in onViewCreated. Its id keys each load and its IMEI is
     * sent to start a measurement.
     */
    public XMDeviceBean device;

    /**
     * The yyyy-MM-dd part of the selected range start, set in onRangeChanged. It stays null until
     * the first usable range callback.
     */
    public String date;
    /**
     * The last non-null response. clearViews leaves it in place, so after an error it can still
     * hold an earlier day's data.
     */
    public H19BloodPressureBean bloodPressureBean;
    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    @BindView(R.id.line_chart)
    public LineChart lineChart;
    @BindView(R.id.test_view)
    public H19TestView testView;
    @BindView(R.id.s_high)
    public TextView sHigh;
    @BindView(R.id.s_average)
    public TextView sAverage;
    @BindView(R.id.s_low)
    public TextView sLow;
    @BindView(R.id.d_high)
    public TextView dHigh;
    @BindView(R.id.d_average)
    public TextView dAverage;
    @BindView(R.id.d_low)
    public TextView dLow;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;

    /**
     * Requires bloodPressureBean to be non-null. The latest reading is shown as
     * systolic/diastolic, for example "120/80", or as empty when there is none.
     */
    @SuppressLint("SetTextI18n")
    private void showBloodPressure() {
        sAverage.setText(bloodPressureBean.getSystolicPressureAvg() + "");
        sHigh.setText(bloodPressureBean.getSystolicPressureMax() + "");
        sLow.setText(bloodPressureBean.getSystolicPressureMin() + "");
        dHigh.setText(bloodPressureBean.getDiastolicPressureMax() + "");
        dLow.setText(bloodPressureBean.getDiastolicPressureMin() + "");
        dAverage.setText(bloodPressureBean.getDiastolicPressureAvg() + "");
        // Both numbers come from the same last reading, so the test view always shows a matched
        // systolic/diastolic pair.
        testView.setValueText(bloodPressureBean.getLast() != null ? bloodPressureBean.getLast().getSystolicPressure() + "/" + bloodPressureBean.getLast().getDiastolicPressure() : "");
        updateChart();
    }

    /**
     * Empties all six summary fields, resets the test view and removes the chart data;
     * bloodPressureBean is not touched.
     */
    private void clearViews() {
        sHigh.setText(null);
        sAverage.setText(null);
        sLow.setText(null);
        dHigh.setText(null);
        dAverage.setText(null);
        dLow.setText(null);
        testView.reset();
        lineChart.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_h19_blood_pressure;
    }

    /**
     * Returns whatever the base class returns, adding no work of its own.
     */
    @Override
    public XMBasePresenter initView(View view) {
        return super.initView(view);
    }


    /**
     * Opens the shared loading dialog, posts the selected day and the device id, and maps the
     * reply to H19BloodPressureBean on the main thread, bound to this fragment's lifecycle. The
     * success branch dismisses the dialog and stops the spinner before drawing; handleLoadError
     * does the same for failures.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        LoadingDialog.getInstance(getActivity()).show();
        RxHttp.postJson("/fenravel/app/collect/day/bloodPressure")
                .add("day", date)
                .add("deviceId", device.getId())
                .asResponse(H19BloodPressureBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    refresh.setRefreshing(false);
                    // A null body is treated as a day without readings, so the previous values are
                    // cleared rather than kept.
                    if (result != null) {
                        this.bloodPressureBean = result;
                        showBloodPressure();
                    } else {
                        clearViews();
                    }
                }, new BloodPressureLoadErrorHandler(this));
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The arguments must contain a parcelable "deviceBean"; without one, device is null and
        // the IMEI check throws.
        device = getArguments().getParcelable("deviceBean");
        // Without an IMEI a measurement cannot be requested, so the test view is hidden.
        if (TextUtils.isEmpty(device.getImeiCode())) {
            testView.setVisibility(View.GONE);
        } else {
            testView.setVisibility(View.VISIBLE);
        }

        refresh.setOnRefreshListener(this);
        testView.setOnTestListener(this);
        testView.setUnitText("mmHg");
        dateSelect.setOnDateCallback(this);
        ChartUtils.initLineChart(lineChart);
        MarkerView mv = new CustomMarkerView(getContext(), R.layout.item_markview, lineChart, BubbleView.BubbleType.HeartRate);
        // Set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        // Day mode and the listeners are in place before getCurrent, so any range callback it
        // raises reaches onRangeChanged and starts the first load.
        dateSelect.setTimeTypeEnum(StatPeriod.DAY);
        dateSelect.getCurrent();
    }

    /**
     * Builds two series over the same x indices, one per pressure, plus an "HH:mm" label per index
     * for the axis formatter. For example, the reading at index 2 with collectTime ending "
     * 14:05:30", systolic 118 and diastolic 76 gives entries (2, 118) and (2, 76) with label
     * "14:05".
     */
    private void updateChart() {
        List<Entry> dBPDataList = new ArrayList<>();
        List<Entry> sBPDataList = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < bloodPressureBean.getList().size(); i++) {
            H19BloodPressureBean.ListBean bPBean = bloodPressureBean.getList().get(i);
            String collectTime = bPBean.getCollectTime();
            String[] dateAndTime = collectTime.split(" ");
            // collectTime needs a space followed by an H:M:S time. The next line parses all three
            // fields as numbers and throws if any one is missing or not numeric.
            String[] times = dateAndTime[1].split(":");
            float h = Float.parseFloat(times[0]), m = Float.parseFloat(times[1]), s = Float.parseFloat(times[2]);
            float dp = bPBean.getDiastolicPressure();
            float sp = bPBean.getSystolicPressure();
            dateList.add(times[0] + ":" + times[1]);
            Entry diastolicEntry = new Entry(i, dp);
            Entry systolicEntry = new Entry(i, sp);
            dBPDataList.add(diastolicEntry);
            sBPDataList.add(systolicEntry);
        }
        List<List<Entry>> lineValues = new ArrayList<>();
        // Index order must agree across lineValues, labelNames and lineColors: index 0 is systolic
        // with color_FF8100, and index 1 is diastolic with color_2097FF.
        lineValues.add(sBPDataList);
        lineValues.add(dBPDataList);
        List<String> labelNames = new ArrayList<>();
        labelNames.add("收缩压");
        labelNames.add("舒张压");
        List<Integer> lineColors = new ArrayList<>();
        lineColors.add(getActivity().getResources().getColor(R.color.color_FF8100));
        lineColors.add(getActivity().getResources().getColor(R.color.color_2097FF));
        // Axis styling and the day range are applied before clear on every call, since clear drops
        // only the chart's data.
        ChartUtils.styleLineChartAxes(getActivity(), lineChart, ChartUtils.createLabelFormatter(dateList));
        ChartUtils.applyXAxisRange(lineChart.getXAxis(), StatPeriod.DAY);
        lineChart.clear();
        // When the day has no readings, the chart is left cleared rather than given two empty
        // series.
        if (!ListUtils.isEmpty(bloodPressureBean.getList())) {
            ChartUtils.setLineChartMultiData(getActivity(), lineChart, lineValues, lineColors, labelNames);
        }
    }


    /**
     * Sends the IMEI so the server triggers a measurement on the watch. The test view starts its
     * running state only once that request succeeds; errors go to the measure error handler
     * instead.
     */
    @Override
    public void onStartTest() {
        RxHttp.postJson("/fenravel/app/device/watch/bloodPressure")
                .add("imei", device.getImeiCode())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> testView.startTest(), new BloodPressureMeasureErrorHandler(this));
    }

    /**
     * Called by the test view when the measurement ends. Shows a toast and reloads the selected
     * day to pick up the new reading.
     */
    @Override
    public void onTestFinished() {
        ToastUtils.show(getActivity(), "测量结束");
        loadData();
    }

    /**
     * Progress updates are not used.
     */
    @Override
    public void onTestProgress(int testStateChanged) {

    }

    /**
     * Acts only on a non-empty start containing a space, taking the part before it as date. For
     * "yyyy-MM-dd HH:mm:ss" that is the yyyy-MM-dd part. Other starts neither update date nor
     * load, and end is ignored.
     */
    @Override
    public void onRangeChanged(String start, String end) {
        if (!TextUtils.isEmpty(start)) {
            if (start.contains(" ")) {
                date = start.split(" ")[0];
                try {
                    // The same eight-hour offset is used for both times. Start is enabled only
                    // for today. While a test is running, the state is left alone so changing the
                    // date does not alter an active measurement.
                    long time = DateUtils.parseMillisInOffset(date, "yyyy-MM-dd", DateUtils.DEFAULT_OFFSET_MILLIS);
                    if (!testView.isTesting())
                        testView.setStartEnabled(DateUtils.isSameDay(time, DateUtils.DEFAULT_OFFSET_MILLIS, System.currentTimeMillis(), DateUtils.DEFAULT_OFFSET_MILLIS));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                loadData();
            }
        }
    }

    /**
     * Reloads the current date; the success branch of loadData or handleLoadError stops the
     * spinner.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Failure path for a day load. It dismisses the dialog, stops the spinner, clears the views so
     * no stale readings remain, and then shows the error.
     */
    public void handleLoadError(ApiException error) throws Exception {
        LoadingDialog.getInstance(getActivity()).dismiss();
        refresh.setRefreshing(false);
        clearViews();
        error.show(getActivity());
    }

    /**
     * Only shows the error. The dialog, the spinner and the displayed values stay as they were.
     */
    public void handleError(ApiException error) throws Exception {
        error.show(getActivity());
    }
}
