/*
 * Shows a blood-oxygen screen. Period tabs and a date selector choose a range, the range is posted
 * to the blood-oxygen endpoint, and the reply fills the min, max and average labels, the wave
 * gauge, a status marker with advice text, and a line chart whose x axis depends on the period.
 * createPresenter does the setup: it wires sharing, tabs, the chart marker and the news list, then
 * registers the activity as the date selector's callback so range changes reach onRangeChanged.
 * selectedDate and timeType are shared state that decide both whether a reply is still current and
 * how its points are placed. A separate news request fills a list whose items open a web page.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.bean.XMBloodO2Bean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.BloodO2ReportView;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMHealthTabTextView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;

import app.chart.ChartUtils;
import app.chart.NewsNavigator;
import app.stats.period.StatPeriod;
import app.api.ApiException;
import app.api.OnError;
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
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class XMBloodO2Activity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.date_select)
    public XMDateSelectView mDateSelect;
    @BindView(R.id.wave_progress)
    public XMWaveView mWaveProgress;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.sleep_advice)
    public TextView sleepAdvice;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    /**
     * Start of the most recently selected range. It is set in onRangeChanged, used to drop replies
     * for older ranges, and passed to the month axis helpers.
     */
    public String selectedDate;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.tab_layout)
    public MagicIndicator tabLayout;
    @BindView(R.id.tv_avg)
    public TextView tvAvg;
    public XMHealthNewsAdapter newsAdapter;
    @BindView(R.id.report_view)
    public BloodO2ReportView reportView;

    /**
     * Period of the active tab. It is read again when a reply arrives, so a tab change while a
     * request is pending would alter how that reply is plotted; the guard in requestBloodOxygen
     * prevents this.
     */
    public StatPeriod timeType;

    /**
     * The intent carries no extras, so every piece of screen state starts from the defaults set in
     * createPresenter.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, XMBloodO2Activity.class));
    }

    /**
     * Used as the setup hook. It reads bound views such as mToolbar, so it must run after
     * ButterKnife.bind has filled them. It returns the base presenter unchanged.
     */
    @Override
    public XMBasePresenter createPresenter() {
        mToolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rootView is captured as a bitmap at click time, so the shared image shows
                // whatever data is on screen at that moment.
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(XMBloodO2Activity.this, ScreenshotHelper.capture(rootView))
                        .share(XMBloodO2Activity.this);
            }
        });
        initTabs(Arrays.asList(getResources().getStringArray(R.array.blood_pressure_type)));
        ChartUtils.initLineChart(mLineChart);
        MarkerView mv = new CustomMarkerView(this, R.layout.item_markview, mLineChart, BubbleView.BubbleType.HeartRate);
        // The marker and the chart reference each other so the marker can draw the value bubble
        // for a highlighted point.
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XMNewsBean2.RecordsBean newsBean = newsAdapter.getItem(position);
                // getItem can return null for a position outside the data; such clicks are
                // ignored.
                if (null != newsBean) {
                    WebLink webLink = new WebLink();
                    webLink.setTitle(newsBean.getTitle());
                    webLink.setDesc(newsBean.getShareDescription());
                    webLink.setUrl(newsBean.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(newsBean.getShareUrl()));
                    XMH5Activity.start(XMBloodO2Activity.this, newsBean.getContent(), webLink);
                    NewsNavigator.openNewsInfo(XMBloodO2Activity.this, newsBean.getId());
                }
            }
        });
        // Starts on the day period and gives the date selector that same period before getCurrent
        // is called, so the first reply goes through the day branch.
        timeType = StatPeriod.DAY;
        mDateSelect.setTimeTypeEnum(timeType);
        mDateSelect.setOnDateCallback(this);
        mDateSelect.getCurrent();
        // The news list is requested once here and does not depend on the selected range.
        requestNewsList();
        return super.createPresenter();
    }

    /**
     * Builds a body of the form {params:{type:5}, page:{current:0,size:100}}, asking for one page
     * of size 100, and replaces the adapter's data with the returned records. RxLife.toMain
     * delivers the result on the main thread and ties the subscription to this activity's
     * lifecycle.
     */
    public void requestNewsList() {
        JSONObject object = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        try {
            page.put("current", 0);
            page.put("size", 100);
            params.put("type", 5);
            object.put("params", params);
            object.put("page", page);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        RxHttp.postJson("/demoorg/app/news/list")
                .addAll(object.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(this))
                .subscribe(newsBean -> {
                    List<XMNewsBean2.RecordsBean> data = newsBean.getRecords();
                    newsAdapter.setNewData(data);
                }, (OnError) this::showNewsError);
    }

    /**
     * Builds the period tabs from the given titles, with a line indicator under the selected tab.
     * Tab position drives timeType: 0 is day, 1 week, 2 month, 3 year, and any other position
     * unknown. A click moves the indicator, hands the new period to the date selector and calls
     * getCurrent so that a range for that period is chosen.
     */
    public void initTabs(final List<String> list) {
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setTitlePadding(60);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields no tabs rather than failing.
                return null == list ? 0 : list.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineWidth(30);
                indicator.setRoundRadius(5);
                indicator.setColors(getResources().getColor(R.color.color_FF8162));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                XMHealthTabTextView tabTextView = new XMHealthTabTextView(context);
                tabTextView.setText(list.get(position));
                tabTextView.setTextSize(14);
                tabTextView.setNormalColor(getResources().getColor(R.color.color_999999));
                tabTextView.setSelectedColor(getResources().getColor(R.color.color_white));
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        mDateSelect.setTimeTypeEnum(timeType);
                        mDateSelect.getCurrent();
                    }
                });
                return tabTextView;
            }
        });
        tabLayout.setNavigator(commonNavigator);
    }

    /**
     * Both error handlers only let the exception show itself in this activity, so the screen keeps
     * whatever data it already showed.
     */
    public void showBloodOxygenError(ApiException e) throws Exception {
        e.show(this);
    }

    public void showNewsError(ApiException e) throws Exception {
        e.show(this);
    }

    /**
     * Called by the date selector. The start is stored before the request is sent, so the guard in
     * requestBloodOxygen compares each reply with the latest range. A later range change
     * overwrites the start, and replies to earlier requests are then ignored.
     */
    @Override
    public void onRangeChanged(String start, String end) {
        selectedDate = start;
        requestBloodOxygen(start, end);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_blood_o2;
    }

    /**
     * Sends start, end and the fixed grouping. The reply is handled on the main thread, and errors
     * go to showBloodOxygenError.
     */
    private void requestBloodOxygen(String start, String end) {
        // The query is the same for every tab and always groups by day. A response is drawn only if
        // its period type and start still match the current selection when it arrives.
        final StatPeriod requestType = timeType;
        RxHttp.postJson("/demoorg/app//collect/bloodOxygen")
                .add("startTime", start)
                .add("endTime", end)
                .add("groupBy", "day")
                .asResponse(XMBloodO2Bean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    if (requestType == timeType && start.equals(selectedDate)) {
                        showBloodOxygenData(bean);
                    }
                }, (OnError) this::showBloodOxygenError);
    }

    /**
     * Fills every widget from one reply; a null reply changes nothing. The average is used as
     * label text, as wave progress out of 100, and as the level that picks the status marker.
     */
    private void showBloodOxygenData(XMBloodO2Bean xmBloodO2Bean) {
        if (xmBloodO2Bean == null) {
            return;
        }
        List<XMBloodO2Bean.CollectListBean> collectListBeans = xmBloodO2Bean.getCollectList();
        tvStart.setText(xmBloodO2Bean.getMinBloodOxygen() + "%");
        tvEnd.setText(xmBloodO2Bean.getMaxBloodOxygen() + "%");
        tvAvg.setText(xmBloodO2Bean.getAvgBloodOxygen1() + "%");
        mWaveProgress.setProgress(xmBloodO2Bean.getAvgBloodOxygen1(), 100); // 血氧0~100
        mWaveProgress.setText(xmBloodO2Bean.getAvgBloodOxygen1() + "%");
        mWaveProgress.setDes("当前血氧饱和度");
        int level = xmBloodO2Bean.getAvgBloodOxygen1();
        // The inclusive range 94..100 selects marker position 1 and the short positive tip. Any
        // other value, for example 93 or 101, selects position 0 and the longer diet and exercise
        // advice.
        if (level >= 94 && level <= 100) {
            reportView.setHeartRatePosition(1);
            sleepAdvice.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>非常棒，您的血氧正常，继续保持健康的生活方式。"));
        } else {
            reportView.setHeartRatePosition(0);
            sleepAdvice.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>请您在饮食上建议多食红色的食物 如红枣,枸杞等补血的食物,也可以服用阿胶、食用黑色的食物如黑芝麻,黑豆等来补充肾气,也可以改善疲劳的情况；要参加运动,增强一下身体的体质,提高机体的抗病能力,多吸收新鲜的空气,增加蛋白质的摄入。"));
        }
        List<Entry> yData = new ArrayList<>();
        List<String> xDay = new ArrayList<>();
        // The day view uses the list index as x and keeps one time label per point. The week,
        // month and year views use a calendar number as x and rely on a fixed axis range.
        if (timeType == StatPeriod.DAY) {
            for (int i = 0; i < collectListBeans.size(); i++) {
                XMBloodO2Bean.CollectListBean collectListBean = collectListBeans.get(i);
                String time = collectListBean.getCollectTime();
                // Expects collectTime in the form "date time". For a time part "08:30:15" the
                // label becomes "08:30"; a value without a space or a colon throws here.
                String[] mTime = time.split(" ")[1].split(":");
                xDay.add(mTime[0] + ":" + mTime[1]);
                float oxygen = collectListBean.getBloodOxygen();
                yData.add(new Entry(i, oxygen));
            }
        } else if (timeType == StatPeriod.WEEK) {
            for (int i = 0; i < collectListBeans.size(); i++) {
                XMBloodO2Bean.CollectListBean collectListBean = collectListBeans.get(i);
                String day = collectListBean.getCollectDay();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    // If parsing fails, the calendar keeps the current time, so the point lands on
                    // today's weekday.
                    calendar.setTime(sdf.parse(day));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Monday..Saturday become 1..6, Sunday becomes 7
                String mDay = calendar.get(Calendar.DAY_OF_WEEK) - 1 + "";
                float tD = Float.parseFloat(mDay);
                // Calendar numbers Sunday as 1 and Monday as 2. After subtracting one, Sunday
                // gives 0, which is remapped to 7, and Monday gives 1.
                if (tD == 0) {
                    tD = 7;
                }
                float oxygen = collectListBean.getBloodOxygen();
                yData.add(new Entry(tD, oxygen));
            }
        } else if (timeType == StatPeriod.MONTH) {
            for (int i = 0; i < collectListBeans.size(); i++) {
                XMBloodO2Bean.CollectListBean collectListBean = collectListBeans.get(i);
                String day = collectListBean.getCollectDay();
                // Takes the day-of-month part of a yyyy-MM-dd string, so a day part "09" gives x =
                // 9.
                String mDay = day.split("-")[2];
                float tD = Float.parseFloat(mDay);
                float oxygen = collectListBean.getBloodOxygen();
                yData.add(new Entry(tD, oxygen));
            }
        } else if (timeType == StatPeriod.YEAR) {
            for (int i = 0; i < collectListBeans.size(); i++) {
                XMBloodO2Bean.CollectListBean collectListBean = collectListBeans.get(i);
                String collectMonth = collectListBean.getCollectMonth();
                // collectMonth is read as yyyy-MM, so a month part "03" gives x = 3.
                String mMonth = collectMonth.split("-")[1];
                float tM = Float.parseFloat(mMonth);
                float oxygen = collectListBean.getBloodOxygen();
                yData.add(new Entry(tM, oxygen));
            }
        }
        // The chart helper takes parallel lists, so one series is paired with one empty label and
        // one color.
        List<List<Entry>> yDatas = new ArrayList<>();
        yDatas.add(yData);
        List<String> label = new ArrayList<>();
        label.add("");
        List<Integer> color = new ArrayList<>();
        color.add(getResources().getColor(R.color.color_FF8100));
        if (timeType == StatPeriod.DAY) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createLabelFormatter(xDay));
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.WEEK) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createWeekdayFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.MONTH) {
            // The month view passes selectedDate so that the axis labels and range cover the month
            // being shown.
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createDayOfMonthFormatter(selectedDate));
            ChartUtils.applyXAxisRangeForMonth(mLineChart.getXAxis(), timeType, selectedDate);
        } else if (timeType == StatPeriod.YEAR) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createMonthFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        }
        // The chart is cleared before new data is set, so an empty reply leaves it blank rather
        // than showing the previous range.
        mLineChart.clear();
        if (!ListUtils.isEmpty(collectListBeans)) {
            // With data present, the right axis is not forced to start at zero and the left axis
            // starts at 30, so typical readings fill more of the chart height.
            mLineChart.getAxisRight().setStartAtZero(false);
            mLineChart.getAxisLeft().setAxisMinimum(30);
            ChartUtils.setLineChartMultiData(this, mLineChart, yDatas, color, label);
        }
    }
}
