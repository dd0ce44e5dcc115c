/*
 * Shows a device's heart-rate statistics for a day, week, month or year: high, average and low
 * values, a status text with a report marker, a line chart, and a news list. A tab click sets the
 * shared timeType and asks the date selector for its current range. The selector's range arrives
 * in onRangeChanged, which stores startTime and endTime and posts the average request, and the
 * result flows into showHeartRateData. timeType decides both the request's groupBy value and how
 * each collected point becomes chart coordinates and axis labels, so it must be set before the
 * range callback fires. News loads once in onCreate, independent of the period.
 */
package com.fenravel.xmhealth.device.vica;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.bean.XMHeartRateBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.HeartRateReportView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMIntegralMissionTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.chart.NewsNavigator;
import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import app.api.ApiException;
import core.health.app.ui.handler.NewsErrorHandler;
import core.health.app.ui.handler.HeartRateAverageErrorHandler;
import app.util.ListUtils;
import app.util.UrlUtil;
import com.rxjava.rxlife.RxLife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class ViHeartRateActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    @BindView(R.id.tv_high)
    public TextView tvHigh;
    @BindView(R.id.tv_average)
    public TextView tvAverage;
    @BindView(R.id.tv_low)
    public TextView tvLow;
    @BindView(R.id.tab_heart_rate)
    public MagicIndicator tabLayout;
    @BindView(R.id.tv_status)
    public TextView mStatus;
    @BindView(R.id.tv_heart_rate_detail)
    public TextView tvHeartRateDetail;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.date_select)
    public XMDateSelectView mSelect;
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.report_view)
    public HeartRateReportView mReportView;

    /**
     * Read from the "extra_deviceid" extra and sent with every heart-rate request; it is null if
     * the activity was started without that extra.
     */
    public String deviceId;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.tv_heart_rate)
    public XMToolbar tvHeartRate;
    public XMHealthNewsAdapter newsAdapter;

    /**
     * Current statistics period: written by the tab clicks, then read once when the request is
     * built and again when its response is drawn.
     */
    public StatPeriod timeType;

    /**
     * Puts the id under the same extra key that onCreate reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, ViHeartRateActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = this.getIntent().getStringExtra("extra_deviceid");
        // Tab titles come from the blood_pressure_type array. The click handler maps positions 0
        // to 3 onto DAY, WEEK, MONTH and YEAR, so the array's order must match.
        String[] bloodpressureType = getResources().getStringArray(R.array.blood_pressure_type);
        List<String> titles = Arrays.asList(bloodpressureType);
        initTabLayout(titles);
        mSelect.setOnDateCallback(this);
        ChartUtils.initLineChart(mLineChart);

        CustomMarkerView markerView = new CustomMarkerView(this,
                R.layout.item_markview, mLineChart, BubbleView.BubbleType.HeartRate);
        markerView.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(markerView);

        // DAY is the period that tab position 0 maps to, and it is set before the first getCurrent
        // so the first load uses DAY grouping.
        timeType = StatPeriod.DAY;
        mSelect.setTimeTypeEnum(timeType);

        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        // A click builds a WebLink share payload from the record (title, share description,
        // content URL, resolved thumbnail URL), opens the H5 page with the content URL, and also
        // calls NewsNavigator with the record id. The null check covers a position with no item.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                XMNewsBean2.RecordsBean item = newsAdapter.getItem(i);
                if (item != null) {
                    WebLink webLink = new WebLink();
                    webLink.setTitle(item.getTitle());
                    webLink.setDesc(item.getShareDescription());
                    webLink.setUrl(item.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(item.getShareUrl()));
                    XMH5Activity.start(ViHeartRateActivity.this,
                            item.getContent(), webLink);
                    NewsNavigator.openNewsInfo(ViHeartRateActivity.this, item.getId());
                }
            }
        });

        // Runs after the callback and the period are set, so the range it yields is requested with
        // the DAY settings.
        mSelect.getCurrent();
        loadNews();
    }

    /**
     * Requests page 0 with up to 100 records and params.type set to 3. If a put fails, the trace
     * is printed and the request is still sent with whatever was filled in. The records replace
     * the adapter's data, and errors go to NewsErrorHandler built with this activity.
     */
    public void loadNews() {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        try {
            page.put("current", 0);
            page.put("size", 100);
            params.put("type", 3);
            jsonObject.put("params", params);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        RxHttp.postJson("/healthco/app/news/list").addAll(jsonObject.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                            List<XMNewsBean2.RecordsBean> list = result.getRecords();
                            newsAdapter.setNewData(list);
                        },
                        new NewsErrorHandler(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vi_heart_rate;
    }

    public void initTabLayout(List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null titles give zero tabs, so getTitleView is never called with a position.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineWidth(30);
                indicator.setRoundRadius(5);
                indicator.setColors(getResources().getColor(R.color.color_FF8162));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
                XMIntegralMissionTextView titleView = new XMIntegralMissionTextView(context);
                titleView.setText(titles.get(position));
                titleView.setTextSize(14);
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator directly because no pager drives it. Any position
                        // beyond 3 maps to UNKNOWN, which sends an empty groupBy and draws no
                        // chart points.
                        tabLayout.onPageSelected(position);
                        if (position == 0) {
                            timeType = StatPeriod.DAY;
                        } else if (position == 1) {
                            timeType = StatPeriod.WEEK;
                        } else if (position == 2) {
                            timeType = StatPeriod.MONTH;
                        } else if (position == 3) {
                            timeType = StatPeriod.YEAR;
                        } else {
                            timeType = StatPeriod.UNKNOWN;
                        }
                        // The period is pushed to the selector before getCurrent, so the selector
                        // works in the new period, and timeType already holds it when
                        // onRangeChanged builds the request.
                        mSelect.setTimeTypeEnum(timeType);
                        mSelect.getCurrent();
                    }
                });
                return titleView;
            }
        });
        tabLayout.setNavigator(commonNavigator);


    }

    /**
     * Last range reported by the selector. startTime also feeds the MONTH axis formatter and
     * range, so it is stored before the request goes out.
     */
    public String startTime;
    public String endTime;

    /***
     * @General_Function 获取心率均值
     */
    private void loadHeartRateAverage(String startTime, String endTime) {
        // DAY and UNKNOWN send an empty groupBy, WEEK and MONTH send "day", and YEAR sends
        // "month"; for example, a MONTH range asks for one average per day.
        String groupBy = "";
        if (timeType == StatPeriod.DAY) {
            groupBy = "";
        } else if (timeType == StatPeriod.WEEK) {
            groupBy = "day";
        } else if (timeType == StatPeriod.MONTH) {
            groupBy = "day";
        } else if (timeType == StatPeriod.YEAR) {
            groupBy = "month";
        }
        RxHttp.postJson("/healthco/app/device/vica/heartRateAverage")
                .add("deviceId", deviceId)
                .add("beginTime", startTime)
                .add("endTime", endTime)
                .add("groupBy", groupBy)
                .asResponse(XMHeartRateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(xmHeartRateBean -> {
                    showHeartRateData(xmHeartRateBean);
                },
                new HeartRateAverageErrorHandler(this));
    }

    /**
     * Each error callback shows the ApiException using this activity as the context.
     */
    public void onNewsError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    public void onHeartRateAverageError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    private void showHeartRateData(XMHeartRateBean heartRateData) {
        // Values are shown as plain integers via string concatenation. The average from
        // getAvgHeartRate1 also selects the status text and the marker position.
        tvHigh.setText(heartRateData.getMaxHeartRate() + "");
        tvLow.setText(heartRateData.getMinHeartRate() + "");
        int heartRate = heartRateData.getAvgHeartRate1();
        tvAverage.setText(heartRate + "");
        tvLow.setText(heartRateData.getMinHeartRate() + "");
        tvHigh.setText(heartRateData.getMaxHeartRate() + "");
        heartRate = heartRateData.getAvgHeartRate1();
        tvAverage.setText(heartRate + "");

        // Bands on the average: 0 or 41 to 55 gives "low" at position 0, 56 to 70 "excellent" at
        // 2, 71 to 100 "good" at 1, and 101 to 160 "high" at 3. Anything else, including 1 to 40
        // and above 160, falls to "abnormal" at 4. Example: an average of 65 takes the second
        // branch and position 2.
        if ((heartRate > 40 && heartRate <= 55) || heartRate == 0) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font> 过低 </font></strong>。注意天气的变化、自我调整情绪，注意切勿出现心情较大起伏，不要积累过多压力。要注意饮食习惯的调节，平时饮食注意以低盐、低动物脂肪为主，多吃一些富含胆固醇的食物，可以吃一些桂圆、大枣、红糖等等。"));
            mReportView.setHeartRatePosition(0.0f);
        } else if (heartRate > 55 && heartRate <= 70) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>优秀</font></strong>。你有一颗健康而有力的心脏。"));
            mReportView.setHeartRatePosition(2.0f);
        } else if (heartRate > 70 && heartRate <= 100) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>良好</font></strong>。请继续保持健康的生活状态。"));
            mReportView.setHeartRatePosition(1.0f);
        } else if (heartRate > 100 && heartRate <= 160) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>过高</font></strong>。调整生活习惯，禁止过度疲劳，注意休息，养成健康的作息习惯。不能过度运动，建议请勿进行剧烈运动，需要运动时需适当减少运动量。保持良好的心态，事不过于激动也不过于紧张。及时去医院进行健康检查。"));
            mReportView.setHeartRatePosition(3.0f);
        } else {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>异常</font></strong>。深呼吸，平复情绪，稍作休息调整之后再次进行测试，如果测试结果依旧异常，建议前往医院接受健康检查。"));
            mReportView.setHeartRatePosition(4.0f);
        }

        List<XMHeartRateBean.CollectListBean> collectList = heartRateData.getCollectList();
        List<Entry> entries = new ArrayList<>();
        List<String> xVals = new ArrayList<>();
        // In DAY mode, x is the point's list index and the label list keeps the same index order.
        // A collectTime such as "<day> 08:30:15" is split at the space and then at the colons,
        // giving the label "08:30".
        if (timeType == StatPeriod.DAY) {
            float x;
            for (int i = 0; i < collectList.size(); i++) {
                XMHeartRateBean.CollectListBean heartRateDetail = collectList.get(i);
                String str = heartRateDetail.getCollectTime();
                String dateAndTime[] = str.split(" ");
                String clock = dateAndTime[1];
                String[] clockFields = clock.split(":");
                String time = clockFields[0] + ":" + clockFields[1];
                xVals.add(time);
                x = i;
                float y = heartRateDetail.getHeartRate();
                Entry entry = new Entry(x, y);
                entries.add(entry);
            }
        } else if (timeType == StatPeriod.WEEK) {
            for (int i = 0; i < collectList.size(); i++) {
                XMHeartRateBean.CollectListBean heartRateDetail = collectList.get(i);
                String str = heartRateDetail.getCollectDay();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                try {
                    cal.setTime(sdf.parse(str));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Calendar's DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 and
                // turning 0 into 7 gives Monday=1 through Sunday=7; for example, Wednesday is 4,
                // which becomes x=3.
                float x = Float.parseFloat(cal.get(Calendar.DAY_OF_WEEK) - 1 + "");
                if (x == 0) {
                    x = 7;
                }
                float y = heartRateDetail.getHeartRate();
                Entry entry = new Entry(x, y);
                entries.add(entry);
            }
        } else if (timeType == StatPeriod.MONTH) {
            for (int i = 0; i < collectList.size(); i++) {
                XMHeartRateBean.CollectListBean heartRateDetail = collectList.get(i);
                String str = heartRateDetail.getCollectDay();
                String[] dateFields = str.split("-");
                // Uses the third "-" field of collectDay as the day of the month, so "…-09" plots
                // at x=9.
                float x = Float.parseFloat(dateFields[2]);
                float y = heartRateDetail.getHeartRate();
                Entry entry = new Entry(x, y);
                entries.add(entry);
            }
        } else if (timeType == StatPeriod.YEAR) {
            for (int i = 0; i < collectList.size(); i++) {
                XMHeartRateBean.CollectListBean heartRateDetail = collectList.get(i);
                String str = heartRateDetail.getCollectMonth();
                String[] dateFields = str.split("-");
                // Uses the second "-" field of collectMonth as the month number, so "…-03" plots
                // at x=3.
                float x = Float.parseFloat(dateFields[1]);
                float y = heartRateDetail.getHeartRate();
                Entry entry = new Entry(x, y);
                entries.add(entry);
            }
        }
        // The single series is wrapped in a list, with one empty label and one color, to match the
        // per-series lists setLineChartMultiData takes.
        List<List<Entry>> yaxis = new ArrayList<>();
        yaxis.add(entries);

        List<String> labels = new ArrayList<>();
        labels.add("");
        //取色类型
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_FF8100));

        //X轴数据
        if (timeType == StatPeriod.DAY) {
            // DAY labels come from xVals, looked up by the index used as x above.
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createLabelFormatter(xVals));
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.WEEK) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createWeekdayFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.MONTH) {
            // MONTH needs startTime both for label formatting and for the axis range, since the
            // number of days depends on the month.
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createDayOfMonthFormatter(startTime));
            ChartUtils.applyXAxisRangeForMonth(mLineChart.getXAxis(), timeType, startTime);
        } else if (timeType == StatPeriod.YEAR) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createMonthFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        }
        // The chart is cleared on every response, so an empty collectList leaves a chart with no
        // data while keeping the axis styling applied above.
        mLineChart.clear();
        if (!ListUtils.isEmpty(collectList)) {
            ChartUtils.setLineChartMultiData(this, mLineChart, yaxis, colors, labels);
        }
    }

    @Override
    public void onRangeChanged(String startTime, String endTime) {
        // Stored before the request so showHeartRateData can read startTime when drawing a MONTH
        // response.
        this.startTime = startTime;
        this.endTime = endTime;

        loadHeartRateAverage(startTime, endTime);

    }
}
