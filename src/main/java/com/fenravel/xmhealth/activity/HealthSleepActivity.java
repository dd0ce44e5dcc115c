/*
 * Shows sleep statistics for one day, week or month, from a three-tab selector, a paged chart and
 * three fragment containers. onCreate picks yesterday, creates every panel fragment and the three
 * chart pages, builds the tabs and requests that day's data. A tab click records the period in
 * both timeType and dateType, swaps the matching fragments into the containers and moves the date
 * selector and chart pager to that period. The date selector reports new ranges through
 * onRangeChanged, which calls loadSleepData with the stored dateType. Each response or error is
 * then pushed into the fragments of that period.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthSleepDayBean;
import com.fenravel.xmhealth.bean.health.HealthSleepWeekBean;
import com.fenravel.xmhealth.fragment.health.sleep.SleepAnalysisFragment;
import com.fenravel.xmhealth.fragment.health.sleep.SleepChartFragment1;
import com.fenravel.xmhealth.fragment.health.sleep.SleepChartFragment2;
import com.fenravel.xmhealth.fragment.health.sleep.SleepChartFragment3;
import com.fenravel.xmhealth.fragment.health.sleep.SleepDetailsFragment;
import com.fenravel.xmhealth.fragment.health.sleep.SleepGFChartFragment;
import com.fenravel.xmhealth.fragment.health.sleep.SleepQualityFragment;
import com.fenravel.xmhealth.fragment.health.sleep.SleepReportFragment;
import com.fenravel.xmhealth.fragment.health.sleep.SleepTotalFragment;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.sleep.SleepChartAdapter;
import com.fenravel.xmhealth.view.health.sleep.SleepStateTabTextView;
import com.fenravel.xmhealth.view.viewpager.MyViewPager;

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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import rxhttp.RxHttp;

/**
 * Registered with the date selector in onCreate, so every range it reports is reloaded through
 * onRangeChanged.
 */
