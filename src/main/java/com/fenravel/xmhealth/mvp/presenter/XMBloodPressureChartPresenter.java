/*
 * Drives a blood pressure chart screen. restoreState reads the period (day, week, month or year)
 * from the fragment arguments. loadChart requests readings grouped to suit that period, and
 * buildChartEntries turns each reading into a pair of points on a shared x-axis. It then hands two
 * series, with their colors and names, to the view, while the latest reading is posted on the
 * EventBus as a TimedLabel. restoreState must run before loadChart, because chartType picks both
 * the grouping and the x-axis mapping.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMBloodPressureBean;
import com.fenravel.xmhealth.mvp.contract.XMBloodPressureChartContract;

import com.rxjava.rxlife.RxLife;
import app.stats.period.StatPeriod;
import app.mvp.consumers.BloodPressureChartLoadConsumer;
import app.api.ApiException;
import app.watch.model.TimedLabel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XMBloodPressureChartPresenter extends XMBloodPressureChartContract.Presenter {
    public static final String TAG = "XMBloodPressureChartPre";
    /**
     * Period set in restoreState and null until then; with null, loadChart sends an empty groupBy
     * and buildChartEntries adds no points.
     */
    public StatPeriod chartType;

    public XMBloodPressureChartPresenter(@NonNull XMBloodPressureChartContract.BloodPressureChartView view) {
        super(view);
    }

    /**
     * Shows the API error through the exception's own display method.
     */
    public static void handleLoadError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {
    }

    /**
     * 加载血压曲线图方法
     *
     * @param startTime 血压曲线图日期起点
     * @param endTime   血压曲线图日期终点
     */
    @Override
    public void loadChart(String startTime, String endTime) {
        // Day charts send an empty groupBy so the server returns individual readings; week and
        // month group by day, and year groups by month.
        String groupBy = "";
        if (chartType == StatPeriod.DAY) {
            groupBy = "";
        } else if (chartType == StatPeriod.WEEK || chartType == StatPeriod.MONTH) {
            groupBy = "day";
        } else if (chartType == StatPeriod.YEAR) {
            groupBy = "month";
        }

        // The request is bound to the activity lifecycle through RxLife and delivers on the main
        // thread, so the callback may touch the view directly.
        RxHttp.postJson("/fenravel/app/device/bloodPressure").add("startTime", startTime).add("endTime", endTime)
                .add("groupBy", groupBy).asResponse(XMBloodPressureBean.class).to(RxLife.toMain(getActivity())).subscribe(bean -> {
            // Points are built and shown first, then the latest diastolic value, systolic value
            // and time are posted for any EventBus subscriber.
            buildChartEntries(bean.getCollectList());
            EventBus.getDefault().post(new TimedLabel(bean.getLastDiastolicPressure(), bean.getLastSystolicPressure(), bean.getLastCollectTime()));
        }, BloodPressureChartLoadConsumer.INSTANCE);
    }

    /**
     * Maps each reading to two entries with the same x, one diastolic and one systolic, where x
     * depends on chartType.
     */
    private void buildChartEntries(List<XMBloodPressureBean.CollectListBean> collectList) {
        float xValue = 0;
        float yDValue = 0;
        float yValue = 0;

        List<Entry> lowEntries = new ArrayList<>();
        List<Entry> highEntries = new ArrayList<>();
        List<List<Entry>> tempEntries;
        if (chartType == StatPeriod.DAY) {
            for (XMBloodPressureBean.CollectListBean stat : collectList) {
                String collectTime = stat.getCollectTime();
                String[] split = collectTime.split(" ");

                // Expects collectTime to contain a space followed by hours, minutes and seconds. x
                // becomes the hour as a fraction: a time part of 08:30:00 gives 8 + (1800 + 0) /
                // 3600 = 8.5.
                String timeStr = split[1];
                String[] split1 = timeStr.split(":");

                float x1 = Float.parseFloat(split1[0]);
                float x2 = Float.parseFloat(split1[1]) * 60;
                float x3 = Float.parseFloat(split1[2]);
                xValue = x1 + (x2 + x3) / 3600;
                yDValue = stat.getDiastolicPressure();
                yValue = stat.getSystolicPressure();

                Entry e = new Entry(xValue, yDValue);
                Entry tempEntry = new Entry(xValue, yValue);
                lowEntries.add(e);
                highEntries.add(tempEntry);
            }
        } else if (chartType == StatPeriod.WEEK) {
            for (XMBloodPressureBean.CollectListBean stat : collectList) {
                String curTimeStr = stat.getCollectDay();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Calendar cal = Calendar.getInstance();
                try {
                    // If parsing fails, the calendar keeps the current time, so the point falls on
                    // today's weekday.
                    cal.setTime(dateFormat.parse(curTimeStr));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                // DAY_OF_WEEK counts from Sunday = 1, so subtracting one gives Monday = 1 through
                // Saturday = 6 and Sunday = 0. The next step moves Sunday to 7, so the week runs
                // from 1 to 7.
                int dayWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;//1表示周日2表示周一以此类推
                xValue = Float.parseFloat(dayWeek + "");
                if (xValue == 0) {
                    xValue = 7f;
                }

                yDValue = stat.getDiastolicPressure();
                yValue = stat.getSystolicPressure();

                Entry e = new Entry(xValue, yDValue);
                Entry tempEntry = new Entry(xValue, yValue);
                lowEntries.add(e);
                highEntries.add(tempEntry);
            }
        } else if (chartType == StatPeriod.MONTH) {
            for (XMBloodPressureBean.CollectListBean stat : collectList) {
                String[] collectTime = stat.getCollectDay().split("-");
                // The third dash-separated part of collectDay is the day of the month, so a part
                // of 07 gives x = 7.
                xValue = Float.parseFloat(collectTime[2]);
                yDValue = stat.getDiastolicPressure();
                yValue = stat.getSystolicPressure();
                Entry e = new Entry(xValue, yDValue);
                Entry tempEntry = new Entry(xValue, yValue);
                lowEntries.add(e);
                highEntries.add(tempEntry);
            }
        } else if (chartType == StatPeriod.YEAR) {
            for (XMBloodPressureBean.CollectListBean stat : collectList) {
                String[] collectTime = stat.getCollectMonth().split("-");
                // The second dash-separated part of collectMonth is the month number, giving x
                // from 1 to 12.
                xValue = Float.parseFloat(collectTime[1]);
                yDValue = stat.getDiastolicPressure();
                yValue = stat.getSystolicPressure();
                Entry e = new Entry(xValue, yDValue);
                Entry tempEntry = new Entry(xValue, yValue);
                lowEntries.add(e);
                highEntries.add(tempEntry);
            }
        }
        // Both log lines show only the last point processed, or zeros when the list is empty.
        Log.d(TAG,"舒张压: " + xValue + "/" + yDValue);
        Log.d(TAG,"收缩压: " + xValue + "/" + yValue);

        // Series order matters: index 0 is diastolic and index 1 is systolic, matching the order
        // of the color and name lists below.
        tempEntries = new ArrayList<>();
        tempEntries.add(lowEntries);
        tempEntries.add(highEntries);


        //设置图表颜色
        List<Integer> chartColorList = new ArrayList<>();
        chartColorList.add( getActivity().getResources().getColor(R.color.color_FF8162));//最低血压
        chartColorList.add( getActivity().getResources().getColor(R.color.color_2097FF));//最高血压


        //设置图表名称
        List<String> chartNameList = new ArrayList();

        chartNameList.add("舒张压");
        chartNameList.add("收缩压");

        getView().showChart(chartType, tempEntries, chartNameList, chartColorList);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The view must be a Fragment that carries arguments. The stored int is a StatPeriod
        // ordinal, and DAY is used when it is absent.
        Bundle bundle = ((Fragment) getView()).getArguments();
        chartType = StatPeriod.values()[bundle.getInt("blood_pressure_type", StatPeriod.DAY.ordinal())];
        getView().showChartInfo(chartType);
    }
}
