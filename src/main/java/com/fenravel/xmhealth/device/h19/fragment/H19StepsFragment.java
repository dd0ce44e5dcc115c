/*
 * Shows one day of step counts, distance and calories for a device, as three summary values and an
 * hourly line chart. onViewCreated reads the device from the arguments, wires the refresh and date
 * callbacks, sets up the chart and puts the date selector into day mode. onRangeChanged and
 * onRefresh both call requestData. On success it stores the body in stepsData and renders it with
 * showData and drawChart; on an empty body it clears the screen. Unlike the heart-rate and
 * temperature screens there is no measurement control here.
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
import com.fenravel.xmhealth.bean.h19.H19StepsBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;

import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import health.app.core.device.watch.fragment.StepsLoadFailedHandler;
import app.api.ApiException;
import app.util.ListUtils;
import app.ui.dialog.LoadingDialog;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class H19StepsFragment extends XMBaseFragment implements XMDateSelectView.OnDateCallback,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    @BindView(R.id.line_chart)
    public LineChart lineChart;
    @BindView(R.id.steps)
    public TextView steps;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.cal)
    public TextView cal;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;
    public XMDeviceBean device;
    /**
     * Last non-null response, read by showData and drawChart. They do not check it for null, so
     * they only run after requestData has stored a body.
     */
    public H19StepsBean stepsData;
    /**
     * Day query parameter: the text before the first space of the selector's range start.
     */
    public String date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_steps;
    }

    @SuppressLint("SetTextI18n")
    private void showData() {
        // Values are shown exactly as the bean returns them, with "" used only to turn them into
        // text.
        steps.setText(stepsData.getSteps() + "");
        distance.setText(stepsData.getDistance() + "");
        cal.setText(stepsData.getCalorie() + "");
        drawChart();
    }

    /**
     * Used for an empty body and for load failures, so the previous day's values are never left on
     * screen.
     */
    private void clearData() {
        steps.setText(null);
        distance.setText(null);
        cal.setText(null);
        lineChart.clear();
    }

    /**
     * The dialog is shown before the request and dismissed in the success branch or in
     * onLoadFailed. RxLife.toMain delivers results on the main thread and disposes the request
     * with the fragment.
     */
    private void requestData() {
        LoadingDialog.getInstance(getActivity()).show();
        RxHttp.get("/fenravel/app/collect/day/steps").add("day", date)
                .add("deviceId", device.getId()).asResponse(H19StepsBean.class).to(RxLife.toMain(this))
                .subscribe(data -> {
                    LoadingDialog.getInstance(getActivity()).dismiss();
                    refresh.setRefreshing(false);
                    if (data != null) {
                        stepsData = data;
                        showData();
                    } else {
                        clearData();
                    }
                }, new StepsLoadFailedHandler(this));
    }

    /**
     * The x value is the collection hour itself, not the list position, so points land on their
     * hour even when hours are missing. For example, hour 14 with 520 steps becomes Entry(14,
     * 520).
     */
    private void drawChart() {
        List<Entry> list = new ArrayList<>();
        for (H19StepsBean.ListBean data : stepsData.getList()) {
            float hour = data.getCollectHour();
            float stpes = data.getSteps();
            list.add(new Entry(hour, stpes));
        }
        List<List<Entry>> strings = new ArrayList<>();
        strings.add(list);
        List<String> lineList = new ArrayList<>();
        lineList.add("");
        List<Integer> colorList = new ArrayList<>();
        colorList.add(getActivity().getResources().getColor(R.color.color_FF8100));
        // Because x is an hour, an hour formatter labels the axis instead of a per-point label
        // list.
        ChartUtils.styleLineChartAxes(getActivity(), lineChart, ChartUtils.createHourFormatter());
        ChartUtils.applyXAxisRange(lineChart.getXAxis(), StatPeriod.DAY);
        // The chart is cleared before the data is set, and an empty list leaves it blank with only
        // the styled day axis.
        lineChart.clear();
        if (!ListUtils.isEmpty(stepsData.getList())) {
            ChartUtils.setLineChartMultiData(getActivity(), lineChart, strings, colorList, lineList);
        }
    }

    /**
     * Mirrors the success path's cleanup (dialog, spinner, values) before showing the error.
     */
    public void onLoadFailed(ApiException error) throws Exception {
        LoadingDialog.getInstance(getActivity()).dismiss();
        refresh.setRefreshing(false);
        clearData();
        error.show(getActivity());
    }

    @Override
    public void onRangeChanged(String start, String end) {
        // Only a start value containing a space updates date and triggers a load.
        if (!TextUtils.isEmpty(start) && start.contains(" ")) {
            date = start.split(" ")[0];
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A device bean must be present under "deviceBean". requestData reads its id.
        device = getArguments().getParcelable("deviceBean");
        refresh.setOnRefreshListener(this);
        dateSelect.setOnDateCallback(this);

        ChartUtils.initLineChart(lineChart);
        MarkerView markerView = new CustomMarkerView(getContext(), R.layout.item_markview, lineChart, BubbleView.BubbleType.HeartRate);
        markerView.setChartView(lineChart); // For bounds control
        lineChart.setMarker(markerView); // Set the marker to the chart

        // Day mode is set before getCurrent so the selector reports a single day.
        dateSelect.setTimeTypeEnum(StatPeriod.DAY);
        dateSelect.getCurrent();
    }
}
