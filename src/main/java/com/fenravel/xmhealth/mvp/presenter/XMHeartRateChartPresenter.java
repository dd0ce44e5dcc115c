/*
 * Loads heart-rate readings for one period (day, week, month or year) and turns them into a single
 * bar series for the chart view. restoreState reads the period from the fragment's arguments, so
 * it has to run before loadChart. loadChart then picks the grouping and the chart code for that
 * period and posts the request, tied to the activity's lifecycle. On success it builds the bars
 * and posts the period's max, min and average on the EventBus. Request errors go to the shared
 * chart consumer.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.BarEntry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMHeartRateBean;
import com.fenravel.xmhealth.mvp.contract.XMHeartRateChartContract;

import com.rxjava.rxlife.RxLife;
import app.stats.period.StatPeriod;
import app.watch.model.IntQuad;
import app.api.ApiException;
import app.mvp.consumers.HeartRateChartConsumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMHeartRateChartPresenter extends XMHeartRateChartContract.Presenter {
    public static final String TAG = "XMHeartRateChartPre";
    /**
     * Set only in restoreState. loadChart and buildChartData branch on it, so any period other
     * than the four handled leaves the series empty and groupBy blank.
     */
    public StatPeriod heartRateType;
    /**
     * Period code sent on the EventBus: 0 day, 1 week, 2 month, 3 year. It keeps its previous
     * value when the period matches none of these.
     */
    public int chartType;

    public XMHeartRateChartPresenter(@NonNull XMHeartRateChartContract.HeartRateChartView view) {
        super(view);
    }

    public static void showHeartRateError(ApiException error) throws Exception {
        error.show();
    }

    /**
     * Maps each reading to an x position by period. y is the single reading for a day and the
     * average for the longer periods. Day items need a space-separated time part, and the others
     * need dash-separated dates, or the split indexing or parseFloat throws.
     */
    private void buildChartData(List<XMHeartRateBean.CollectListBean> data) {
        List<BarEntry> entries = new ArrayList<>();
        if (heartRateType == StatPeriod.DAY) { //按天
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectTime();
                String[] datas = time.split(" ")[1].split(":");
                // Turns HH:mm:ss into fractional hours so bars spread over a 0 to 24 axis, e.g.
                // 14:30:36 gives 14 + (30 * 60 + 36) / 3600 = 14.51.
                float x = (Float.parseFloat(datas[0]) + ((Float.parseFloat(datas[1]) * 60 + Float.parseFloat(datas[2])) / 3600));
                float y = item.getHeartRate();
                entries.add(new BarEntry(x, y));
            }
        } else if (heartRateType == StatPeriod.WEEK) {//按周
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectDay();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    // If parsing fails, the exception is only printed and the calendar keeps the
                    // current date, so the bar lands on today's weekday.
                    Date date2 = formatter.parse(time);
                    calendar.setTime(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Calendar numbers Sunday as 1, so subtracting one gives Monday 1 through Saturday
                // 6 and Sunday 0. Sunday is then moved to 7 for a Monday-first week.
                float x = Float.parseFloat((calendar.get(Calendar.DAY_OF_WEEK) - 1) + "");
                if (x == 0) {
                    x = 7f;
                }
                float y = item.getAvgHeartRate();
                entries.add(new BarEntry(x, y));
            }
        } else if (heartRateType == StatPeriod.MONTH) {//按月
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectDay();
                String[] datas = time.split("-");
                // The third dash field is the day of the month, so a day string ending in -09
                // plots at x = 9.
                float x = Float.parseFloat(datas[2]);
                float y = item.getAvgHeartRate();
                entries.add(new BarEntry(x, y));
            }
        } else if (heartRateType == StatPeriod.YEAR) {//按年
            for (XMHeartRateBean.CollectListBean item : data) {
                String time = item.getCollectMonth();
                String[] datas = time.split("-");
                // The second dash field is the month, so a month string ending in -11 plots at x =
                // 11.
                float x = Float.parseFloat(datas[1]);
                float y = item.getAvgHeartRate();
                entries.add(new BarEntry(x, y));
            }
        }
        // The view takes a list of series with matching labels and colours; here there is exactly
        // one series, with an empty label and one colour.
        List<List<BarEntry>> list = new ArrayList<>();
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
        // RxLife delivers the response on the main thread and binds it to the activity's
        // lifecycle, so the callbacks are dropped once the activity is gone.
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
                    // Posted after the chart is built, so subscribers get the chart code together
                    // with the max, min and average for the same response.
                    EventBus.getDefault().post(new IntQuad(chartType, data.getMaxHeartRate(),data.getMinHeartRate(),data.getAvgHeartRate1()));
                }, HeartRateChartConsumer.INSTANCE);
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        Fragment fragment = (Fragment) getView();
        Bundle bundle = fragment.getArguments();
        // The period is stored as an enum ordinal and defaults to DAY. The fragment must have
        // arguments here, or getInt is called on null.
        heartRateType = StatPeriod.values()[bundle.getInt("heart_rate_type", StatPeriod.DAY.ordinal())];
        getView().showChartInfo(heartRateType);
    }
}
