/*
 * Shows pressure (fatigue) statistics for a chosen period as a line chart, summary numbers, a
 * four-band pie chart with a dominant-level tip, and a list of related news. A tab picks the
 * period, the date selector reports a range back through onRangeChanged, requestFatigue posts that
 * range and showFatigue renders the reply; timeType, startTime and deviceId are the shared state
 * those steps read. onCreate must set the callback and timeType before asking the selector for its
 * current range, because that range is what starts the first fetch. When opened with a device id
 * the request is scoped to that device and the share image and news card are hidden.
 */
package com.fenravel.xmhealth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.bean.XMPressureBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMHealthTabTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.health.common.callback.FatigueErrorConsumer;
import app.health.common.callback.NewsErrorConsumer;
import app.chart.NewsNavigator;
import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import app.health.common.model.LevelItem;
import app.api.ApiException;
import app.share.ShareHelper;
import app.share.listener.SharePlatform;
import app.share.screenshot.ScreenshotHelper;
import app.util.ListUtils;
import app.util.UrlUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import com.rxjava.rxlife.RxLife;
import rxhttp.RxHttp;

/**
 * Registers itself as the date selector's callback, so each range the selector reports arrives in
 * onRangeChanged.
 */
public class XMPressureActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    public static final String TAG = "XMTempActivity";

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

    @BindView(R.id.pie_chart)
    public PieChart mPieChart;

    @BindView(R.id.relax)
    public TextView relax;

    @BindView(R.id.normal)
    public TextView normal;

    @BindView(R.id.middle)
    public TextView middle;

    @BindView(R.id.high)
    public TextView high;

    @BindView(R.id.des)
    public TextView des;

    @BindView(R.id.pressure_level)
    public ImageView pressureLevel;

    @BindView(R.id.pressure_level_des)
    public TextView pressureLevelDes;

    @BindView(R.id.news_card)
    public CardView newsCard;

    public XMHealthNewsAdapter newsAdapter;

    /**
     * Current period; set to DAY in onCreate and changed by tab clicks. It picks the request's
     * groupBy, how each row becomes an x value, and which axis formatter is used.
     */
    public StatPeriod timeType;
    /**
     * Read from the "extra_deviceid" intent extra; null when started through launch, in which case
     * no deviceId parameter is sent.
     */
    public String deviceId;
    /**
     * Kept from the last range because the MONTH axis formatter and range are built from the start
     * of the range.
     */
    public String startTime;
    public String endTime;
    /**
     * Incremented once per fatigue request; a reply is drawn only if its number is still the
     * latest, so a slow reply for an earlier tab or range cannot overwrite a newer one.
     */
    private int fatigueRequestSeq;


    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_pressure;
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    private void showFatigue(XMPressureBean bean) {
        // Concatenating with an empty string makes setText always receive text rather than a
        // number.
        tvHigh.setText(bean.getMaxFatigue() + "");
        tvLow.setText(bean.getMinFatigue() + "");
        tvAverage.setText(bean.getAvgFatigue1() + "");


        List<XMPressureBean.CollectListBean> collectListBeans = bean.getCollectList();

        List<Entry> yVals = new ArrayList<>();
        List<String> xVals = new ArrayList<>();
        // DAY rows are placed by list position, not by clock time, so points are evenly spaced;
        // xVals holds the matching labels that the DAY formatter maps back from each index.
        if (timeType == StatPeriod.DAY) {
            for (int i = 0; i < collectListBeans.size(); i++) {
                XMPressureBean.CollectListBean collectListBean = collectListBeans.get(i);
                String collectTime = collectListBean.getCollectTime();
                // Expects a date and a time separated by a space; for "2024-05-01 08:30:00" the
                // label becomes "08:30" at x equal to the row index.
                String[] split = collectTime.split(" ");
                String[] time = split[1].split(":");
                xVals.add(time[0] + ":" + time[1]);
                float val = collectListBean.getFatigue();
                yVals.add(new Entry(i, val));
            }
        }

        else if (timeType == StatPeriod.WEEK) {
            for (XMPressureBean.CollectListBean collectListBean : collectListBeans) {
                String collectDay = collectListBean.getCollectDay();
                // A new formatter is built for every row; the parsed date only feeds the weekday
                // lookup below.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                try {
                    cal.setTime(fmt.parse(collectDay));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Monday..Saturday map to 1..6, Sunday to 7
                float xValue = Float.parseFloat(cal.get(Calendar.DAY_OF_WEEK) - 1 + "");
                // Calendar numbers Sunday 1 through Saturday 7, so subtracting one leaves Sunday
                // at 0, which is moved to the end of the week here.
                if (xValue == 0) {
                    xValue = 7f;
                }
                float val = collectListBean.getFatigue();
                yVals.add(new Entry(xValue, val));
            }
        }


        else if (timeType == StatPeriod.MONTH) {
            for (XMPressureBean.CollectListBean collectListBean : collectListBeans) {
                String collectDay = collectListBean.getCollectDay();
                String[] split = collectDay.split("-");

                // The day of month after the second hyphen becomes x; "2024-05-07" gives 7.0.
                float xValue = Float.parseFloat(split[2]);
                float val = collectListBean.getFatigue();
                yVals.add(new Entry(xValue, val));
            }
        }

        else if (timeType == StatPeriod.YEAR) {
            for (XMPressureBean.CollectListBean collectListBean : collectListBeans) {
                String collectDay = collectListBean.getCollectMonth();
                String[] split = collectDay.split("-");

                // The month after the first hyphen becomes x; "2024-11" gives 11.0.
                float xValue = Float.parseFloat(split[1]);
                float val = collectListBean.getFatigue();
                yVals.add(new Entry(xValue, val));
            }
        }

        // The chart helper takes several series, so the single fatigue series is wrapped with one
        // empty label and one color at matching positions.
        List<List<Entry>> yValsList = new ArrayList<>();
        yValsList.add(yVals);

        List<String> labels = new ArrayList<>();
        labels.add("");
        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_FF8100));
        // The axis frame for the period is built even when no rows came back; the old line is
        // cleared below, so an empty range shows no line. UNKNOWN matches no branch.
        if (timeType == StatPeriod.DAY) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createLabelFormatter(xVals));
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.WEEK) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createWeekdayFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.MONTH) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createDayOfMonthFormatter(startTime));
            ChartUtils.applyXAxisRangeForMonth(mLineChart.getXAxis(), timeType, startTime);
        } else if (timeType == StatPeriod.YEAR) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createMonthFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        }
        // Both charts are cleared before new data so the previous range's line and pie never
        // remain underneath.
        mPieChart.clear();
        mLineChart.clear();
        if (!ListUtils.isEmpty(collectListBeans))
            ChartUtils.setLineChartMultiData(this, mLineChart, yValsList, colors, labels);
        // The pie is always rebuilt, even with no rows, because createPieData also refreshes the
        // percentage labels and the tip text.
        mPieChart.setData(createPieData(bean.getRate()));
    }

    /**
     * Builds four slices from the band rates in fixed order, and as a side effect writes each rate
     * as a percentage, the tip and, when any rate is non-zero, the level image and label.
     */
    private PieData createPieData(XMPressureBean.RateBean rateBean) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        float _$129 = rateBean.getFatigueRate1To29();
        float _$3059 = rateBean.getFatigueRate30To59();
        float _$6079 = rateBean.getFatigueRate60To79();
        float _$8099 = rateBean.getFatigueRate80To99();

        // Slice order must stay aligned with the four colors added below; the first rate gets the
        // first color, and so on.
        entries.add(new PieEntry(_$129, ""));
        entries.add(new PieEntry(_$3059, ""));
        entries.add(new PieEntry(_$6079, ""));
        entries.add(new PieEntry(_$8099, ""));

        // Float concatenation keeps the decimal, so a rate of 30 shows as "30.0%" and 12.5 as
        // "12.5%".
        relax.setText(_$129 + "%");
        normal.setText(_$3059 + "%");
        middle.setText(_$6079 + "%");
        high.setText(_$8099 + "%");

        String content = "<font color= '#ff8162'>" + "提示：" + "</font>";
        // When every rate is zero only the no-data tip is shown; the level image and label keep
        // whatever the last non-empty reply set.
        if (_$129 == 0 && _$3059 == 0 && _$6079 == 0 && _$8099 == 0) {
            des.setText(Html.fromHtml(content + "您还没有压力数据哦"));
        } else {
            List<LevelItem> levelItems = new ArrayList<>();
            levelItems.add(new LevelItem("平静", _$129));
            levelItems.add(new LevelItem("舒缓", _$3059));
            levelItems.add(new LevelItem("紧张", _$6079));
            levelItems.add(new LevelItem("焦虑", _$8099));
            // Ties go to the later band in this list, since the sort swaps only on strictly
            // greater values: calm 40 and tense 40 return the tense name.
            String maxLevel = findMaxLevel(levelItems);
            String[] stringArray;
            // The last branch handles the fourth name, and any other value, with the high array,
            // level 4 image and red background.
            if (maxLevel.equals("平静")) {
                stringArray = getResources().getStringArray(R.array.relax);
                pressureLevel.setImageResource(R.drawable.ic_pressure_level_1);
                pressureLevelDes.setText(maxLevel);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_pressure_blue);
                pressureLevelDes.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else if (maxLevel.equals("舒缓")) {
                stringArray = getResources().getStringArray(R.array.normal);
                pressureLevel.setImageResource(R.drawable.ic_pressure_level_2);
                pressureLevelDes.setText(maxLevel);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_pressure_green);
                pressureLevelDes.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else if (maxLevel.equals("紧张")) {
                stringArray = getResources().getStringArray(R.array.middle);
                pressureLevel.setImageResource(R.drawable.ic_pressure_level_3);
                pressureLevelDes.setText(maxLevel);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_pressure_orange);
                pressureLevelDes.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                stringArray = getResources().getStringArray(R.array.high);
                pressureLevel.setImageResource(R.drawable.ic_pressure_level_4);
                pressureLevelDes.setText(maxLevel);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_pressure_red);
                pressureLevelDes.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }
            // Show a random tip for the dominant level
            int length = stringArray.length;
            Random random = new Random();
            // nextInt returns 0 to length - 1, so any entry of the chosen string array can be
            // shown.
            int tipIndex = random.nextInt(length);
            des.setText(Html.fromHtml(content + stringArray[tipIndex]));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#74E4FA"));
        colors.add(Color.parseColor("#72D989"));
        colors.add(Color.parseColor("#FBB95E"));
        colors.add(Color.parseColor("#FF5A5A"));
        dataSet.setColors(colors);

        // Converts 3 dp to pixels using 160 dpi as the baseline; at 480 dpi this gives 9 pixels of
        // lift for a selected slice.
        float px = 3 * (getResources().getDisplayMetrics().densityDpi / 160f);
        dataSet.setSelectionShift(px);
        dataSet.setDrawValues(false);

        PieData pieData = new PieData(dataSet);
        return pieData;
    }

    // Bubble-sorts the items ascending by value and returns the name of the largest one
    private String findMaxLevel(List<LevelItem> levelItems) {
        // Swaps the name and value fields inside the LevelItem objects rather than their list
        // positions, so the caller's items end up reordered in content.
        for (int i = 0; i < levelItems.size() - 1; i++) {
            for (int j = 0; j < levelItems.size() - 1 - i; j++) {
                if (levelItems.get(j).value > levelItems.get(j + 1).value) {
                    float x = levelItems.get(j).value;
                    String y = levelItems.get(j).name;
                    levelItems.get(j).value = levelItems.get(j + 1).value;
                    levelItems.get(j + 1).value = x;
                    levelItems.get(j).name = levelItems.get(j + 1).name;
                    levelItems.get(j + 1).name = y;
                }
            }
        }
        // After the ascending pass the largest value sits in the last item.
        int index = levelItems.size() - 1;
        String name = levelItems.get(index).name;
        return name;
    }

    /**
     * Opens the screen without a device id, so the request carries no deviceId and the news card
     * stays visible.
     */
    public static void launch(Context context) {
        launchForDevice(context, null);
    }


    /**
     * Passes the id as the "extra_deviceid" extra that onCreate reads back; a null or empty id
     * behaves like launch.
     */
    public static void launchForDevice(Context context, String deviceId) {
        Intent intent = new Intent(context, XMPressureActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    /**
     * Posts a paged news query and replaces the adapter's items with the returned records;
     * failures go to NewsErrorConsumer.
     */
    public void loadNews() {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        try {
            // Requests the first page with up to 100 records in one call, so the list has no
            // further paging.
            page.put("current", 0);
            page.put("size", 100);
            params.put("type", 11);
            jsonObject.put("params", params);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxHttp.postJson("/examplecorp/app/news/list")
                .addAll(jsonObject.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        bean -> {

                            // setNewData replaces any items already in the list rather than
                            // appending.
                            newsAdapter.setNewData(bean.getRecords());
                        }
                        ,
                        new NewsErrorConsumer(this)
                );
    }

    /**
     * Builds the period tabs; a click updates the indicator itself, maps the tab position to a
     * period and asks the selector for that period's current range.
     */
    public void initTabs(List<String> titles) {
        MyCommonNavigator navigator = new MyCommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setTitlePadding(60);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs instead of failing.
                return titles == null ? 0 : titles.size();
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                XMHealthTabTextView titleView = new XMHealthTabTextView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_white));

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is not attached to a pager, so the click has to mark the
                        // selection directly.
                        tabLayout.onPageSelected(index);
                        // Positions 0 to 3 map to DAY, WEEK, MONTH and YEAR; any later tab maps to
                        // UNKNOWN, for which showFatigue draws no axis frame and requestFatigue
                        // sends an empty groupBy.
                        if (index == 0) {
                            timeType = StatPeriod.DAY;
                        } else if (index == 1) {
                            timeType = StatPeriod.WEEK;
                        } else if (index == 2) {
                            timeType = StatPeriod.MONTH;
                        } else if (index == 3) {
                            timeType = StatPeriod.YEAR;
                        } else {
                            timeType = StatPeriod.UNKNOWN;
                        }
                        // The selector must know the new period before getCurrent so that the
                        // range it reports matches the tab.
                        mSelect.setTimeTypeEnum(timeType);
                        mSelect.getCurrent();
                    }
                });

                return titleView;
            }
        });
        tabLayout.setNavigator(navigator);
    }

    /**
     * Delegates display of a news request failure to the exception itself.
     */
    public void onNewsError(ApiException error) throws Exception {
        error.show(this);
    }

    /**
     * Delegates display of a fatigue request failure to the exception itself.
     */
    public void onFatigueError(ApiException error) throws Exception {
        error.show(this);
    }

    @Override
    public void onRangeChanged(String begin, String end) {
        this.startTime = begin;
        this.endTime = end;
        requestFatigue(begin, end);
    }

    private void requestFatigue(String startTime, String endTime) {
        // Week and month views are grouped by day, the year view by month
        String groupBy = "";
        if (timeType == StatPeriod.DAY) {
            groupBy = "";
        } else if (timeType == StatPeriod.WEEK || timeType == StatPeriod.MONTH) {
            groupBy = "day";
        } else if (timeType == StatPeriod.YEAR) {
            groupBy = "month";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("groupBy", groupBy);
        // An empty or null id leaves the key out entirely rather than sending a blank value.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        // The number is taken before the request so the callback can compare it against whatever
        // the counter holds when the reply arrives.
        final int seq = ++fatigueRequestSeq;
        RxHttp.postJson("/examplecorp/app/collect/fatigue")
                .addAll(params)
                .asResponse(XMPressureBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        bean -> {
                            // Stale replies are dropped silently; errors are not filtered this way
                            // and reach the error consumer for any request.
                            if (seq == fatigueRequestSeq) {
                                showFatigue(bean);
                            }
                        },
                        new FatigueErrorConsumer(this)
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before the final block and before any fatigue request, since both depend on
        // it.
        deviceId = getIntent().getStringExtra("extra_deviceid");

        final String[] titleArr = getResources().getStringArray(R.array.blood_pressure_type);

        initTabs(Arrays.asList(titleArr));

        mSelect.setOnDateCallback(this);


        ChartUtils.initLineChart(mLineChart);

        // The marker is tied to this line chart and is shown when a point is highlighted.
        MarkerView mv = new CustomMarkerView(this,
                R.layout.item_markview, mLineChart, BubbleView.BubbleType.HeartRate);

        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        // Set before the selector is configured and before getCurrent, so the first request uses
        // DAY grouping.
        timeType = StatPeriod.DAY;
        ChartUtils.initPieChart(mPieChart);
        mSelect.setTimeTypeEnum(timeType);

        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);


        mToolbar.setMainTitleRightImg(getResources().getDrawable(R.drawable.ic_explain));
        mToolbar.setMainTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XMIntroductionActivity.start(XMPressureActivity.this, "压力说明", XMPressureActivity.this.getResources().getString(R.string.pre_explain));
            }
        });
        // Captures rootView as a bitmap at click time and offers it on three share platforms.
        mToolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(XMPressureActivity.this, ScreenshotHelper.capture(rootView))
                        .share(XMPressureActivity.this);
            }
        });


        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the list, which the check guards
                // against.
                XMNewsBean2.RecordsBean recordsBean = newsAdapter.getItem(position);
                if (recordsBean != null) {
                    WebLink webLink = new WebLink();
                    webLink.setTitle(recordsBean.getTitle());
                    webLink.setDesc(recordsBean.getShareDescription());
                    webLink.setUrl(recordsBean.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(recordsBean.getShareUrl()));
                    // Opens the news content URL in the web screen with a share card, then also
                    // calls the news navigator with the record id.
                    XMH5Activity.start(XMPressureActivity.this, recordsBean.getContent(), webLink);
                    NewsNavigator.openNewsInfo(XMPressureActivity.this, recordsBean.getId());
                }
            }
        });

        // Runs after the callback and timeType are set, so the range it yields reaches
        // onRangeChanged and starts the first fatigue request.
        mSelect.getCurrent();

        loadNews();

        // For a specific device the right toolbar image is cleared and the news card hidden; the
        // news was still requested above.
        if (!TextUtils.isEmpty(deviceId)) {
            mToolbar.setRightImg(-1);
            newsCard.setVisibility(View.GONE);
        }
    }
}
