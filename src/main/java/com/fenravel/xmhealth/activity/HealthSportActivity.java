/*
 * Shows a user's motion statistics (steps, calories, distance, heart rate) for a day, week or
 * month, and lets them share a screenshot of the page. onCreate wires the views, places the day
 * summary fragment, creates the two chart pages and requests today's data. The tabs built in
 * initNavigator switch the period fields, swap the summary fragment and move the chart pager.
 * Every later load goes through loadData, which first zeroes the screen with resetData and then
 * fills the charts and labels from the server response.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSportBean;
import com.fenravel.xmhealth.bean.health.HealthSportDayBean;
import com.fenravel.xmhealth.fragment.health.sport.SportChart2Fragment;
import com.fenravel.xmhealth.fragment.health.sport.SportChartFragment;
import com.fenravel.xmhealth.fragment.health.sport.SportFragment2;
import com.fenravel.xmhealth.fragment.health.sport.SportFragment3;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.sleep.SleepChartAdapter;
import com.fenravel.xmhealth.view.health.sleep.SleepStateTabTextView;
import com.fenravel.xmhealth.view.health.sport.SportHeartChartView;

import app.health.common.listener.HeartChartClickListener;
import app.stats.period.StatPeriod;
import app.api.ApiException;
import app.api.OnError;
import app.share.ShareHelper;
import app.share.listener.SharePlatform;
import app.share.screenshot.ScreenshotHelper;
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

/**
 * Registers itself with the date selector, so each range the selector reports is reloaded for the
 * period currently held in timeType.
 */
public class HealthSportActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {


    /**
     * Kept in step with timeType by the tab handler: DAY, WEEK or MONTH; the enum is handed to the
     * date selector and the string is sent as dtType.
     */
    public StatPeriod timeTypeEnum;


    /**
     * The day summary (sportFragment2) and the week/month calendar (sportFragment3) take turns in
     * the fragment_one container.
     */
    public SportFragment2 sportFragment2;
    public SportFragment3 sportFragment3;
    /**
     * Pages of the chart pager: sportChart2Fragment is page 0 for day data, sportChartFragment is
     * page 1 for week and month data.
     */
    public SportChartFragment sportChartFragment;
    public SportChart2Fragment sportChart2Fragment;


    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public SportHeartChartView sportHeartChartView;

    public XMDateSelectView dateSelectView;
    public TextView stepsUnitView;
    public TextView heartRateUnitView;

    public ImageView imageView;
    public TextView titleView;
    public TextView totalStepsView;
    public View labelView;
    /**
     * Found by the same id as totalStepsView, so both fields refer to one view.
     */
    public TextView totalStepsTextView;
    public LinearLayout rootView;
    public ConstraintLayout contentLayout;
    public TextView calorieView;
    public TextView distanceView;
    public TextView avgHeartRateView;
    public TextView eachTimeView;
    public XMToolbar toolbar;


    /**
     * Only sportFragment2 is attached here; sportFragment3 exists from the start so loadData and
     * resetData can fill it before it is first shown.
     */
    private void initFragments() {
        sportFragment2 = SportFragment2.newInstance();
        sportFragment3 = SportFragment3.newInstance();
        //开启Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_one, sportFragment2);
        //提交事务
        transaction.commit();

    }

    /**
     * Called after initFragments so that resetData, run inside loadData, finds the chart fragments
     * and sportFragment3 already created.
     */
    private void initChart() {
        List<Fragment> fragmentList = new ArrayList<>();
        sportChartFragment = new SportChartFragment();
        sportChart2Fragment = new SportChart2Fragment();
        // Requests today's whole day, e.g. "2024-05-01 00:00:00" to "2024-05-01 23:59:59", built
        // from the yyyy-MM-dd currentDate.
        loadData("DAY", currentDate + " 00:00:00", currentDate + " 23:59:59");
        // List order fixes page indexes, and the tab handler relies on it: index 0 must be the day
        // chart.
        fragmentList.add(sportChart2Fragment);
        fragmentList.add(sportChartFragment);
        SleepChartAdapter chartAdapter = new SleepChartAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(chartAdapter);
    }

