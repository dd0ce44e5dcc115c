/*
 * Shows heart rate variability figures for a chosen day, week, month or year, optionally limited
 * to one device, with a list of related news items below. A tab click sets timeType and asks the
 * date selector for its current range. The selector reports ranges through onRangeChanged, which
 * stores the range and posts it to the HRV endpoint. The response fills the max, min and average
 * text, a rating band with a tip, and a single-series line chart whose x values depend on
 * timeType. News loads once in onCreate, and the news card is hidden when a device id was passed
 * in.
 */
package com.fenravel.xmhealth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.bean.XMHrvBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.HRVReportView;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMHealthTabTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import lib.health.core.callback.HrvErrorHandler;
import lib.health.core.callback.NewsErrorHandler;
import app.chart.ChartUtils;
import app.chart.NewsNavigator;
import app.stats.period.StatPeriod;
import app.api.ApiException;
import app.share.ShareHelper;
import app.share.listener.SharePlatform;
import app.share.screenshot.ScreenshotHelper;
import app.util.ListUtils;
import app.util.UrlUtil;
import com.rxjava.rxlife.RxLife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Registers itself as the date selector's callback, so every range change goes through
 * onRangeChanged.
 */
public class XMHrvActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback
{
    public static final String TAG = "XMTempActivity";
    /**
     * 时间单位：天、周、月、年
     */
    public StatPeriod timeType;
    /**
     * 开始时间 结束时间
     */
    public String startDate;
    /**
     * Both dates are overwritten on each onRangeChanged; showHrvData reads startDate to size and
     * label the month axis.
     */
    public String endDate;

