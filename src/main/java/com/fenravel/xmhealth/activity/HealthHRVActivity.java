/*
 * Shows heart rate variability (HRV) statistics for a day, week or month and lets the user share a
 * screenshot of the screen. On creation it fills in the views, builds a two-page chart pager and
 * issues a request for today's day data, then builds the period tabs. A tab click records the
 * period in dateType and timeType and moves the pager. onRangeChanged passes the chosen range and
 * the current dateType to requestHrvData, which sends day requests to requestDayHrv and week or
 * month requests to requestWeekHrv. Each request either fills the summary texts, status marker,
 * tip and matching chart fragment, or resets them through its error handler.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthHrvDayBean;
import com.fenravel.xmhealth.bean.health.HealthHrvWeekBean;
import com.fenravel.xmhealth.fragment.health.hrv.HrvChart2Fragment;
import com.fenravel.xmhealth.fragment.health.hrv.HrvChartFragment;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.HRVReportView;
import com.fenravel.xmhealth.view.health.sleep.SleepChartAdapter;
import com.fenravel.xmhealth.view.health.sleep.SleepStateTabTextView;
import com.fenravel.xmhealth.view.viewpager.MyViewPager;

import app.api.ApiException;
import app.api.OnError;
import app.stats.period.StatPeriod;
import app.share.ShareHelper;
import app.share.screenshot.ScreenshotHelper;
import app.share.listener.SharePlatform;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import rxhttp.RxHttp;

/**
 * 心率变异性
 */