    private void initViews() {
        magicIndicator = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.sport_chart);
        sportHeartChartView = findViewById(R.id.sport_heart_chart);
        imageView = findViewById(R.id.img4);
        titleView = findViewById(R.id.textView2);
        totalStepsView = findViewById(R.id.totalSteps);
        labelView = findViewById(R.id.textView3);
        calorieView = findViewById(R.id.calorie);
        distanceView = findViewById(R.id.distance);
        rootView = findViewById(R.id.rootView);
        avgHeartRateView = findViewById(R.id.avgHeartRate);
        // Same id as totalSteps above, giving a second reference to that view.
        totalStepsTextView = findViewById(R.id.totalSteps);
        dateSelectView = findViewById(R.id.date_select);
        dateSelectView.setOnDateCallback(this);
        contentLayout = findViewById(R.id.layout1);
        stepsUnitView = findViewById(R.id.textView30);
        heartRateUnitView = findViewById(R.id.textView33);
        toolbar = findViewById(R.id.toolbar);
        eachTimeView = findViewById(R.id.eachTime);
        // The toolbar's right image captures rootView as a bitmap and offers it to WeChat, WeChat
        // Moments and QQ.
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(HealthSportActivity.this, ScreenshotHelper.capture(rootView))
                        .share(HealthSportActivity.this);
            }
        });
    }


    /**
     * Replaces whatever fragment is in fragment_one with the given one and makes sure it is
     * visible.
     */
    private void replaceFragment(Fragment fragmentTwo) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_one, fragmentTwo);
        transaction.show(fragmentTwo);
        transaction.commit();
    }

    /**
     * Issues one POST to the health detail endpoint; dateType picks both the response type and
     * which views get filled.
     */
    private void loadData(String dateType, String startTime, String endTime) {
        // Zeroes labels and charts first, so a slow or failed request never leaves the previous
        // period's figures on screen.
        resetData(startTime, endTime);
        if (dateType.equals("DAY")) {
            RxHttp.postJson("/acme/app/health/detail/info")
                    .add("healthType", "MOTION")
                    .add("dtType", dateType)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .asResponse(HealthSportDayBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(resp -> {
                        // A day response drives the day chart page and the hourly heart/step
                        // chart; sportFragment3 and the totals label are not touched here, so
                        // total steps keeps the "0" from resetData.
                        sportChart2Fragment.bindData(resp);
                        List<HealthSportDayBean.Details> details = resp.getDetails();
                        List<SportHeartChartView.HeartChartEntry> entries = new ArrayList<>();
                        for (int i = 0; i < details.size(); i++) {
                            SportHeartChartView.HeartChartEntry item = new SportHeartChartView.HeartChartEntry();
                            HealthSportDayBean.Details detail = details.get(i);
                            item.heartRate = detail.getAvgHeartRate();
                            // collectDt must be a plain integer string; it becomes the chart's
                            // hour position.
                            item.hour = Integer.parseInt(detail.getCollectDt());
                            item.barValue = detail.getSteps();
                            entries.add(item);
                        }
                        sportHeartChartView.setData(entries);
                        // The click listener gets both the built entries and the raw details, so
                        // tapping the chart can look up the hour's source record.
                        sportHeartChartView.setOnClickListener(new HeartChartClickListener(this, entries, details));
                        // Day values are shown unrounded; failures go to ignoreError, which leaves
                        // the zeroed screen in place.
                        calorieView.setText("" + resp.getCalorie());
                        avgHeartRateView.setText("" + resp.getAvgHeartRate());
                        distanceView.setText("" + resp.getDistance());
                    }, (OnError) HealthSportActivity::ignoreError);
        } else {
            // Week and month use the same endpoint and differ only in dtType and the
            // HealthSportBean response.
            RxHttp.postJson("/acme/app/health/detail/info")
                    .add("healthType", "MOTION")
                    .add("dtType", dateType)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .asResponse(HealthSportBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(resp -> {
                        sportChartFragment.fillChart(resp, startTime, endTime, dateType);
                        sportFragment3.fillCalendar(resp, startTime, dateType);
                        // Rounds to two decimals: 12.345 × 100 = 1234.5, Math.round gives 1235,
                        // and 1235 / 100.0F = 12.35.
                        calorieView.setText("" + Math.round(resp.getCalorie() * 100.0) / 100.0F);
                        avgHeartRateView.setText("" + resp.getAvgHeartRate());
                        distanceView.setText("" + Math.round(resp.getDistance() * 100.0) / 100.0F);
                        // On failure the error handler calls loadDataWithCallback, which writes
                        // empty charts and zero labels again.
                        totalStepsTextView.setText("" + resp.getSteps());
                    }, (OnError) error -> loadDataWithCallback(startTime, endTime, dateType, error));
        }
    }

    /**
     * Default is "DAY" to match timeTypeEnum as set in onCreate; currentDate is filled in onCreate
     * before the first load.
     */
    public String timeType = "DAY";
    public String currentDate;

    /**
     * Starts the activity with no extras; everything it shows is requested at creation.
     */
    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, HealthSportActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_sport;
    }

    /**
     * Reads timeType at call time, so the tab handler must update it before the date selector
     * reports a new range.
     */
    @Override
    public void onRangeChanged(String startTime, String endTime) {
        loadData(timeType, startTime, endTime);
    }

    /**
     * Tabs map by position: index 0 is DAY, 1 is WEEK, 2 is MONTH; any other index only re-selects
     * the date view and pager.
     */
    public void initNavigator(List<String> titles) {
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        // Adjust mode spreads the tabs across the width; no indicator is drawn because
        // getIndicator returns null.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setTitlePadding(60);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab swaps between a selected and a normal background drawable and switches
                // text from gray to white when selected.
                SleepStateTabTextView tabTextView = new SleepStateTabTextView(context);
                tabTextView.setText(titles.get(index));
                tabTextView.setmSelectedBColor(R.drawable.bg_sport_state_tab_select);
                tabTextView.setmNormalBColor(R.drawable.bg_health_tab_title);
                tabTextView.setTextSize(14);
                tabTextView.setNormalColor(Color.GRAY);
                tabTextView.setSelectedColor(getResources().getColor(R.color.color_white));
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the tab selected by hand, since the indicator is not bound to the
                        // pager.
                        magicIndicator.onPageSelected(index);

                        // Day shows the day summary block (contentLayout) and hides the week/month
                        // header views; week and month do the reverse and show the calendar
                        // fragment.
                        if (index == 0) {
                            timeTypeEnum = StatPeriod.DAY;
                            timeType = "DAY";
                            replaceFragment(sportFragment2);
                            imageView.setVisibility(View.GONE);
                            titleView.setVisibility(View.GONE);
                            totalStepsView.setVisibility(View.GONE);
                            labelView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        } else if (index == 1) {
                            timeTypeEnum = StatPeriod.WEEK;
                            timeType = "WEEK";
                            replaceFragment(sportFragment3);
                            imageView.setVisibility(View.VISIBLE);
                            titleView.setVisibility(View.VISIBLE);
                            totalStepsView.setVisibility(View.VISIBLE);
                            labelView.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        } else if (index == 2) {
                            timeTypeEnum = StatPeriod.MONTH;
                            timeType = "MONTH";
                            imageView.setVisibility(View.VISIBLE);
                            titleView.setVisibility(View.VISIBLE);
                            totalStepsView.setVisibility(View.VISIBLE);
                            labelView.setVisibility(View.VISIBLE);
                            replaceFragment(sportFragment3);
                            contentLayout.setVisibility(View.GONE);
                        }
                        // The period fields are already set here, so any range callback the
                        // selector fires loads the new period.
                        dateSelectView.setTimeTypeEnum(timeTypeEnum);
                        dateSelectView.getCurrent();
                        // The pager has two pages, and ViewPager clamps an index past the end to
                        // the last page, so MONTH (2) shows the same chart page as WEEK (1).
                        viewPager.setCurrentItem(index);
                        dateSelectView.changeTimeType(timeTypeEnum);
                    }

                });
                return tabTextView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Puts every chart and label into its empty state for the given range; any exception while
     * doing so is caught and dropped, so loadData still sends its request.
     */
    public void resetData(String startTime, String endTime) {
        try {
            sportChart2Fragment.bindData(null);
            HealthSportBean healthSportBean = new HealthSportBean();
            healthSportBean.setDetails(new ArrayList<>());
            sportChartFragment.fillChart(healthSportBean, startTime, endTime, timeType);
            calorieView.setText("0");
            avgHeartRateView.setText("0");
            distanceView.setText("0");
            totalStepsTextView.setText("0");
            // The unit labels and the per-session time are reset here and are not written again by
            // the responses in this class.
            stepsUnitView.setText("0/步");
            heartRateUnitView.setText("0/bpm");
            eachTimeView.setText("00:00");
            sportHeartChartView.setData(new ArrayList<>());
            sportFragment3.fillCalendar(healthSportBean, startTime, timeType);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Day string in the device's default time zone, used to build today's start and end times.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The touch listener consumes every event, so the chart pages change only through the
        // tabs.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true; //禁止ViewPager滑动
            }
        });
        timeTypeEnum = StatPeriod.DAY;
        initFragments();

        initChart();

        // Tab titles come from a string array resource; their count sets how many tabs appear.
        initNavigator(Arrays.asList(getResources().getStringArray(R.array.sleep_state_type)));
    }

    /**
     * Error path for week and month: fills both chart and calendar with an empty bean for the
     * requested range and zeroes the totals, but leaves the day chart and unit labels as they are.
     */
    public void loadDataWithCallback(String startTime, String endTime, String timeType, ApiException errorCallback) throws Exception {
        HealthSportBean healthSportBean = new HealthSportBean();
        healthSportBean.setDetails(new ArrayList<>());
        sportChartFragment.fillChart(healthSportBean, startTime, endTime, timeType);
        sportFragment3.fillCalendar(healthSportBean, startTime, timeType);
        calorieView.setText("0");
        avgHeartRateView.setText("0");
        distanceView.setText("0");
        totalStepsTextView.setText("0");
    }

    /**
     * Does nothing, so a failed day request leaves the zeroed screen written by resetData.
     */
    public static void ignoreError(ApiException error) throws Exception {

    }
}
