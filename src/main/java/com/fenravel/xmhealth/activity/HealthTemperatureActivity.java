/*
 * Shows the user's body temperature. A detail panel gives the current, average, highest and lowest
 * values with a tip, and a day chart shows hourly readings. There is also a short list of abnormal
 * records and a month chart of readings taken at a chosen hour. loadDetailInfo and
 * loadAbnormalList query a single day, while loadMonitorList queries the month held in
 * defaultStart and defaultEnd. Picking a date reloads the day queries and moves those month
 * bounds, and the two hour tabs reload the month chart at hour 8 or 18. Results are handled on the
 * main thread through RxLife.toMain.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.TemAbnormalAdapter;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XYBean;
import com.fenravel.xmhealth.bean.health.HealthTemBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.temperature.TemChart2View;
import com.fenravel.xmhealth.view.health.temperature.TemChartView;

import app.health.core.handler.DetailErrorHandler;
import app.health.core.handler.IgnoreErrorHandler;
import app.health.core.handler.MonitorErrorHandler;
import app.api.ApiException;
import app.share.ShareHelper;
import app.share.screenshot.ScreenshotHelper;
import app.share.listener.SharePlatform;
import app.util.DateUtils;
import app.health.core.util.TextHighlighter;
import com.rxjava.rxlife.RxLife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rxhttp.RxHttp;

public class HealthTemperatureActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {
    public TemChartView temperatureChart;
    public ImageView sexImage;
    public XMDateSelectView dateSelect;
    public TextView temperatureText, averageText, maxText, lowText, timeTab1, timeTab2, tipsText;
    public RecyclerView abnormalList;
    public XMToolbar toolbar;
    public TemChart2View temChart2;
    public LinearLayout rootLayout;
    /**
     * Bounds in "yyyy-MM-dd HH:mm:ss" form. defaultStart and defaultEnd are what the hour tabs
     * query, and onRangeChanged sets them equal to monthStart and monthEnd. In onCreate,
     * monthStart and monthEnd briefly hold today's bounds instead.
     */
    public String defaultStart, defaultEnd, monthStart, monthEnd;
    /**
     * Days in the month being shown. It is passed with the monitor list to temChart2.setData, set
     * first from the current month and then from each selected range.
     */
    public int maxDayOfMonth;
    public String today;
    /**
     * Seven x-axis labels, four hours apart, spanning a whole day for the day chart.
     */
    public String[] timeLabels = {"00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "24:00"};
    /**
     * The six y labels pair index by index with temValues and match the 34 to 39 range passed to
     * the chart.
     */
    public String[] temLabels = {"34°C", "35°C", "36°C", "37°C", "38°C", "39°C"};
    public float[] temValues = {34, 35, 36, 37, 38, 39};
    public List<XYBean> chartBeans;//图表显示的数据

    /**
     * Starts the screen with no extras, because all state is built in onCreate.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HealthTemperatureActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets defaultStart and defaultEnd to the first and last day of the current month. roll
     * changes the day field without touching the month, so rolling day 1 back by one wraps to the
     * last day, for example day 30 in a 30-day month.
     */
    private void initDateRange() {
        Calendar calendar = Calendar.getInstance();
        maxDayOfMonth = calendar.getActualMaximum(Calendar.DATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        calendar.set(Calendar.DATE, 1);//设置为该月第一天
        calendar.roll(Calendar.DATE, -1);//减去一天，变为当月最后一天
        defaultEnd = format.format(calendar.getTime()) + " 23:59:59";
        // Back to day 1 for the start bound, since roll left the month unchanged.
        calendar.set(Calendar.DATE, 1);
        defaultStart = format.format(calendar.getTime()) + " 00:00:00";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDateRange();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // today feeds both bounds, so the first detail and abnormal queries cover only the current
        // day, from 00:00:00 to 23:59:59.
        today = format.format(new Date());
        monthStart = today + " 00:00:00";
        monthEnd = today + " 23:59:59";
        // The callbacks of these two requests use views that are looked up further down, so those
        // views must be assigned before any result is shown.
        loadDetailInfo("DAY", monthStart, monthEnd);
        loadAbnormalList("DAY", monthStart, monthEnd);
        temperatureChart = (TemChartView) findViewById(R.id.temperature_chart);
        sexImage = (ImageView) findViewById(R.id.img7);
        dateSelect = (XMDateSelectView) findViewById(R.id.date_select);
        // Only "男" and "女" change the figure; any other value keeps the image set in the layout.
        switch (XMApplication.user.getSex()) {
            case "男":
                sexImage.setImageResource(R.drawable.img_people2);
                break;
            case "女":
                sexImage.setImageResource(R.drawable.img_people);
                break;
        }
        dateSelect.setOnDateCallback(this);
        temperatureText = (TextView) findViewById(R.id.temperature);
        averageText = (TextView) findViewById(R.id.average_tem);
        maxText = (TextView) findViewById(R.id.max_tem);
        lowText = (TextView) findViewById(R.id.low_tem);
        timeTab1 = (TextView) findViewById(R.id.time1);
        timeTab2 = (TextView) findViewById(R.id.time2);
        abnormalList = (RecyclerView) findViewById(R.id.abnormal);
        temChart2 = (TemChart2View) findViewById(R.id.temChart);
        rootLayout = (LinearLayout) findViewById(R.id.rootView);
        toolbar = (XMToolbar) findViewById(R.id.toolbar);
        tipsText = (TextView) findViewById(R.id.tips);
        // Tab 1 starts selected, matching the hour-8 monitor load below.
        timeTab1.setBackgroundResource(R.drawable.bg_sport_state_tab_select);
        timeTab1.setTextColor(Color.parseColor("#FFFFFF"));
        timeTab2.setBackgroundResource(R.drawable.bg_tem_select);
        timeTab2.setTextColor(Color.parseColor("#7A869A"));

        // Loads the month chart for the current month at monitorHour 8.
        loadMonitorList(defaultStart, defaultEnd, 8);
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a screenshot of rootLayout, captured at click time, to the three listed
                // platforms.
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(HealthTemperatureActivity.this, ScreenshotHelper.capture(rootLayout))
                        .share(HealthTemperatureActivity.this);
            }
        });
        timeTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeTab1.setBackgroundResource(R.drawable.bg_sport_state_tab_select);
                timeTab1.setTextColor(Color.parseColor("#FFFFFF"));
                timeTab2.setBackgroundResource(R.drawable.bg_tem_select);
                timeTab2.setTextColor(Color.parseColor("#7A869A"));
                // Re-queries at hour 8 the month held in defaultStart and defaultEnd, which
                // onRangeChanged may have moved.
                loadMonitorList(defaultStart, defaultEnd, 8);
            }
        });
        timeTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeTab2.setBackgroundResource(R.drawable.bg_sport_state_tab_select);
                timeTab2.setTextColor(Color.parseColor("#FFFFFF"));
                timeTab1.setBackgroundResource(R.drawable.bg_tem_select);
                timeTab1.setTextColor(Color.parseColor("#7A869A"));
                // Same month as tab 1, but at hour 18.
                loadMonitorList(defaultStart, defaultEnd, 18);
            }
        });
        // Draws the day chart empty on first show; showTemperatureData later replaces chartBeans
        // and redraws. The arguments are the x labels, y labels and y values, the range 34 to 39,
        // the points, the line and fill colours, then 1 and the unit.
        chartBeans = new ArrayList<>();
        temperatureChart.setData(timeLabels, temLabels, temValues, 34, 39, chartBeans, "#00B3F3", "#3300B3F3", 1, "℃");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_temperature;
    }

    /**
     * Called by the date selector with "yyyy-MM-dd HH:mm:ss" bounds. The day queries use start and
     * end as given, and the month bounds are then taken from the month that contains start.
     */
    @Override
    public void onRangeChanged(String start, String end) {
        //按天--查询详情
        loadDetailInfo("DAY", start, end);
        loadAbnormalList("DAY", start, end);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = format.parse(start);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // For example, a start in a 29-day month gives max 29, so monthStart is day 1 at
            // 00:00:00 and monthEnd is day 29 at 23:59:59.
            int max = calendar.getActualMaximum(Calendar.DATE);
            maxDayOfMonth = max;
            calendar.set(Calendar.DATE, 1);//设置为该月第一天
            monthStart = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00:00";
            calendar.set(Calendar.DATE, max);//设置为该月最后一天
            monthEnd = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 23:59:59";
            // Only the month bounds change here. The month chart is not re-queried until an hour
            // tab is clicked.
            defaultStart = monthStart;
            defaultEnd = monthEnd;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches up to three abnormal temperature records for the range (page 1, limit "3"). Each
     * success builds a fresh adapter and layout manager, and failures go to IgnoreErrorHandler,
     * leaving the list as it was.
     */
    private void loadAbnormalList(String date_type, String startTime, String endTime) {
        RxHttp.postJson("demoapp/app/health/anomaly/list")
                .add("healthType", "TEMPERATURE")
                .add("dtType", date_type)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("page", 1)
                .add("limit", "3")
                .asResponse(AbnormalResponse.class)
                .to(RxLife.toMain(HealthTemperatureActivity.this))
                .subscribe(response -> {
                    TemAbnormalAdapter abnormalAdapter = new TemAbnormalAdapter(HealthTemperatureActivity.this, response.records);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(HealthTemperatureActivity.this);
                    abnormalList.setLayoutManager(layoutManager);
                    abnormalList.setAdapter(abnormalAdapter);
                }, IgnoreErrorHandler.INSTANCE);
    }

    /**
     * Fetches per-day readings for the range at monitorHour timeSlot and passes them to temChart2
     * with maxDayOfMonth. maxDayOfMonth must therefore already describe the same month as
     * startTime.
     */
    private void loadMonitorList(String startTime, String endTime, final int timeSlot) {
        RxHttp.postJson("/demoapp/app/health/temperature/monitorList")
                .add("healthType", "TEMPERATURE")
                .add("monitorHour", timeSlot)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponseList(HealthTemBean.Details.class)
                .to(RxLife.toMain(HealthTemperatureActivity.this))
                .subscribe(list -> {
                    temChart2.setData(list, maxDayOfMonth);
                    // Re-applying a copy of the current layout params makes the chart request a
                    // new layout after its data changed.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(temChart2.getLayoutParams());
                    temChart2.setLayoutParams(lp);
                }, new MonitorErrorHandler(this));
    }

    /**
     * Redraws the detail panel and day chart from a new, empty HealthTemBean.
     */
    @SuppressWarnings("unused")//callback on error
    public void onMonitorError(ApiException error) throws Exception {
        showTemperatureData(new HealthTemBean());
    }

    /**
     * Fills the detail panel and rebuilds the day chart. Readings are keyed by the text before the
     * first ':' in collectDt, and only the first reading for each key is plotted. For example,
     * "08:15:00" followed by "08:40:00" both give the key "08", so a single point labelled "08:15"
     * is kept.
     */
    private void showTemperatureData(HealthTemBean data) {
        temperatureText.setText(data.getTemperature() + "℃");
        showTemperatureTip(data.getTemperature());
        averageText.setText(data.getAvgTemperature() + "");
        maxText.setText(data.getMaxTemperature() + "");
        lowText.setText(data.getMinTemperature() + "");
        List<HealthTemBean.Details> list = data.getDetails();
        //填充图表要显示的数据
        chartBeans = new ArrayList<>();
        List<String> times = new ArrayList<>();
        // Null details produce an empty chart instead of a failure.
        if (list == null) list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HealthTemBean.Details details = list.get(i);
            if (!times.contains(details.collectDt.split(":")[0])) {
                XYBean bean = new XYBean();
                // x comes from DateUtils.getMinuteOfDay, message1 holds the first five characters
                // of collectDt as the point label, and y is the temperature.
                bean.setX(DateUtils.getMinuteOfDay(details.collectDt));
                bean.setMessage1(details.collectDt.substring(0, 5));
                bean.setY(details.temperature);
                chartBeans.add(bean);
                times.add(details.collectDt.split(":")[0]);
            }
        }
        // Same axes as in onCreate, with "°C" as the unit here.
        temperatureChart.setData(timeLabels, temLabels, temValues, 34, 39, chartBeans, "#00B3F3", "#3300B3F3", 1, "°C");
    }

    //根据体温显示提示信息
    public void showTemperatureTip(float tem) {
        // Checked in order: 36.0 or below is low, above 36 and below 37 is normal, and from 37 is
        // slightly high. The 37.3 to 38 band is a low fever, 38 to below 40 is a high fever, and
        // anything else is dangerous. For example, 36.5 gives the normal tip and 38.0 the
        // high-fever tip.
        if (tem <= 36.0f) {
            // Each tip has its leading "提示:" highlighted in #FF8385 by TextHighlighter.
            tipsText.setText(TextHighlighter.highlight("提示:您的体温偏低，可能由于天气炎热或者大量汗液蒸发，请多饮水补充水分。", new String[]{"提示:"}, new String[]{"#FF8385"}));
        } else if (tem > 36.0f && tem < 37.0f) {
            tipsText.setText(TextHighlighter.highlight("提示:您的体温正常，请您继续保持。", new String[]{"提示:"}, new String[]{"#FF8385"}));
        } else if (tem >= 37.0f && tem < 37.3) {
            tipsText.setText(TextHighlighter.highlight("提示:您的体温有一点高，可能由于运动、着凉、中暑导致。请您及时关注体温变化。", new String[]{"提示:"}, new String[]{"#FF8385"}));
        } else if (tem >= 37.0f && tem < 37.3) {
            tipsText.setText(TextHighlighter.highlight("提示:您的体温有一点高，可能由于运动、着凉、中暑导致。请您及时关注体温变化。", new String[]{"提示:"}, new String[]{"#FF8385"}));
        } else if (tem >= 37.3 && tem < 38.0f) {
            tipsText.setText(TextHighlighter.highlight("提示:您的体温处于低烧，请您多饮水进行排毒，多休息，及时就医遵照医嘱。", new String[]{"提示:"}, new String[]{"#FF8385"}));
        } else if (tem >= 38.0f && tem < 40.0f) {
            tipsText.setText(TextHighlighter.highlight("提示:您的体温处于高烧状态，注意防脱水，请您及时就医。", new String[]{"提示:"}, new String[]{"#FF8385"}));
        } else {
            // Also reached by NaN, because every comparison above is false for it.
            tipsText.setText(TextHighlighter.highlight("提示:您的目前体温处于危险状态，请您及时就医。", new String[]{"提示:"}, new String[]{"#FF8385"}));
        }
    }

    /**
     * Fetches the temperature summary and details for the range. Success feeds
     * showTemperatureData, and failure goes to a DetailErrorHandler bound to this activity.
     */
    private void loadDetailInfo(String date_type, String startTime, String endTime) {
        RxHttp.postJson("/demoapp/app/health/detail/info")
                .add("healthType", "TEMPERATURE")
                .add("dtType", date_type)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponse(HealthTemBean.class)
                .to(RxLife.toMain(HealthTemperatureActivity.this))
                .subscribe(healthBean -> showTemperatureData(healthBean), new DetailErrorHandler(this));
    }

    @SuppressWarnings("unused")
    public static void ignoreError(ApiException error) throws Exception {}

    @SuppressWarnings("unused")
    public void onDetailError(ApiException error) throws Exception {
        showTemperatureData(new HealthTemBean());
    }

    /**
     * Body of the abnormal-list response; records is handed as it is to TemAbnormalAdapter.
     */
    public static class AbnormalResponse {
        public int code;
        public List<AbnormalRecord> records;

        /**
         * An inner class rather than a static one, so every instance belongs to an
         * AbnormalResponse instance.
         */
        public class AbnormalRecord {
            public String time;
            public boolean abnormal;
            public int level;
            public boolean handled;
        }
    }
}
