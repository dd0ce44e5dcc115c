/*
 * Loads heart-rate readings for a day, week, month or year and turns them into one line series for
 * the chart view. The period comes from the fragment's arguments in restoreState, which loadChart
 * and buildChartData both depend on. loadChart chooses the grouping and chart code, then posts the
 * request under the activity's lifecycle. On success it builds the points and posts the max, min
 * and average with the chart code on the EventBus. Failures are handled by the shared line-chart
 * consumer.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMHeartRateBean;
import com.fenravel.xmhealth.mvp.contract.XMHeartRateLineContract;

import com.rxjava.rxlife.RxLife;
import app.stats.period.StatPeriod;
import app.watch.model.IntQuad;
import app.api.ApiException;
import app.mvp.consumers.HeartRateLineConsumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMHeartRateLinePresenter extends XMHeartRateLineContract.Presenter {
    public static final String TAG = "XMHeartRateLinePresenter";
    /**
     * Assigned only by restoreState. An unhandled period gives no points and a blank grouping.
     */
    public StatPeriod heartRateType;
    /**
     * Chart code 0 to 3 for day, week, month and year, sent as the first value on the EventBus. It
     * is left unchanged for an unhandled period.
     */
    public int chartType;

    public XMHeartRateLinePresenter(@NonNull XMHeartRateLineContract.HeartRateLineView view) {
        super(view);
    }

    public static void showHeartRateError(ApiException error) throws Exception {
        error.show();
    }

    @SuppressLint("LongLogTag")
    private void buildChartData(List<XMHeartRateBean.CollectListBean> data) {
        List<Entry> entries = new ArrayList<>();
        if (heartRateType == StatPeriod.DAY) { //按天
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectTime();
                String[] datas = time.split(" ")[1].split(":");
                // Hours plus minutes and seconds as a fraction of an hour, e.g. 08:15:00 gives 8 +
                // 900 / 3600 = 8.25.
                float x = (Float.parseFloat(datas[0]) + ((Float.parseFloat(datas[1]) * 60 + Float.parseFloat(datas[2])) / 3600));
                float y = item.getHeartRate();
                Entry entry = new Entry(x,y);
                // Logs every day point, which is useful for checking the x conversion.
                Log.d(TAG, "handleData: x:"+x+"y:"+y);
                entries.add(entry);
            }
        } else if (heartRateType == StatPeriod.WEEK) {//按周
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectDay();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    // On a parse failure the stack trace is printed and the calendar stays on the
                    // current date.
                    Date date2 = formatter.parse(time);
                    calendar.setTime(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Shifts Calendar's Sunday-first numbering (Sunday = 1) to Monday = 1; Sunday
                // becomes 0 and is then set to 7.
                float x = Float.parseFloat((calendar.get(Calendar.DAY_OF_WEEK) - 1) + "");
                if (x == 0) {
                    x = 7f;
                }
                float y = item.getHeartRate();
                entries.add(new Entry(x, y));
            }
        } else if (heartRateType == StatPeriod.MONTH) {//按月
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectDay();
                String[] datas = time.split("-");
                // The day of the month from the third dash field; a string ending in -23 plots at
                // x = 23.
                float x = Float.parseFloat(datas[2]);
                float y = item.getHeartRate();
                entries.add(new Entry(x, y));
            }
        } else if (heartRateType == StatPeriod.YEAR) {//按年
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectMonth();
                String[] datas = time.split("-");
                // The month from the second dash field; a string ending in -04 plots at x = 4.
                float x = Float.parseFloat(datas[1]);
                float y = item.getHeartRate();
                entries.add(new Entry(x, y));
            }
        }
        // Wraps the single series in the list shape the view expects, with one empty label and one
        // colour.
        List<List<Entry>> list = new ArrayList<>();
        list.add(entries);
        List<String> labels = new ArrayList<>();
        labels.add("");
        List<Integer> colors = new ArrayList<>();
        colors.add(getActivity().getResources().getColor(R.color.color_FF8162));
        getView().showChart(heartRateType,list,labels,colors);
    }

    @Override
    public void loadChart(String startTime, String endTime) {
        String groupBy = "";
        if (heartRateType == StatPeriod.DAY) {
            chartType = 0;
            groupBy = "";
        } else if (heartRateType == StatPeriod.WEEK) {
            chartType = 1;
            groupBy = "day";
        } else if (heartRateType == StatPeriod.MONTH) {
            chartType = 2;
            groupBy = "day";
        } else if (heartRateType == StatPeriod.YEAR) {
            chartType = 3;
            groupBy = "month";
        }
        // Results arrive on the main thread and stop with the activity's lifecycle through RxLife.
        RxHttp.postJson("/acme/app/device/heartRate")
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("groupBy", groupBy)
                // A shared band's page (startForDevice) asks for that device's readings only.
                .add("deviceId", getActivity().getIntent().getStringExtra("extra_deviceid"))
                .asResponse(XMHeartRateBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(data -> {
                    buildChartData(data.getCollectList());
                    // Runs only after the points are handed to the view, and reports the period
                    // code with max, min and average.
                    EventBus.getDefault().post(new IntQuad(chartType, data.getMaxHeartRate(),data.getMinHeartRate(),data.getAvgHeartRate1()));
                }, HeartRateLineConsumer.INSTANCE);
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        Fragment fragment = (Fragment) getView();
        Bundle bundle = fragment.getArguments();
        // Reads the period's ordinal from the fragment arguments, defaulting to DAY, then tells
        // the view which period it shows.
        heartRateType = StatPeriod.values()[bundle.getInt("heart_rate_type", StatPeriod.DAY.ordinal())];
        getView().showChartInfo(heartRateType);
    }
}