    //加载新闻列表用的
    public XMHealthNewsAdapter newsAdapter;
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.tab_layout)
    public MagicIndicator tabLayout;
    @BindView(R.id.date_select)
    public XMDateSelectView mSelect;
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.tv_average)
    public TextView tvAverage;
    @BindView(R.id.tv_low)
    public TextView tvLow;
    @BindView(R.id.tv_high)
    public TextView tvHigh;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.report_view)
    public HRVReportView reportView;
    @BindView(R.id.hrv_des)
    public TextView hrvDes;
    @BindView(R.id.news_card)
    public CardView newsCard;
    /**
     * Optional device filter read from the launch intent; when non-empty it is added to the HRV
     * request and the news card is hidden.
     */
    public String deviceId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_hrv;
    }

    /**
     * Opens the screen with a null device id, so HRV data is requested without a deviceId and news
     * stays visible.
     */
    public static void start(Context context) {
        startWithDevice(context, null);
    }

    public static void startWithDevice(Context context, String deviceId) {
        Intent intent = new Intent(context, XMHrvActivity.class);
        // The extra key must match the one onCreate reads back.
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("extra_deviceid");
        // Tab positions 0 to 3 are turned into DAY, WEEK, MONTH and YEAR by the click handler in
        // setupTabs, so the array order must follow that order.
        setupTabs(Arrays.asList(getResources().getStringArray(R.array.blood_pressure_type)));

        mSelect.setOnDateCallback(this);
        ChartUtils.initLineChart(mLineChart);
        // The marker shows the touched point's value in a bubble over the chart.
        MarkerView markerView = new CustomMarkerView(this, R.layout.item_markview, mLineChart, BubbleView.BubbleType.HeartRate);
        markerView.setChartView(mLineChart);
        mLineChart.setMarker(markerView);

        // DAY is the starting period and must be given to the selector before getCurrent runs
        // below, so that the first range is a day range.
        timeType = StatPeriod.DAY;
        mSelect.setTimeTypeEnum(timeType);


        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        // Turns off the list's own nested scrolling so it moves with the surrounding page.
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);

        mToolbar.setMainTitleRightImg(getResources().getDrawable(R.drawable.ic_explain));
        mToolbar.setMainTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹出说明窗口。
                XMIntroductionActivity.start(XMHrvActivity.this, "HRV说明", getResources().getString(R.string.hrv_explain));
            }
        });

        mToolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The screenshot of rootView is taken when the share icon is clicked, so it holds
                // whatever data and chart are on screen at that moment.
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX,
                                SharePlatform.WX_CIRCLE,
                                SharePlatform.QQ)
                        .setImageBitmap(XMHrvActivity.this, ScreenshotHelper.capture(rootView))
                        .share(XMHrvActivity.this);
            }
        });


        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                XMNewsBean2.RecordsBean recordsBean = newsAdapter.getItem(position);
                // Guards against a position that no longer has an item.
                if (recordsBean != null) {
                    WebLink webLink = new WebLink();
                    webLink.setTitle(recordsBean.getTitle());
                    webLink.setDesc(recordsBean.getShareDescription());
                    // The item's content field is used as the page URL both for display and for
                    // sharing; the thumbnail URL is passed through UrlUtil first.
                    webLink.setUrl(recordsBean.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(recordsBean.getShareUrl()));
                    // Both the web page and the news detail navigation are started for the same
                    // click.
                    XMH5Activity.start(XMHrvActivity.this, recordsBean.getContent(), webLink);
                    NewsNavigator.openNewsInfo(XMHrvActivity.this, recordsBean.getId());
                }
            }
        });

        // HRV data is loaded only through onRangeChanged, so the callback and the period must
        // already be set on the selector when its current range is requested here.
        mSelect.getCurrent();
        // News loads once, independent of tab or date changes.
        loadNews();

        // With a device id, the toolbar's right image is set to -1 and the news card is removed
        // from layout, although the news request above has already been sent.
        if (!TextUtils.isEmpty(deviceId)) {
            //设备添加的，不显示新闻
            mToolbar.setRightImg(-1);
            newsCard.setVisibility(View.GONE);
        }
    }


    /**
     * 加载HRV数据
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    private void loadHrvData(String startDate, String endDate) {
        // DAY sends an empty groupBy, WEEK and MONTH group by "day", YEAR groups by "month", and
        // UNKNOWN also sends an empty value.
        String groupBy = "";
        if (timeType == StatPeriod.DAY) {
            groupBy = "";
        } else if (timeType == StatPeriod.WEEK || timeType == StatPeriod.MONTH) {
            groupBy = "day";
        } else if (timeType == StatPeriod.YEAR) {
            groupBy = "month";
        }
        // Captures the period at request time so that a late response can be matched against the
        // current tab.
        final StatPeriod requestType = timeType;
        Map<String, String> map = new HashMap<>();
        map.put("startTime", startDate);
        map.put("endTime", endDate);
        map.put("groupBy", groupBy);
        // deviceId is sent only when one was passed in.
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("deviceId", deviceId);
        }
        // RxLife ties the subscription to this activity's lifecycle and delivers results on the
        // main thread, where the views are updated.
        RxHttp.postJson("/acme/app/collect/hrv")
                .addAll(map)
                .asResponse(XMHrvBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // If the user switched tabs before the response arrived, the response is
                    // dropped so it is not drawn with the wrong axis setup.
                    if (requestType == timeType) {
                        showHrvData(bean);
                    }
                }, new HrvErrorHandler(this));
    }

    /**
     * 显示hrv数据
     *
     * @param hrv 数据
     */
    @SuppressLint({"LongLogTag", "SetTextI18n"})
    private void showHrvData(XMHrvBean hrv) {
        // The text values are shown as returned, without units or rounding.
        tvHigh.setText("" + hrv.getMaxHrv());
        tvLow.setText("" + hrv.getMinHrv());
        tvAverage.setText("" + hrv.getAvgHrv1());

        int avgData = hrv.getAvgHrv1();

        // The average picks one of four bands: 1 to 29 gives position 0, 30 to 59 position 1, 60
        // to 99 position 2, and 100 to 299 position 3; for example 45 gives position 1 and its
        // tip.
        if (avgData > 0 && avgData < 30) {
            reportView.setHeartRatePosition(0);
            hrvDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>建议您适当限制活动，以不出现反应为宜，若出现头昏，心慌，呼吸困难等反应时，应绝对卧床休息。根据病情缓解程度逐渐增加活动量，不能操之过急；饮食宜少量多餐，进低盐，低热量，高维生素，不产气食物。"));
        } else if (avgData >= 30 && avgData < 60) {
            reportView.setHeartRatePosition(1);
            hrvDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>您的HRV状况正常，饮食宜少量多餐，进低盐，低热量，高维生素，不产气食物，适当运动，坚持规律的作息。"));
        } else if (avgData >= 60 && avgData < 100) {
            reportView.setHeartRatePosition(2);
            hrvDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>您的HRV状况良好，建议每周运动三次，每次轻微出汗，坚持规律作息，向HRV优秀进发！"));
        } else if (avgData >= 100 && avgData < 300) {
            reportView.setHeartRatePosition(3);
            hrvDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>您的HRV表现优秀，请您继续保持良好规律的生活习惯。"));
        } else if (avgData == 0) {
            reportView.setHeartRatePosition(-1);
            hrvDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>您还没有HRV数据。"));
        }

        List<XMHrvBean.CollectListBean> collectList = hrv.getCollectList();
        //折线图
        List<Entry> lineEntries = new ArrayList<>();
        //x轴的label
        List<String> xLabel = new ArrayList<>();
        // For DAY, x is the list index and the label list maps each index back to the reading's
        // clock time.
        if (timeType == StatPeriod.DAY) {
            for (int i = 0; i < collectList.size(); i++) {
                XMHrvBean.CollectListBean bean = collectList.get(i);
                String time = bean.getCollectTime();
                // The time part after the space is split on colons, so a collectTime ending in
                // "08:30:15" gives the label "08:30".
                String timeSplit = time.split(" ")[1];
                String hms[] = timeSplit.split(":");
                String hour = hms[0];
                String min = hms[1];
                String label = hour + ":" + min;
                xLabel.add(label);
                float avgHrv = bean.getAvgHrv();
                lineEntries.add(new Entry(i, avgHrv));
            }
        } else if (timeType == StatPeriod.WEEK) {
            for (int i = 0; i < collectList.size(); i++) {
                XMHrvBean.CollectListBean bean = collectList.get(i);
                String day = bean.getCollectDay();

                // For WEEK, each point's x is its weekday parsed from collectDay in yyyy-MM-dd
                // form; if parsing fails, the calendar keeps the current moment and the point
                // lands on today's weekday.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(dateFormat.parse(day));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // 周一为1，周日为7
                float label = Float.parseFloat((calendar.get(Calendar.DAY_OF_WEEK) - 1) + "");
                // Calendar numbers Sunday as 1 through Saturday as 7; subtracting one makes Monday
                // 1, and Sunday's 0 becomes 7, so the axis runs from Monday 1 to Sunday 7.
                if (label == 0) {
                    label = 7f;
                }
                float avgHrv = bean.getAvgHrv();
                lineEntries.add(new Entry(label, avgHrv));
            }
        } else if (timeType == StatPeriod.MONTH) {
            for (int i = 0; i < collectList.size(); i++) {
                XMHrvBean.CollectListBean bean = collectList.get(i);
                String day = bean.getCollectDay();
                // For MONTH, x is the day of the month, so a collectDay ending in "-07" gives x
                // 7.0.
                String dayspilt = day.split("-")[2];
                float label = Float.parseFloat(dayspilt);
                float avgHrv = bean.getAvgHrv();
                lineEntries.add(new Entry(label, avgHrv));
            }
        } else if (timeType == StatPeriod.YEAR) {
            for (int i = 0; i < collectList.size(); i++) {
                XMHrvBean.CollectListBean bean = collectList.get(i);
                String month = bean.getCollectMonth();
                // For YEAR, x is the month from a yyyy-MM string, so "-03" gives x 3.0.
                String monthspilt = month.split("-")[1];
                float label = Float.parseFloat(monthspilt);
                float avgHrv = bean.getAvgHrv();
                lineEntries.add(new Entry(label, avgHrv));
            }
        }

        //折线图
        List<String> lineLabel = new ArrayList<>();
        // A single series with an empty legend label and one colour.
        lineLabel.add("");
        List<List<Entry>> lineValues = new ArrayList<>();
        lineValues.add(lineEntries);
        List<Integer> lineColors = new ArrayList<>();
        lineColors.add(getResources().getColor(R.color.color_FF8100));
        // The value formatter and x range are chosen per period and must match how the x values
        // were built above.
        if (timeType == StatPeriod.DAY) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createLabelFormatter(xLabel));
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.WEEK) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createWeekdayFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.MONTH) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createDayOfMonthFormatter(startDate));
            // The month range depends on startDate, so the axis is sized to that month's length.
            ChartUtils.applyXAxisRangeForMonth(mLineChart.getXAxis(), timeType, startDate);
        } else if (timeType == StatPeriod.YEAR) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createMonthFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        }
        // The old data is cleared first, so an empty result leaves a blank chart rather than the
        // previous period's line.
        mLineChart.clear();
        if (!ListUtils.isEmpty(collectList)) {
            ChartUtils.setLineChartMultiData(this, mLineChart, lineValues, lineColors, lineLabel);
        }
    }

    /**
     * 初始化标题TAB
     *
     * @param titles 标题
     */
    public void setupTabs(final List<String> titles) {

        // Adjust mode spreads the tabs evenly across the indicator's width.
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);

        commonNavigator.setAdjustMode(true);
        commonNavigator.setTitlePadding(60);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                XMHealthTabTextView tabTextView = new XMHealthTabTextView(context);
                tabTextView.setText(titles.get(index));
                tabTextView.setTextSize(14);
                tabTextView.setNormalColor(getResources().getColor(R.color.color_999999));
                tabTextView.setSelectedColor(getResources().getColor(R.color.color_white));
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is updated by hand on click, because no pager drives it.
                        tabLayout.onPageSelected(index);
                        if (index == 0) {
                            timeType = StatPeriod.DAY;
                        } else if (index == 1) {
                            timeType = StatPeriod.WEEK;
                        } else if (index == 2) {
                            timeType = StatPeriod.MONTH;
                        } else if (index == 3) {
                            timeType = StatPeriod.YEAR;
                        } else {
                            // Any index past 3 sets UNKNOWN, which sends an empty groupBy and
                            // matches none of the chart branches.
                            timeType = StatPeriod.UNKNOWN;
                        }
                        // The period must be set on the selector before getCurrent so that the
                        // range it reports fits the new tab.
                        mSelect.setTimeTypeEnum(timeType);
                        mSelect.getCurrent();
                    }
                });
                return tabTextView;

            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected tab.
                return null;
            }
        });
        tabLayout.setNavigator(commonNavigator);

    }

    /**
     * Shows the API error using this activity as the context.
     */
    public void applyAction(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    /**
     * 开始时间和结束时间回调
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    @Override
    public void onRangeChanged(String startDate, String endDate) {
        // The range is stored before loading because showHrvData reads startDate for the month
        // axis.
        this.startDate = startDate;
        this.endDate = endDate;
        loadHrvData(startDate, endDate);
    }

    public void loadNews() {
        JSONObject json = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        JSONObject pageJson = new JSONObject();
        try {
            // Asks for the first page with up to 100 items of type 12.
            pageJson.put("current", 0);
            pageJson.put("size", 100);

            paramsJson.put("type", 12);
            json.put("params", paramsJson);
            json.put("page", pageJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each successful response replaces the whole news list.
        RxHttp.postJson("/acme/app/news/list").addAll(json.toString()).asResponse(XMNewsBean2.class).to(RxLife.toMain(this))
                .subscribe(bean -> newsAdapter.setNewData(bean.getRecords()), new NewsErrorHandler(XMHrvActivity.this));
    }

    /**
     * Same behaviour as applyAction: shows the error with this activity as the context.
     */
    public void applyActionSafely(ApiException apiError) throws Exception {
        apiError.show(this);
    }
}
