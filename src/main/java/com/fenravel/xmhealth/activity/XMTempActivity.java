/*
 * Shows a temperature summary, a status hint and a line chart for a chosen period, plus a health
 * news list. Tab clicks set timeType and ask the date selector for the current range.
 * onRangeChanged stores that range and calls loadTemperature, which posts the request and passes
 * to showTemperature only a reply that still matches the current period and start time.
 * showTemperature fills the high, low and average figures, rates the last reading in the list and
 * plots every reading on an x axis chosen by timeType. An optional device id in the launching
 * intent adds deviceId to the request and hides the news card.
 */
package com.fenravel.xmhealth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.bean.XMTempBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.BubbleView;
import com.fenravel.xmhealth.view.CustomMarkerView;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMHealthTabTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import shared.common.app.callback.NewsErrorHandler;
import shared.common.app.callback.TemperatureErrorHandler;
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

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 体温详情
 */
public class XMTempActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    public static final String TAG = "XMTempActivity";
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.tab_layout)
    public MagicIndicator tabLayout;

    @BindView(R.id.date_select)
    public XMDateSelectView mSelect;

    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.tv_high)
    public TextView tvHigh;
    @BindView(R.id.tv_average)
    public TextView tvAverage;
    @BindView(R.id.tv_low)
    public TextView tvLow;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.temp_status)
    public ImageView tempStatus;
    @BindView(R.id.temp_value)
    public TextView tempValue;
    @BindView(R.id.temp_title)
    public TextView tempTitle;
    @BindView(R.id.temp_des)
    public TextView tempDes;

    /**
     * Period shared by the tab clicks, the request grouping in loadTemperature, the stale-reply
     * check and the x-axis mapping in showTemperature; it starts as DAY in onCreate.
     */
    public StatPeriod timeType;

    public XMHealthNewsAdapter newsAdapter;
    @BindView(R.id.news_card)
    public CardView newsCard;
    /**
     * Read from the "extra_deviceid" intent extra; null when started through startActivity, in
     * which case no deviceId is sent and the news card stays visible.
     */
    public String deviceId;
    /**
     * Latest range start from the date selector; loadTemperature compares replies against it, and
     * the month axis is built from it.
     */
    public String startTime;
    public String endTime;
    @BindView(R.id.rootView)
    public LinearLayout rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_temp;
    }

    public static void startActivity(Context context) {
        startActivityForDevice(context, null);
    }

    public static void startActivityForDevice(Context context, String deviceId) {
        Intent intent = new Intent(context, XMTempActivity.class);
        intent.putExtra("extra_deviceid", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("extra_deviceid");
        // Tab labels come from a string array, and setupTabs maps positions 0 to 3 onto DAY, WEEK,
        // MONTH and YEAR, so the array must follow that order.
        setupTabs(Arrays.asList(getResources().getStringArray(R.array.blood_pressure_type)));

        // Registered before any getCurrent call so that range callbacks reach onRangeChanged, the
        // only route into loadTemperature in this class.
        mSelect.setOnDateCallback(this);

        ChartUtils.initLineChart(mLineChart);

        MarkerView mv = new CustomMarkerView(this, R.layout.item_markview,
                mLineChart, BubbleView.BubbleType.HeartRate);
        // 设置图形为我自定义的
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        // DAY matches the tab at index 0.
        timeType = StatPeriod.DAY;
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
                XMIntroductionActivity.start(XMTempActivity.this, "温度说明", getResources().getString(R.string.tem_explain));
            }
        });
        mToolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a bitmap captured from rootView, so the shared image is the screen as
                // currently drawn, offered to three platforms.
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(XMTempActivity.this, ScreenshotHelper.capture(rootView))
                        .share(XMTempActivity.this);
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the check.
                XMNewsBean2.RecordsBean item = newsAdapter.getItem(position);
                if (item != null) {
                    WebLink webLink = new WebLink();
                    webLink.setTitle(item.getTitle());
                    webLink.setDesc(item.getShareDescription());
                    // The item's content field serves as the page URL both for the share link and
                    // for the page opened, while the share URL becomes the thumbnail after
                    // resolveUrl.
                    webLink.setUrl(item.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(item.getShareUrl()));
                    XMH5Activity.start(XMTempActivity.this, item.getContent(), webLink);
                    NewsNavigator.openNewsInfo(XMTempActivity.this, item.getId());
                }
            }
        });
        // Asks the selector for its current range; temperature is only ever requested from
        // onRangeChanged.
        mSelect.getCurrent();
        loadNews();

        // A device id takes the news card out of the layout entirely (GONE, not just invisible).
        if (!TextUtils.isEmpty(deviceId)) {
            mToolbar.setRightImg(-1);
            newsCard.setVisibility(View.GONE);
        }
    }

    public void loadNews() {
        // Builds the body {"params":{"type":10},"page":{"current":0,"size":100}}: a single page of
        // at most 100 records, with no further paging.
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();

        try {
            page.put("current", 0);
            page.put("size", 100);
            params.put("type", 10);
            request.put("params", params);
            request.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // RxLife.toMain delivers the result on the main thread and ties the subscription to the
        // activity's lifecycle. The records replace the adapter's data, and failures go to
        // NewsErrorHandler.
        RxHttp.postJson("/vendor/app/news/list")
                .addAll(request.toString())
                .asResponse(XMNewsBean2.class)
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                    newsAdapter.setNewData(it.getRecords());
                }, new NewsErrorHandler(this));
    }

    /**
     * 设置 Tab
     */
    public void setupTabs(List<String> typeLabel) {
        MyCommonNavigator myCommonNavigator = new MyCommonNavigator(this);
        myCommonNavigator.setAdjustMode(true);
        myCommonNavigator.setTitlePadding(60);
        myCommonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null label list gives zero tabs, so getTitleView is never asked for an index.
                return typeLabel == null ? 0 : typeLabel.size();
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
                XMHealthTabTextView tabTextView = new XMHealthTabTextView(context);
                tabTextView.setText(typeLabel.get(index));
                tabTextView.setTextSize(14);
                tabTextView.setNormalColor(getResources().getColor(R.color.color_999999));
                tabTextView.setSelectedColor(getResources().getColor(R.color.color_white));
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No pager is attached to the indicator, so the click moves the selection
                        // by hand.
                        tabLayout.onPageSelected(index);
                        // Position selects the period: 0 DAY, 1 WEEK, 2 MONTH, 3 YEAR, anything
                        // else UNKNOWN.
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

                        // The period is set on the selector before getCurrent so that the range it
                        // reports belongs to the new period.
                        mSelect.setTimeTypeEnum(timeType);
                        mSelect.getCurrent();
                    }
                });
                return tabTextView;
            }

        });
        tabLayout.setNavigator(myCommonNavigator);
    }

    public void handleDenied(ApiException error) throws Exception {
        error.show(this);
    }

    public void handleTemperatureError(ApiException error) throws Exception {
        error.show(this);
    }

    private void loadTemperature(String startTime, String endTime) {
        // Grouping sent to the server: DAY sends an empty string, WEEK and MONTH group by day,
        // YEAR by month; UNKNOWN keeps the empty string.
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

        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("groupBy", groupBy);
        // deviceId is added only when non-empty; otherwise the request carries just the three
        // fields above.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        // Period captured at request time for the check in the reply handler.
        final StatPeriod requestType = timeType;
        // A reply is drawn only if timeType and this.startTime still equal what was sent. For
        // example, switching from WEEK to MONTH before the WEEK reply arrives leaves requestType
        // WEEK unequal to timeType MONTH, so that reply is dropped. The bare startTime here is the
        // parameter, compared against the field.
        RxHttp.postJson("/vendor/app/collect/temperature")
                .addAll(params)
                .asResponse(XMTempBean.class)
                .to(RxLife.toMain(this))
                .subscribe(it -> {
                    // Only the answer for the current period and range is drawn.
                    if (requestType == timeType && TextUtils.equals(startTime, this.startTime)) {
                        showTemperature(it);
                    }
                }, new TemperatureErrorHandler(this));
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    private void showTemperature(XMTempBean xmTempBton) {
        // Summary figures are shown as returned, turned into text by string concatenation; the
        // average comes from getAvgTemperature1.
        tvHigh.setText(xmTempBton.getMaxTemperature() + "");
        tvLow.setText(xmTempBton.getMinTemperature() + "");
        tvAverage.setText("" + xmTempBton.getAvgTemperature1());
        List<XMTempBean.CollectListBean> collectList = xmTempBton.getCollectList();

        //设置体温状态
        if (!ListUtils.isEmpty(collectList)) {
            // Only the last entry of the list decides the shown value, the status icon and the
            // hint.
            double temperature = collectList.get(collectList.size() - 1).getTemperature();
            tempValue.setText(temperature + "");
            // The green icon needs 36 < t < 37 with both ends excluded; e.g. 36.5 gives green,
            // 37.5 gives the red icon.
            if (temperature > 36.0 && temperature < 37.0) {
                Drawable drawable = getResources().getDrawable(R.drawable.bg_72d9a3_circle);
                tempTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                tempStatus.setImageResource(R.drawable.ic_temp_normal);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.bg_fe657a_circle);
                tempTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                tempStatus.setImageResource(R.drawable.ic_temp_abnormal);
            }

            // Hint bands: exactly 0 means no data, then (0,30], (30,36], (36,37], (37,37.3],
            // (37.3,38], (38,40] and above 40; e.g. 37.2 lands in (37,37.3]. A negative reading
            // matches no band, so tempDes keeps its previous text.
            if (temperature == 0.0) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您还没有温度数据。"));
            } else if (temperature > 0 && temperature <= 30) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您的体温异常，请您确保设备处于戴紧的状态。"));
            } else if (temperature > 30 && temperature <= 36) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您的体温偏低，可能由于天气炎热或者大量汗液蒸发，请多饮水补充水分。"));
            } else if (temperature > 36 && temperature <= 37) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您的体温正常，请您继续保持。"));
            } else if (temperature > 37 && temperature <= 37.3) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您的体温有一点高，可能由于运动、着凉、中暑导致。请您及时关注体温变化。"));
            } else if (temperature > 37.3 && temperature <= 38.0) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您的体温处于低烧，请您多饮水进行排毒，多休息，及时就医遵照医嘱。 "));
            } else if (temperature > 38.0 && temperature <= 40.0) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您的体温处于高烧状态，注意防脱水，请您及时就医。"));
            } else if (temperature > 40) {
                tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您的目前体温处于危险状态，请您及时就医。"));

            }
        } else {
            // An empty or null list shows the normal icon, a value of 0 and the no-data hint.
            Drawable drawable = getResources().getDrawable(R.drawable.bg_72d9a3_circle);
            tempTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            tempStatus.setImageResource(R.drawable.ic_temp_normal);
            tempValue.setText("0");
            tempDes.setText(Html.fromHtml("<font color= '#ff8162'>提示：</font>" + "您还没有温度数据。"));
        }


        // Null becomes an empty list so the loops below simply do nothing.
        if (collectList == null) {
            collectList = new ArrayList<>();
        }
        List<Entry> yValues = new ArrayList<>();
        List<String> xValuesString = new ArrayList<>();
        // DAY plots readings at their list index, so x spacing is even whatever the time gap; the
        // HH:mm labels in xValuesString are matched to points by that index in the formatter.
        if (timeType == StatPeriod.DAY) {
            for (int i = 0; i < collectList.size(); i++) {
                XMTempBean.CollectListBean collectListBean = collectList.get(i);
                String stringIso8601Format = collectListBean.getCollectTime();
                // collectTime must hold a space followed by a time with at least one colon, or the
                // array access throws; e.g. "<date> 08:30:15" gives the label "08:30".
                String[] split = stringIso8601Format.split(" ");
                String[] timeParts = split[1].split(":");

                xValuesString.add(timeParts[0] + ":" + timeParts[1]);
                float yValue = (float) collectListBean.getTemperature();
                yValues.add(new Entry(i, yValue));
            }
        } else if (timeType == StatPeriod.WEEK) {
            for (XMTempBean.CollectListBean collectListBean : collectList) {
                String collectDay = collectListBean.getCollectDay();

                String dateString = collectDay;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(format.parse(dateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 and turning 0 into 7
                // gives Monday=1 through Sunday=7. If parsing fails, calendar still holds the
                // current time, so the point lands on today's weekday.
                int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

                // 表示星期日是一周中的第一天
                float xValue = Float.parseFloat("" + (weekDay - 1));
                if (xValue == 0.0) {
                    xValue = 7;
                }
                float yValue = (float) collectListBean.getTemperature();

                yValues.add(new Entry(xValue, yValue));
            }
        } else if (timeType == StatPeriod.MONTH) {
            for (XMTempBean.CollectListBean collectListBean : collectList) {
                String collectDay = collectListBean.getCollectDay();

                // The third '-' part of collectDay is the day of month; e.g. a value ending in
                // "-05" gives x = 5.
                float xValue = Float.parseFloat(collectDay.split("-")[2]);
                float yValue = (float) collectListBean.getTemperature();
                yValues.add(new Entry(xValue, yValue));
            }
        } else if (timeType == StatPeriod.YEAR) {
            for (XMTempBean.CollectListBean collectListBean : collectList) {
                String collectMonth = collectListBean.getCollectMonth();

                // The second '-' part of collectMonth is the month; e.g. "-03" after the year
                // gives x = 3.
                float xValue = Float.parseFloat(collectMonth.split("-")[1]);
                float yValue = (float) collectListBean.getTemperature();
                yValues.add(new Entry(xValue, yValue));
            }
        }

        // The chart helper takes parallel lists of series, titles and colours; here there is a
        // single untitled series.
        List<List<Entry>> mValues = new ArrayList<>();
        mValues.add(yValues);

        List<String> mTitles = new ArrayList<>();
        mTitles.add("");

        List<Integer> mColor = new ArrayList<>();
        mColor.add(getResources().getColor(R.color.color_FF8100));
        // Each period pairs a label formatter with an x-axis range. MONTH passes startTime to
        // both, so that field must already be set when showTemperature runs.
        if (timeType == StatPeriod.DAY) {
            ChartUtils.styleLineChartAxes(this, mLineChart, ChartUtils.createLabelFormatter(xValuesString));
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

        // Clearing first removes the previous period's series even when the new list is empty and
        // nothing is drawn afterwards.
        mLineChart.clear();

        if (!ListUtils.isEmpty(collectList)) {
            // The y axes are not pinned to zero; the left axis floors at 30 so body temperatures
            // are not squeezed against a zero baseline.
            mLineChart.getAxisRight().setStartAtZero(false);
            mLineChart.getAxisLeft().setAxisMinimum(30f);
            //设置数据 折线图
            ChartUtils.setLineChartMultiData(this, mLineChart, mValues, mColor, mTitles);
        }

    }

    @Override
    public void onRangeChanged(String startTime, String endTime) {
        // The fields are stored before the request because the reply check compares against
        // this.startTime.
        this.startTime = startTime;
        this.endTime = endTime;
        loadTemperature(this.startTime, this.endTime);
    }
}