public class HealthSleepActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    /**
     * All six are created in initFragments, but only the day three are attached at first. The week
     * and month ones are still bound from responses before their tab has ever been opened.
     */
    public SleepQualityFragment qualityFragment;
    public SleepTotalFragment totalFragment;
    public SleepReportFragment reportFragment;
    public SleepDetailsFragment detailsFragment;
    public SleepAnalysisFragment analysisFragment;
    public SleepGFChartFragment gfChartFragment;

    /**
     * Chart pages 0, 1 and 2 line up with tab positions 0, 1 and 2, because the tab click calls
     * setCurrentItem(position).
     */
    public SleepChartFragment1 chartFragment1;
    public SleepChartFragment2 chartFragment2;
    public SleepChartFragment3 chartFragment3;

    /**
     * Yesterday as yyyy-MM-dd. onCreate uses it for the first request and initChartViews for the
     * first selector date.
     */
    public String date;
    public Date selectedDate;
    public StatPeriod timeType;
    /**
     * Sent as dtType and compared as a string in loadSleepData, so it must stay "DAY", "WEEK" or
     * "MONTH" and in step with timeType.
     */
    public String dateType = "DAY";
    public LinearLayout rootView;

    public MagicIndicator magicIndicator;
    public MyViewPager viewPager;
    public XMDateSelectView dateSelectView;
    public FrameLayout fragmentOneLayout, fragmentTwoLayout;
    public XMToolbar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthSleepActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_sleep;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1); // 获取昨天日期
        selectedDate = calendar.getTime();
        date = df.format(selectedDate);

        magicIndicator = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.sleep_chart);
        dateSelectView = findViewById(R.id.date_select);
        fragmentOneLayout = findViewById(R.id.fragment_one);
        fragmentTwoLayout = findViewById(R.id.fragment_two);
        timeType = StatPeriod.DAY;
        dateSelectView.setOnDateCallback(this);

        rootView = findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screenshot is taken from rootView at click time, so it holds whatever period
                // and data are on screen.
                ShareHelper.getInstance().setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(HealthSleepActivity.this, ScreenshotHelper.capture(rootView))
                        .share(HealthSleepActivity.this);
            }
        });
        // The order matters. Fragments and chart pages must exist before loadSleepData, whose
        // callbacks call them directly. initChartViews reads date, which is set above.
        initFragments();
        initChartViews();
        initNavigator(Arrays.asList(getResources().getStringArray(R.array.sleep_state_type)));
        // A day is sent as its full span, from 00:00:00 to 23:59:59 of the same date.
        loadSleepData("DAY", date + " 00:00:00", date + " 23:59:59");
    }
    /**
     * Only the day panels go into containers here. The other three are attached later by replace
     * when the week or month tab is clicked.
     */
    private void initFragments(){
        detailsFragment = SleepDetailsFragment.newInstance();
        qualityFragment = SleepQualityFragment.newInstance();
        reportFragment = SleepReportFragment.newInstance();
        totalFragment = SleepTotalFragment.newInstance();
        analysisFragment = SleepAnalysisFragment.newInstance();
        gfChartFragment = SleepGFChartFragment.newInstance();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //add
        transaction.add(R.id.fragment_one, qualityFragment);
        transaction.add(R.id.fragment_two, totalFragment);
        transaction.add(R.id.fragment_three, reportFragment);
        //提交
        transaction.commit();
    }

    private void initChartViews(){
        List<Fragment> fragmentList=new ArrayList<>();
        chartFragment1=new SleepChartFragment1();
        chartFragment2=new SleepChartFragment2();
        chartFragment3=new SleepChartFragment3();
        fragmentList.add(chartFragment1);
        fragmentList.add(chartFragment2);
        fragmentList.add(chartFragment3);
        String text=date;
        // Starts the selector on the same day as the first request, so the two agree.
        dateSelectView.setDate(text);
        dateSelectView.getCurrent();
        //设置适配器
        SleepChartAdapter stepChartAdapter = new SleepChartAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(stepChartAdapter);
        // Page heights are keyed by index. The tab handler passes 1 for month and 0 for day and
        // week.
        viewPager.setPageHeight(0,600);
        viewPager.setPageHeight(1,800);
        viewPager.resetHeight(0);
    }

    /**
     * replace takes out whatever sits in the container and adds the given fragment. The three
     * helpers differ only in the container id.
     */
    private void replaceFragmentOne(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 替换成新的Fragment
        transaction.replace(R.id.fragment_one, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    private void replaceFragmentTwo(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 替换成新的Fragment
        transaction.replace(R.id.fragment_two, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    private void replaceFragmentThree(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 替换成新的Fragment
        transaction.replace(R.id.fragment_three, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * The parsed type depends on dtType. "DAY" parses HealthSleepDayBean and any other value
     * parses HealthSleepWeekBean. Results arrive on the main thread, tied to this activity's
     * lifecycle through RxLife.
     */
    private void loadSleepData(String dtType, String startTime, String endTime) {
        if (dtType.equals("DAY")) {
            RxHttp.postJson("/examplecorp/app/health/detail/info")
                    .add("healthType", "SLEEP")
                    .add("dtType", dtType)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .asResponse(HealthSleepDayBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(bean -> {
                                // One day response feeds four targets: chart page 0 and the three
                                // day panels.
                                chartFragment1.setSleepData(bean);
                                qualityFragment.bindSleepDay(bean);
                                totalFragment.bindSleepTotal(bean);
                                reportFragment.bindSleepReport(bean);
                            },
                            (OnError) error -> onDayDataError(error));
        } else {
            RxHttp.postJson("/examplecorp/app/health/detail/info")
                    .add("healthType", "SLEEP")
                    .add("dtType", dtType)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .asResponse(HealthSleepWeekBean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(baseBean -> {
                                // dtType is the value captured at request time. Anything other
                                // than "WEEK", such as "MONTH", is drawn on the month chart.
                                if (dtType.equals("WEEK")) {
                                    chartFragment2.bindWeekData(baseBean, startTime);
                                    detailsFragment.bindDetails(baseBean, startTime);
                                    gfChartFragment.loadWeekData(baseBean);
                                } else {
                                    chartFragment3.bindMonthData(baseBean, startTime);
                                }
                                // Analysis is shared by week and month, so it gets dtType to tell
                                // them apart.
                                analysisFragment.bindData(baseBean, dtType);
                            }, (OnError) error -> onWeekDataError(dtType, startTime, error)
                    );
        }
    }

    @Override
    public void onRangeChanged(String start, String end) {
        loadSleepData(dateType, start, end);
    }

    /**
     * Positions 0, 1 and 2 of titles map to day, week and month. A title past 2 only moves the
     * indicator, updates the selector with the unchanged period and calls
     * setCurrentItem(position).
     */
    public void initNavigator(List<String> titles) {
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        //设置Indicator等分
        commonNavigator.setAdjustMode(true);
        commonNavigator.setTitlePadding(60);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final SleepStateTabTextView tabTextView = new SleepStateTabTextView(context);
                tabTextView.setText(titles.get(position));
                // Despite the setter names, these take drawable resource ids for the selected and
                // normal backgrounds.
                tabTextView.setmSelectedBColor(R.drawable.bg_sleep_state_tab_select);
                tabTextView.setmNormalBColor(R.drawable.bg_health_tab_title);
                tabTextView.setTextSize(14);
                tabTextView.setNormalColor(Color.GRAY);
                tabTextView.setSelectedColor(getResources().getColor(R.color.color_white));
                tabTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved by hand, since this click is the only place a tab
                        // gets selected.
                        magicIndicator.onPageSelected(position);
                        if (0 == position) {
                            timeType = StatPeriod.DAY;
                            dateType = "DAY";
                            fragmentOneLayout.setVisibility(View.VISIBLE);
                            fragmentTwoLayout.setVisibility(View.VISIBLE);

                            // Putting the day fragments back also undoes the week fragments a
                            // previous week tab placed in the same containers.
                            replaceFragmentOne(qualityFragment);
                            replaceFragmentTwo(totalFragment);
                            replaceFragmentThree(reportFragment);

                            viewPager.resetHeight(0);

                        } else if (1 == position) {
                            timeType = StatPeriod.WEEK;
                            dateType = "WEEK";
                            fragmentOneLayout.setVisibility(View.VISIBLE);
                            fragmentTwoLayout.setVisibility(View.VISIBLE);

                            replaceFragmentOne(detailsFragment);
                            replaceFragmentTwo(gfChartFragment);
                            replaceFragmentThree(analysisFragment);

                            viewPager.resetHeight(0);

                        } else if (2 == position) {
                            timeType = StatPeriod.MONTH;
                            dateType = "MONTH";
                            // Month hides the first two containers instead of emptying them.
                            // Whatever day or week fragments they hold stay attached but unseen,
                            // and only container three changes.
                            fragmentOneLayout.setVisibility(View.GONE);
                            fragmentTwoLayout.setVisibility(View.GONE);

                            // analysisFragment is the same instance week uses, moved into
                            // container three again.
                            replaceFragmentThree(analysisFragment);

                            viewPager.resetHeight(1);
                        }
                        // The period is set before getCurrent, so the selector works from the new
                        // type. The chart page is switched after it.
                        dateSelectView.setTimeTypeEnum(timeType);
                        dateSelectView.getCurrent();
                        viewPager.setCurrentItem(position);
                    }
                });
                return tabTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator is drawn. Each SleepStateTabTextView shows its own state
                // through the selected and normal backgrounds set above.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Declared to throw Exception to match the request's error callback. Day panels are cleared
     * with null, the total panel, which takes no null, with an empty day.
     */
    public void onDayDataError(ApiException error) throws Exception {
        chartFragment1.setSleepData(null);
        qualityFragment.bindSleepDay(null);
        totalFragment.bindSleepTotal(new HealthSleepDayBean());
        reportFragment.bindSleepReport(null);
    }

    public void onWeekDataError(String dtType, String startTime, ApiException error) throws Exception {
        // Analysis is cleared with null, but the week and month charts get an empty
        // HealthSleepWeekBean along with the range start; the week lists get one with no details.
        analysisFragment.bindData(null, dtType);
        if (dtType.equals("WEEK")) {
            // The details list is set to an empty one rather than left unset, and this bean goes
            // to both the details and GF chart fragments.
            HealthSleepWeekBean emptyWeek = new HealthSleepWeekBean();
            emptyWeek.setDetails(new ArrayList<HealthSleepWeekBean.Details>());
            chartFragment2.bindWeekData(new HealthSleepWeekBean(), startTime);
            detailsFragment.bindDetails(emptyWeek, startTime);
            gfChartFragment.loadWeekData(emptyWeek);
        } else {
            // Any dtType other than "WEEK" lands here, so a failed month request clears only the
            // month chart and analysis.
            chartFragment3.bindMonthData(new HealthSleepWeekBean(), startTime);
        }
    }
}
