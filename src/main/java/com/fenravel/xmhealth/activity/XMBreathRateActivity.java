/*
 * Shows a device's respiratory-rate statistics for a chosen day, week, month or year, with a list
 * of news items below. A tab click sets timeType and passes it to the date selector. The
 * selector's onRangeChanged callback stores the range and posts a request. The reply fills the
 * high, average and low texts and a line chart whose x positions depend on the period. timeType is
 * read both when the request is built and when its reply is drawn, and a request counter drops
 * replies that a newer request has superseded. News is fetched once in onCreate, and tapping an
 * item opens its content in a web page.
 */
package com.fenravel.xmhealth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.fenravel.xmhealth.bean.XMBreathRateBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMIntegralMissionTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.core.base.callback.BreathRateDataErrorHandler;
import app.core.base.callback.BreathRateNewsErrorHandler;
import app.chart.NewsNavigator;
import app.chart.ChartUtils;
import app.stats.period.StatPeriod;
import app.api.ApiException;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class XMBreathRateActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {
    /**
     * 设备id
     */
    public String deviceId;

    @BindView(R.id.tv_heart_rate)
    public XMToolbar tvHeartRate;
    @BindView(R.id.tab_layout)
    public MagicIndicator tabLayout;
    @BindView(R.id.date_select)
    public XMDateSelectView mSelect;
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.tv_heart_rate_detail)
    public TextView tvHeartRateDetail;
    @BindView(R.id.tv_high)
    public TextView tvHigh;
    @BindView(R.id.tv_average)
    public TextView tvAverage;
    @BindView(R.id.tv_low)
    public TextView tvLow;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    /**
     * Holds the news records from loadNews; the item click handler reads from it by position.
     */
    public XMHealthNewsAdapter newsAdapter;
    @BindView(R.id.rootView)
    public LinearLayout rootView;

    /**
     * Selected period; it picks groupBy in loadRespiratoryData, and the x-axis mapping and
     * formatter in showRespiratoryData, so both must handle the same set of values.
     */
    public StatPeriod timeType;
    /**
     * Latest range from the date selector; startDate feeds the month formatter and month axis
     * range when a month reply is drawn.
     */
    public String startDate, endDate;
    /**
     * Incremented for each respiratory request; a reply is drawn only if its captured id still
     * equals this value.
     */
    private int respiratoryRequestId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_breath_rate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written by start(); deviceId is sent unchanged in every
        // respiratory request.
        deviceId = getIntent().getStringExtra("extra_deviceid");
        // Tab order matters: setupTabs maps index 0 to 3 onto DAY, WEEK, MONTH and YEAR, so this
        // array must list titles in that order.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.blood_pressure_type));
        setupTabs(titles);
        mSelect.setOnDateCallback(this);
        ChartUtils.initLineChart(mLineChart);
        // 设置高亮
        MarkerView mv = new CustomMarkerView(this, R.layout.item_markview, mLineChart, BubbleView.BubbleType.HeartRate);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        // Starts on DAY, the period of tab 0, so the first load and the first tab agree.
        timeType = StatPeriod.DAY;
        mSelect.setTimeTypeEnum(timeType);

        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the null check
                // guards the click.
                XMNewsBean2.RecordsBean bean = newsAdapter.getItem(position);
                if (bean != null) {
                    WebLink webLink = new WebLink();
                    webLink.setTitle(bean.getTitle());
                    webLink.setDesc(bean.getShareDescription());
                    webLink.setUrl(bean.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(bean.getShareUrl()));
                    XMH5Activity.start(XMBreathRateActivity.this, bean.getContent(), webLink);
                    NewsNavigator.openNewsInfo(XMBreathRateActivity.this, bean.getId());
                }
            }
        });

        // The date callback is registered earlier in this method, so a range reported from here
        // reaches onRangeChanged.
        mSelect.getCurrent();
        loadNews();
    }

    private void loadRespiratoryData(String start, String end) {
        // DAY asks for no grouping, WEEK and MONTH group by day, YEAR by month; UNKNOWN matches no
        // branch and also sends an empty value.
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

        // If a tab is switched quickly, request 1 then 2 are issued; when reply 1 arrives late, 1
        // no longer equals 2 and it is dropped, so the chart never shows an old period.
        final int requestId = ++respiratoryRequestId;
        RxHttp.postJson("/fenravel/app/device/vica/respiratoryAverage")
                .add("deviceId", deviceId)
                .add("beginTime", start)
                .add("endTime", end)
                .add("groupBy", groupBy)
                .asResponse(XMBreathRateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(xmBloodOx2Bean -> {
                    if (requestId == respiratoryRequestId) {
                        showRespiratoryData(xmBloodOx2Bean);
                    }
                }, new BreathRateDataErrorHandler(this));
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    private void showRespiratoryData(XMBreathRateBean respiratoryRateBean) {

        //设置均高低
        tvHigh.setText(respiratoryRateBean.getMaxRespirator() + "");
        tvLow.setText(respiratoryRateBean.getMinRespirator() + "");
        tvAverage.setText(respiratoryRateBean.getAvgRespirator1() + "");
        List<XMBreathRateBean.CollectListBean> collectList = respiratoryRateBean.getCollectList();

        List<Entry> respiratoryEntries = new ArrayList<>(); // 呼吸率
        List<String> labels = new ArrayList<>();

        // DAY uses the item index as x and keeps a separate label list; collectTime must hold a
        // date, a space, then a colon-separated time, e.g. "08:30:15" gives label "08:30", or the
        // split throws.
        if (timeType == StatPeriod.DAY) {
            for (int i = 0; i < collectList.size(); i++) {
                XMBreathRateBean.CollectListBean itemData = collectList.get(i);
                String collectTime = itemData.getCollectTime();
                String[] split = collectTime.split(" ");
                split = split[1].split(":");
                labels.add(split[0] + ":" + split[1]);

                float RespiratoryRate = itemData.getRespiratoryRate();
                respiratoryEntries.add(new Entry(i, RespiratoryRate));
            }
        } else if (timeType == StatPeriod.WEEK) {
            for (XMBreathRateBean.CollectListBean item : collectList) {
                String collectDay = item.getCollectDay();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    // If parsing fails, the stack trace is printed and the calendar keeps the
                    // current time.
                    calendar.setTime(sdf.parse(collectDay));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Calendar counts Sunday as 1, so Monday becomes 1 and Sunday 0, then 7 below,
                // giving x values 1 to 7 from Monday.
                int day_Of_Week = calendar.get(Calendar.DAY_OF_WEEK) - 1; //由于Calendar它的一个星期的第一天从周日开始的，所以要出现问题。
                if (day_Of_Week == 0) {
                    day_Of_Week = 7;
                }

                float respiratoryRate = item.getRespiratoryRate();
                // Turning the int into a string and parsing it gives the same number as a float,
                // e.g. 3 becomes 3.0.
                respiratoryEntries.add(new Entry(Float.parseFloat(day_Of_Week + ""), respiratoryRate));
            }
        } else if (timeType == StatPeriod.MONTH) {
            for (XMBreathRateBean.CollectListBean item : collectList) {
                String collectDay = item.getCollectDay();
                // The third dash-separated part is the day of the month, e.g. a day ending in
                // "-07" is plotted at x 7.0.
                String[] split = collectDay.split("-");
                float respiratoryRate = item.getRespiratoryRate();

                respiratoryEntries.add(new Entry(Float.parseFloat(split[2]), respiratoryRate));
            }
        } else if (timeType == StatPeriod.YEAR) {
            for (XMBreathRateBean.CollectListBean item : collectList) {
                String collectDay = item.getCollectMonth();
                // collectMonth is split the same way, and its second part, the month number,
                // becomes x, e.g. "-03" gives 3.0.
                String[] split = collectDay.split("-");

                float respiratoryRate = item.getRespiratoryRate();
                respiratoryEntries.add(new Entry(Float.parseFloat(split[1]), respiratoryRate));
            }
        }

        // The line list, names and colors are read together by index, so one line has one empty
        // name and one orange color.
        List<List<Entry>> lines = new ArrayList<>();
        lines.add(respiratoryEntries);
        List<String> lineNames = new ArrayList<>();
        lineNames.add("");

        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.color_FF8100)); // 橙色

        // Each period gets a matching label formatter and x range; only MONTH needs startDate,
        // since the number of days depends on the month.
        if (timeType == StatPeriod.DAY) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createLabelFormatter(labels));
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.WEEK) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createWeekdayFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        } else if (timeType == StatPeriod.MONTH) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createDayOfMonthFormatter(startDate));
            ChartUtils.applyXAxisRangeForMonth(mLineChart.getXAxis(), timeType, startDate);
        } else if (timeType == StatPeriod.YEAR) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createMonthFormatter());
            ChartUtils.applyXAxisRange(mLineChart.getXAxis(), timeType);
        }
        // The chart is cleared before new data, so an empty collectList leaves it blank instead of
        // showing the previous period's line.
        mLineChart.clear();
        if (!ListUtils.isEmpty(collectList)) {
            ChartUtils.setLineChartMultiData(this, mLineChart, lines, colors, lineNames);
        }
    }

    /**
     * Writes the device id under the key that onCreate reads.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, XMBreathRateActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    public void loadNews() {
        // Builds a body with a nested "params" object and a "page" object with current and size.
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();

        try {
            page.put("current", 0);
            // Asks for up to 100 records from page 0 in one request; no further pages are fetched.
            page.put("size", 100);

            params.put("type", 10);


            jsonObject.put("params", params);
            jsonObject.put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxHttp.postJson("/fenravel/app/news/list")
                .addAll(jsonObject.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(this))
                .subscribe(xmNewsBean -> {
                    // Replaces the adapter's whole list with the returned records.
                    newsAdapter.setNewData(xmNewsBean.getRecords());
                }, new BreathRateNewsErrorHandler(this));
    }

    public void setupTabs(final List<String> tabs) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles across the width.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields no tabs, but getTitleView would still fail on a null list if
                // it were called.
                return tabs == null ? 0 : tabs.size();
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
                XMIntegralMissionTextView titleView = new XMIntegralMissionTextView(context);
                titleView.setText(tabs.get(index));
                titleView.setTextSize(14);
                titleView.setNormalColor(getResources().getColor(R.color.color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333333));

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator by hand, since no pager drives this indicator.
                        tabLayout.onPageSelected(index);

                        // Any index beyond 3 falls back to UNKNOWN, which neither
                        // loadRespiratoryData nor showRespiratoryData handles with a branch of its
                        // own.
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
                        // The period is set on the selector before getCurrent, so the selector
                        // works from the new period.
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
     * Shows the error on this activity, as onRequestAfter does.
     */
    public void onRequestBefore(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    public void onRequestAfter(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    /**
     * The only shown path to loadRespiratoryData: it stores the range first, so a month reply is
     * later drawn with the matching startDate.
     */
    @Override
    public void onRangeChanged(String start, String end) {
        startDate = start;
        endDate = end;
        loadRespiratoryData(start, end);
    }
}
