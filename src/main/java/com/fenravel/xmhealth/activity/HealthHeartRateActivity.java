/*
 * Shows heart-rate statistics for a day, week or month: a chart page, average, maximum and minimum
 * values, a status banner with advice text, and a short list of abnormal readings. onCreate builds
 * the views, then the two chart pages, then the period tabs, and immediately loads today's data. A
 * tab click switches the period and chart page. A date change arrives through onRangeChanged,
 * which issues two independent POST requests. The dateType and timeType fields carry the selected
 * period between the tab handler and those requests, and each failure path zeroes the figures
 * rather than leaving stale values.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.HealthAbnormalAdapter;
import com.fenravel.xmhealth.bean.health.HealthHeartDayBean;
import com.fenravel.xmhealth.bean.health.HealthHeartWeekBean;
import com.fenravel.xmhealth.fragment.health.heartrate.HeartChart2Fragment;
import com.fenravel.xmhealth.fragment.health.heartrate.HeartChartFragment;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.HeartReportView;
import com.fenravel.xmhealth.view.health.sleep.SleepChartAdapter;
import com.fenravel.xmhealth.view.health.sleep.SleepStateTabTextView;
import com.fenravel.xmhealth.view.viewpager.MyViewPager;

import app.stats.period.StatPeriod;
import app.api.ApiException;
import app.api.OnError;
import app.share.ShareHelper;
import app.share.screenshot.ScreenshotHelper;
import app.share.listener.SharePlatform;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import rxhttp.RxHttp;

public class HealthHeartRateActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    /**
     * Sent to the server as dtType. Tab clicks keep it in step with timeType, and it must be one
     * of DAY, WEEK or MONTH for loadHeartRateDetail to do anything.
     */
    public String dateType = "DAY";
    public HeartReportView heartReportView;
    public MagicIndicator magicIndicator;
    public MyViewPager viewPager;
    public StatPeriod timeType;
    public XMDateSelectView dateSelectView;
    public TextView averageTextView, maxTextView, lowTextView, tipsTextView;
    /**
     * Today's date as yyyy-MM-dd, used only to build the initial day range "<date> 00:00:00" to
     * "<date> 23:59:59".
     */
    public String currentDate;
    public RecyclerView abnormalRecyclerView;
    public HeartChartFragment heartChartFragment;
    public HeartChart2Fragment heartChart2Fragment;
    public byte[] buffer = new byte[16];
    public LinearLayout rootView;
    public XMToolbar toolbar;

    /**
     * Launches the screen with no extras; it always opens on today's daily view.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HealthHeartRateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_heart_rate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = dateFormat.format(new Date());
        initView();
        initChartPages();
        String[] sleepNames = getResources().getStringArray(R.array.sleep_state_type);
        List<String> titles = Arrays.asList(sleepNames);
        initTabNavigator(titles);
    }

    /**
     * Page 0 is the day chart and page 1 serves both week and month. The first loads are started
     * before the adapter is set, so responses reach fragments that this method created.
     */
    private void initChartPages() {

        List<Fragment> fragments = new ArrayList<>();
        heartChartFragment = new HeartChartFragment();
        heartChart2Fragment = new HeartChart2Fragment();
        fragments.add(heartChartFragment);
        fragments.add(heartChart2Fragment);
        loadHeartRateDetail("DAY", currentDate + " 00:00:00", currentDate + " 23:59:59");
        loadAbnormalList("DAY", currentDate + " 00:00:00", currentDate + " 23:59:59");

        SleepChartAdapter adapter = new SleepChartAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Page 0 gets the smaller height and page 1 the larger, and the pager starts sized for
        // page 0 to match the default DAY tab.
        viewPager.setPageHeight(0, 500);
        viewPager.setPageHeight(1, 1000);
        viewPager.resetHeight(0);
    }

    private void initView() {
        heartReportView = findViewById(R.id.report_view);
        // The background, icon and tip arrays are parallel: the same index describes one level, so
        // each needs five entries in the same order.
        int[] bgResIds = new int[]{R.drawable.bg_heartrate_general, R.drawable.bg_heartrate_ex, R.drawable.bg_heartrate_good2, R.drawable.bg_heartrate_fine, R.drawable.bg_heartrate_high};
        int icons[] = new int[]{R.drawable.icon_heart_general, R.drawable.icon_heart_ex, R.drawable.icon_heart_good, R.drawable.icon_heart_fine, R.drawable.icon_heart_high};
        String tips[] = new String[]{"过低", "良好", "优秀", "过高", "异常"};
        heartReportView.setReportData(bgResIds, icons, tips);
        // Starts at position 0 until the first response calls updateHeartRateStatus.
        heartReportView.setHeartRatePosition(0);
        // Matches the initial dateType of DAY.
        timeType = StatPeriod.DAY;


        viewPager = findViewById(R.id.heart_chart);




        dateSelectView = findViewById(R.id.date_select);

        dateSelectView.setOnDateCallback(this);
        magicIndicator = findViewById(R.id.tab_layout);

        averageTextView = findViewById(R.id.average_ht);
        maxTextView = findViewById(R.id.max_ht);
        lowTextView = findViewById(R.id.low_ht);
        abnormalRecyclerView = findViewById(R.id.abnormal);
        rootView = findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        tipsTextView=findViewById(R.id.tips);
        // The screenshot of rootView is taken at click time, so it shares whatever figures and
        // chart are on screen then.
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance().setPlatforms(
                        SharePlatform.WX,
                        SharePlatform.WX_CIRCLE,
                        SharePlatform.QQ
                ).setImageBitmap(HealthHeartRateActivity.this, ScreenshotHelper.capture(rootView)).share(HealthHeartRateActivity.this);
            }
        });
    }


    /**
     * Titles come from the sleep_state_type array; the click handler assigns meaning only to
     * positions 0, 1 and 2.
     */
    public void initTabNavigator(final List<String> titles) {
        MyCommonNavigator navigator = new MyCommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setTitlePadding(60);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SleepStateTabTextView sleepStateTabTextView = new SleepStateTabTextView(context);
                sleepStateTabTextView.setText(titles.get(position));
                sleepStateTabTextView.setmSelectedBColor(R.drawable.bg_heart_state_tab_select);
                sleepStateTabTextView.setmNormalBColor(R.drawable.bg_health_tab_title);
                sleepStateTabTextView.setTextSize(14);
                sleepStateTabTextView.setNormalColor(Color.GRAY);
                // Selected and normal looks rely on the title view's own backgrounds and colours,
                // since getIndicator supplies no indicator.
                sleepStateTabTextView.setSelectedColor(getResources().getColor(R.color.color_white));
                sleepStateTabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indicator is updated by hand here before the pager is switched.
                        magicIndicator.onPageSelected(position);
                        if (position == 0) {
                            timeType = StatPeriod.DAY;
                            viewPager.resetHeight(0);
                            dateType = "DAY";

                        } else if (position == 1) {
                            timeType = StatPeriod.WEEK;
                            viewPager.resetHeight(1);
                            dateType = "WEEK";
                        } else if (position == 2) {
                            timeType = StatPeriod.MONTH;
                            viewPager.resetHeight(1);
                            dateType = "MONTH";
                        }
                        // dateType and timeType are set before the date view is asked for its
                        // current range, so a range reported back through onRangeChanged is loaded
                        // with the new period.
                        dateSelectView.setTimeTypeEnum(timeType);
                        dateSelectView.getCurrent();
                        viewPager.setCurrentItem(position);
                    }
                });
                return sleepStateTabTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(navigator);
    }

    @Override
    public void onRangeChanged(String startTime, String endTime) {
        loadHeartRateDetail(dateType, startTime, endTime);
        loadAbnormalList(dateType, startTime, endTime);
    }

    /**
     * DAY parses into HealthHeartDayBean and feeds the day chart. WEEK and MONTH share
     * HealthHeartWeekBean and the second chart, which also receives the range and type. Any other
     * dtType makes no request.
     */
    private void loadHeartRateDetail(final String dtType, final String startTime, final String endTime) {
        switch (dtType) {
            case "DAY":
                RxHttp.postJson("/fenravel/app/health/detail/info")
                        .add("healthType", "HEART_RATE")
                        .add("dtType", dtType)
                        .add("startTime", startTime)
                        .add("endTime", endTime)
                        .asResponse(HealthHeartDayBean.class)
                        .to(RxLife.toMain(HealthHeartRateActivity.this))
                        .subscribe(response -> {
                            heartChartFragment.showDayHeartRate(response);
                            averageTextView.setText(response.getAvgHeartRate() + "");
                            maxTextView.setText(response.getMaxHeartRate() + "");
                            lowTextView.setText(response.getMinHeartRate() + "");
                            updateHeartRateStatus(response.getHeartRateStatus());
                        }, (OnError) this::resetDayData);
                break;
            case "MONTH":
            case "WEEK":
              RxHttp.postJson("/fenravel/app/health/detail/info")
                        .add("healthType", "HEART_RATE")
                        .add("dtType", dtType)
                        .add("startTime", startTime)
                        .add("endTime", endTime)
                        .asResponse(HealthHeartWeekBean.class)
                        .to(RxLife.toMain(HealthHeartRateActivity.this))
                        .subscribe(response -> {
                            // The second chart gets the range and type along with the data, which
                            // lets one page draw both weekly and monthly layouts.
                            heartChart2Fragment.bindData(response, startTime, endTime, dtType);
                            maxTextView.setText(String.valueOf(response.getMaxHeartRate()));
                            averageTextView.setText(String.valueOf(response.getAvgHeartRate()));
                            lowTextView.setText(String.valueOf(response.getMinHeartRate()));
                            updateHeartRateStatus(response.getHeartRateStatus());
                        }, (OnError) error -> resetWeekData(startTime, endTime, dtType, error));
                break;
        }
    }

    /**
     * Maps the server status onto the HeartReportView position whose label matches it (status 0
     * gives position 4, status 2 gives position 2, status 3 gives position 1). Status -1 clears the
     * tips text, and the switch below has no case for it, so the tips stay empty.
     */
    private void updateHeartRateStatus(int heartRateStatus) {
        // -1 no data, 0 abnormal reading, 1 too low, 2 excellent, 3 good, 4 too high
        if (heartRateStatus == -1) {
            heartReportView.setHeartRatePosition(-1);
            tipsTextView.setText("");
        }else if(heartRateStatus==0){
            // A status of 0 uses the last entry of the report arrays.
            heartReportView.setHeartRatePosition(4);
        }else if(heartRateStatus==2 || heartRateStatus==3){
            // 4 minus the status swaps the two middle levels: status 2 gives 2 and status 3 gives
            // 1.
            heartReportView.setHeartRatePosition(4-heartRateStatus);
        }else{
            // Any remaining status shifts down by one; for example, 1 gives 0 and 4 gives 3.
            heartReportView.setHeartRatePosition(heartRateStatus-1);
        }

        // Statuses with no case leave the tips text as it was, except -1, which was cleared above.
        switch (heartRateStatus) {
            case 0:
                tipsTextView.setText("深呼吸，平复情绪，稍作休息调整之后再次进行测试，如果测试结果依旧异常，建议前往医院接受健康检查。");
                break;
            case 1:
                tipsTextView.setText("请注意，您的心率过低。要适当的增加食盐的摄入量，同时要多喝水，平时要增加营养，荤素搭配，多吃一些利于调节血压的滋补品，比如说:人参、黄芪以及桂圆、大枣、肝类、鱼类、奶类、蛋类、豆类，以及含铁量多的蔬菜水果；长期的心率过低会有记忆力减退、白日容易困倦等症状；如果白天活动时心率还是很低，应尽早的到医院进行相关的检查，老年人更应注意，可以做24小时动态心电图的监测，明确24小时的心率情况。");
                break;
            case 2:
                tipsTextView.setText("非常好，您的一颗健康而有力的心脏。饮食建议荤素搭配，可以多吃一些利于调节血压的食物，如桂圆、大枣、肝类、鱼类、奶类、蛋类、豆类，以及含铁量多的蔬菜水果；维持良好的生活习惯，避免过度疲劳，自我调整情绪，不要积累过多压力；每周建议三次运动，每次微微出汗；定期医院体检有助观察身体健康情况。");
                break;
            case 3:
                tipsTextView.setText("您的心率良好，请继续保持健康的生活状态。饮食注意荤素搭配，多吃一些利于调节血压的食物，如桂圆、大枣、肝类、鱼类、奶类、蛋类、豆类，以及含铁量多的蔬菜水果；维持良好的生活习惯，避免过度疲劳，自我调整情绪，不要积累过多压力；每周建议三次运动，每次微微出汗；定期医院体检有助观察身体健康情况。");
                break;
            case 4:
                tipsTextView.setText("请注意，您的心率过高。容易增加心血管疾病的发病率和死亡率；请注意调整生活习惯，防止过度疲劳，注意休息，养成健康的作息习惯；建议请勿进行剧烈运动，适当减少运动量；保持良好的心态，遇事不过于激动也不过于紧张；如有身体不适，请及时去医院进行健康检查。");
                break;
        }
    }

    /**
     * Requests the first page, limited to three items, of abnormal readings for the same range. A
     * new adapter and layout manager are attached on each success, replacing the previous list.
     */
    private void loadAbnormalList(String dtType, String startTime, String endTime) {
        RxHttp.postJson("fenravel/app/health/anomaly/list")
                .add("healthType", "HEART_RATE")
                .add("dtType", dtType)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("page", 1)
                .add("limit", "3")
                .asResponse(AbnormalPage.class)
                .to(RxLife.toMain(HealthHeartRateActivity.this))
                .subscribe(response -> {
                    HealthAbnormalAdapter adapter = new HealthAbnormalAdapter(HealthHeartRateActivity.this, response.items);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(HealthHeartRateActivity.this);
                    abnormalRecyclerView.setLayoutManager(layoutManager);
                    abnormalRecyclerView.setAdapter(adapter);
                }, (OnError) HealthHeartRateActivity::ignoreError);
    }

    public static void ignoreError(ApiException error) throws Exception {

    }

    /**
     * Used as the DAY error handler. The error is not inspected; any failure shows zeros, the
     * no-data status, and a null-data day chart.
     */
    public void resetDayData(ApiException error) throws Exception {
        averageTextView.setText("0");
        maxTextView.setText("0");
        lowTextView.setText("0");
        updateHeartRateStatus(-1);
        heartChartFragment.showDayHeartRate(null);
    }

    /**
     * The week and month counterpart of resetDayData. It keeps the requested range and type so the
     * second chart can still draw its empty frame.
     */
    public void resetWeekData(String startTime, String endTime, String dtType, ApiException error) throws Exception {
       averageTextView.setText("0");
        maxTextView.setText("0");
        lowTextView.setText("0");
        updateHeartRateStatus(-1);
        heartChart2Fragment.bindData(null, startTime, endTime, dtType);
    }

    /**
     * Response shape for the anomaly list. Only items is read here, and a page holds at most the
     * three requested entries.
     */
    public static class AbnormalPage {
        public int totalCount;
        public List<AbnormalPage.AbnormalItem> items;

        public class AbnormalItem {
            public String time;
            public boolean isValid;
            public boolean isAbnormal;
            public int heartRate;
        }

    }


}