public class HealthHRVActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    private MagicIndicator magicIndicator;//切换time type
    private XMDateSelectView dateSelectView;

    private HRVReportView hrvReportView;
    private MyViewPager chartViewPager;
    private TextView tipsText;//提示
    private TextView averageHrvText;//HRV均值
    private TextView minHrvText;
    private TextView maxHrvText;
    private LinearLayout rootLayout;
    private XMToolbar toolbar;

    /**
     * Kept in step with dateType by the tab listener: timeType configures the date selector, while
     * dateType is the string sent as dtType.
     */
    private StatPeriod timeType;

    /**
     * Starts as "DAY" to match the first tab and the initial request. onRangeChanged reads it, so
     * it must be updated before a new range arrives.
     */
    private String dateType = "DAY";
    private HrvChartFragment weekFragment;
    private HrvChart2Fragment dayFragment;
    /**
     * Today's date as yyyy-MM-dd, for example 2020-05-01. initViewPager adds clock times to it to
     * form the first day's range.
     */
    private String currentDate;

    public static void start(Context context) {
        Intent starter = new Intent(context, HealthHRVActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_hrvactivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pattern gives the date part only, so initViewPager can append the start and end
        // times of the day.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = sf.format(new Date());
        // initView must run first, because the request made in initViewPager fills views that
        // initView looks up.
        initView();
        initViewPager();
        initTabs(Arrays.asList(getResources().getStringArray(R.array.sleep_state_type)));
    }

    private void initView() {
        hrvReportView = findViewById(R.id.report_view);
        // The three arrays line up by index: background, icon and label for four levels from
        // lowest to best.
        hrvReportView.setItems(new int[]{R.drawable.bg_hrv_low, R.drawable.bg_hrv_normal,
                        R.drawable.bg_hrv_fine, R.drawable.bg_hrv_good2},
                new int[]{R.drawable.icon_heart_high,
                        R.drawable.icon_hrv_normal,
                        R.drawable.icon_heart_good,
                        R.drawable.icon_heart_ex},
                new String[]{"过低", "正常", "良好", "优秀"});
        // Positions are zero-based indexes into the four levels. -1 is not one of them, so it is
        // the value set before any data arrives.
        hrvReportView.setHeartRatePosition(-1.0F);

        timeType = StatPeriod.DAY;

        chartViewPager = findViewById(R.id.hrv_chart);
        dateSelectView = findViewById(R.id.date_select);
        dateSelectView.setOnDateCallback(this);
        magicIndicator = findViewById(R.id.tab_layout);
        averageHrvText = findViewById(R.id.average_hrv);
        maxHrvText = findViewById(R.id.max_hrv);
        minHrvText = findViewById(R.id.low_hrv);
        rootLayout = findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        tipsText = findViewById(R.id.tips);

        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot is taken from rootLayout when the button is clicked, so it shows
                // the values displayed at that moment.
                ShareHelper.getInstance().setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(HealthHRVActivity.this, ScreenshotHelper.capture(rootLayout))
                        .share(HealthHRVActivity.this);
            }
        });
    }

    /**
     * 加载fragment
     */
    private void initViewPager() {
        // The order in this list sets the page indexes: 0 is the day chart and 1 is the week
        // chart. The tab listener and the page heights below depend on these indexes.
        List<Fragment> fragments = new ArrayList<>();
        // The fragments are assigned to fields before the request, because its success and error
        // handlers call methods on them.
        dayFragment = new HrvChart2Fragment();
        weekFragment = new HrvChartFragment();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        // Covers the whole of today, from currentDate 00:00:00 to currentDate 23:59:59.
        requestHrvData("DAY", currentDate + " 00:00:00", currentDate + " 23:59:59");

        SleepChartAdapter sleepChartAdapter = new SleepChartAdapter(getSupportFragmentManager(), fragments);
        chartViewPager.setAdapter(sleepChartAdapter);
        // Page 0, the day chart, gets height 700 and page 1 gets 1200. resetHeight(0) applies the
        // day height to match the first tab.
        chartViewPager.setPageHeight(0, 700);
        chartViewPager.setPageHeight(1, 1200);
        chartViewPager.resetHeight(0);
    }

    /**
     * The tab count and titles come from the given list. The click handler only acts on indexes 0
     * to 2, so any further tab would keep the previous period.
     */
    public void initTabs(final List<String> titles) {
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        // In adjust mode the tab titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setTitlePadding(60);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SleepStateTabTextView simplePagerTitleView = new SleepStateTabTextView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setmSelectedBColor(R.drawable.bg_heart_state_tab_select);
                simplePagerTitleView.setmNormalBColor(R.drawable.bg_health_tab_title);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the tab as selected in the indicator directly, since the clicked
                        // index is not always the pager page.
                        magicIndicator.onPageSelected(i);
                        // Month has no page of its own: it uses the week chart's page height and,
                        // like week, is handled by requestWeekHrv and weekFragment.
                        if (i == 0) {
                            dateType = "DAY";
                            chartViewPager.resetHeight(0);
                            timeType = StatPeriod.DAY;
                        } else if (i == 1) {
                            dateType = "WEEK";
                            chartViewPager.resetHeight(1);
                            timeType = StatPeriod.WEEK;
                        } else if (i == 2) {
                            dateType = "MONTH";
                            chartViewPager.resetHeight(1);
                            timeType = StatPeriod.MONTH;
                        }


                        // These calls run after dateType is set, so any range produced from the
                        // new period is requested with the new dtType.
                        dateSelectView.setTimeTypeEnum(timeType);
                        dateSelectView.getCurrent();
                        // For the month tab, index 2 is past the last of the two pages.
                        chartViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn. The selected tab is shown by the background drawables set
                // in getTitleView.
                return null;
            }

        });

        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * An unrecognised dtType matches no case, so no request is sent and the display stays as it
     * was.
     */
    private void requestHrvData(String dtType, String startTime, String endTime) {
        switch (dtType) {
            case "DAY":
                requestDayHrv(dtType, startTime, endTime);
                break;
            case "WEEK":
            case "MONTH":
                requestWeekHrv(dtType, startTime, endTime);
                break;
        }
    }

    private void requestDayHrv(String dtType, String startTime, String endTime) {
        RxHttp.postJson("/fenravel/app/health/detail/info")
                .add("healthType", "HRV")
                .add("dtType", dtType)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponse(HealthHrvDayBean.class)
                .to(RxLife.toMain(this))
                .subscribe(healthHrvDayBean -> {
                    // Adding the number to "" turns it into text. Passing an int directly to
                    // setText would be read as a string resource id.
                    averageHrvText.setText("" + healthHrvDayBean.getAvgHrv());
                    maxHrvText.setText("" + healthHrvDayBean.getMaxHrv());
                    minHrvText.setText("" + healthHrvDayBean.getMinHrv());
                    // Converts the status to a zero-based level index. For example, status 1 gives
                    // position 0, the lowest of the four levels.
                    hrvReportView.setHeartRatePosition(healthHrvDayBean.getHrvStatus() - 1);
                    dayFragment.showDayHrv(healthHrvDayBean);
                    showTips(healthHrvDayBean.getAvgHrv());
                }, (OnError) this::onDayError);
    }

    /**
     * -1 is the value used to clear the tip. Otherwise 30 is the threshold: an average of 29 shows
     * the warning advice, and 30 or above shows the reassuring advice.
     */
    private void showTips(int avg) {
        if (avg == -1) {
            tipsText.setText("");
            return;
        }

        if (avg < 30) {
            tipsText.setText("请注意，您的HRV异常。请您注意生活起居。饮食宜少量多餐，进低盐，低热量，高维生素，不产气食物；注意情绪不要过激，保持生活作息稳定；适当限制活动，以不出现反应为宜，若出现头昏，心慌，呼吸困难等反应时，应绝对卧床休息；保持大便通畅，勿用力大便，必要时应用缓泻剂；身体不适时请您及时就医。");
        } else {
            tipsText.setText("非常好，您的HRV正常。请您继续保持良好规律的生活习惯。注意保持膳食健康，一日三餐营养均衡搭配；保持良好的心情，稳定的作息；一周保持运动三次，每次微微出汗；生活中保持积极健康的心态。");
        }
    }

    /**
     * Uses the same endpoint as the day request, but parses the response as the week bean. The
     * month period is also served by this method and weekFragment.
     */
    private void requestWeekHrv(String dtType, String startTime, String endTime) {
        RxHttp.postJson("/fenravel/app/health/detail/info")
                .add("healthType", "HRV")
                .add("dtType", dtType)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponse(HealthHrvWeekBean.class)
                .to(RxLife.toMain(this))
                .subscribe(healthHrvWeekBean -> {
                    // Unlike the day path, the chart is updated before the summary texts.
                    weekFragment.showWeekHrv(healthHrvWeekBean);
                    averageHrvText.setText("" + healthHrvWeekBean.getAvgHrv());
                    maxHrvText.setText("" + healthHrvWeekBean.getMaxHrv());
                    minHrvText.setText("" + healthHrvWeekBean.getMinHrv());
                    hrvReportView.setHeartRatePosition(healthHrvWeekBean.getHrvStatus() - 1);
                    showTips(healthHrvWeekBean.getAvgHrv());
                }, (OnError) this::onWeekError);
    }

    /**
     * 选好日期的回调
     *
     * @param startDate
     * @param endDate
     */
    @Override
    public void onRangeChanged(String startDate, String endDate) {
        // The range is passed through unchanged, and dateType selects the day or week/month
        // request path.
        requestHrvData(dateType, startDate, endDate);
    }

    /**
     * 日数据请求失败时清空显示
     */
    public void onDayError(ApiException e) throws Exception {
        // Passing -1 clears the tip text, and passing null to the day chart gives it no data to
        // draw.
        showTips(-1);
        dayFragment.showDayHrv(null);
        averageHrvText.setText("0");
        maxHrvText.setText("0");
        minHrvText.setText("0");
    }

    /**
     * 周/月数据请求失败时清空显示
     */
    public void onWeekError(ApiException e) throws Exception {
        // Resets the summary values to "0" and clears the tip and the week/month chart.
        showTips(-1);
        // The week chart receives a new, empty bean here, whereas the day error handler passes
        // null to its chart.
        weekFragment.showWeekHrv(new HealthHrvWeekBean());
        averageHrvText.setText("0");
        maxHrvText.setText("0");
        minHrvText.setText("0");
    }

}
