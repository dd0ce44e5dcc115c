/*
 * Shows a blood-oxygen screen: it loads a day's or a week's summary from the server and shows it
 * in a chart fragment, a progress ring, the average, max and min labels and an advice text. On
 * creation it builds today's range, requests the detail and the list of abnormal readings, and
 * wires a tab strip whose taps set the period on the date selector. The date selector calls back
 * through onRangeChanged, which requests the detail again using the period held in dtType. Week
 * responses are copied into the day bean so the chart and labels take one shape. A failed detail
 * request resets every display to zero.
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
import com.fenravel.xmhealth.adapter.BloodO2AbnormalAdapter;
import com.fenravel.xmhealth.bean.health.HealthBloodO2Bean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.bean.health.HealthWeekBloodO2Bean;
import com.fenravel.xmhealth.fragment.health.bloodO2.BloodO2ChartFragment;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.sleep.SleepChartAdapter;
import com.fenravel.xmhealth.view.health.sleep.SleepStateTabTextView;
import com.fenravel.xmhealth.view.huawei.BloodO2ProgressView;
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

public class HealthBloodo2Activity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {
    private MyViewPager chartViewPager;
    private String currentDate;
    private BloodO2ChartFragment chartFragment;
    private TextView bloodO2Text,averageText,maxText,minText,tipsText;
    private BloodO2ProgressView progressView;
    private RecyclerView abnormalList;
    /**
     * Period passed to the date selector; it is null until a tab is tapped, and only tabs 0 and 1
     * change it.
     */
    private StatPeriod timeType;
    /**
     * Period name sent to the server as dtType; it starts as "DAY" to match the first request for
     * today, and the tab listener keeps it in step with timeType.
     */
    private String dtType = "DAY";
    private XMToolbar toolbar;
    private LinearLayout rootView;
    MagicIndicator magicIndicator;
    XMDateSelectView dateSelectView;

    public static void start(Context context) {
        Intent intent = new Intent(context, HealthBloodo2Activity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_bloodo2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Today's date in the default time zone; the first requests cover it from 00:00:00 to
        // 23:59:59.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        magicIndicator = findViewById(R.id.tab_layout);
        dateSelectView = findViewById(R.id.date_select);
        chartViewPager = findViewById(R.id.blood_o2_chart);
        bloodO2Text = findViewById(R.id.blood_o2);
        progressView = findViewById(R.id.progress_o2);
        averageText = findViewById(R.id.average_bloodO2);
        maxText = findViewById(R.id.max_bloodO2);
        abnormalList = findViewById(R.id.abnormal);
        minText = findViewById(R.id.low_bloodO2);
        tipsText = findViewById(R.id.tips);
        progressView.setBackWidth(20);
        progressView.setProgWidth(20);
        progressView.setProgColor(R.color.color_47D187);
        dateSelectView.setOnDateCallback(this);
        toolbar = findViewById(R.id.toolbar);
        rootView = findViewById(R.id.rootView);
        // Share button: the screenshot of rootView is taken when the button is tapped, so it holds
        // whatever values are on screen at that moment.
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(HealthBloodo2Activity.this, ScreenshotHelper.capture(rootView))
                        .share(HealthBloodo2Activity.this);
            }
        });
        // Tab titles come from a string array resource; the tab's index, not its title, picks the
        // period.
        initNavigator(Arrays.asList(getResources().getStringArray(R.array.o2_state_type)));
        initChartViews();
    }

    public void initNavigator(final List<String> titles) {
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        //设置导航栏工具
        commonNavigator.setAdjustMode(true);
        commonNavigator.setTitlePadding(60);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SleepStateTabTextView colorTransitionPagerTitleView = new SleepStateTabTextView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setmSelectedBColor(R.drawable.bg_o2_state_tab_select);
                colorTransitionPagerTitleView.setmNormalBColor(R.drawable.bg_health_tab_title);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_white));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is set by hand on each tap so the tab styling follows the
                        // click.
                        magicIndicator.onPageSelected(index);
                        // Index 0 is day and index 1 is week; any other index leaves timeType and
                        // dtType unchanged, so tapping it sends the last period again, or null if
                        // none was chosen yet.
                        switch (index) {
                            case 0:
                                timeType = StatPeriod.DAY;
                                dtType = "DAY";
                                break;
                            case 1:
                                timeType = StatPeriod.WEEK;
                                dtType = "WEEK";
                                break;
                        }
                        dateSelectView.setTimeTypeEnum(timeType);
                        // Sets the period first and then asks for the current range; any range the
                        // selector reports comes back through onRangeChanged, which reloads the
                        // detail.
                        dateSelectView.getCurrent();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected state shows only through the title
                // view's backgrounds.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initChartViews() {
        List<Fragment> fragments = new ArrayList<>();
        // chartFragment is assigned before the requests below are made, because both their success
        // and error callbacks call into it.
        fragments.add(chartFragment = new BloodO2ChartFragment());

        // Both requests start with today; for example, a currentDate of D gives the range D
        // 00:00:00 to D 23:59:59.
        loadBloodO2Detail("DAY", currentDate + " 00:00:00", currentDate + " 23:59:59");
        loadAbnormalList("DAY", currentDate + " 00:00:00", currentDate + " 23:59:59");

        SleepChartAdapter sleepChartAdapter = new SleepChartAdapter(getSupportFragmentManager(), fragments);
        chartViewPager.setPageHeight(0, 500);
        chartViewPager.setAdapter(sleepChartAdapter);
        chartViewPager.resetHeight(0);
    }

    private void loadAbnormalList(String dtType, String startTime, String endTime) {
        // Requests only the first page, with at most three readings; it is called once, from
        // initChartViews, with today's range.
        RxHttp.postJson("fenravel/app/health/anomaly/list")
            .add("healthType","BLOOD_OXYGEN")
            .add("dtType", dtType)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("page", 1)
            .add("limit", "3")
            .asResponse(AnomalyListBean.class)
            .to(RxLife.toMain(this))
            .subscribe(listBean -> {
                // Each success sets a new adapter and layout manager; a failed request is ignored
                // and leaves the list as it was.
                final BloodO2AbnormalAdapter adapter = new BloodO2AbnormalAdapter(this, listBean.items);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                abnormalList.setLayoutManager(layoutManager);
                abnormalList.setAdapter(adapter);
            }, error -> {
            });
    }

    private void loadBloodO2Detail(final String dtType, String startTime, String endTime) {
        // Only "DAY" and "WEEK" are handled; any other dtType sends no request and leaves the
        // screen unchanged.
        switch (dtType) {
            case "DAY":
                RxHttp.postJson("/fenravel/app/health/detail/info")
                    .add("healthType", "BLOOD_OXYGEN")
                    .add("dtType", dtType)
                    .add("startTime", startTime)
                    .add("endTime", endTime).asResponse(HealthHomeBean.Blood_oxygen.class)
                    .to(RxLife.toMain(this))
                    .subscribe(bean -> {
                        chartFragment.showBloodOxygen(bean,dtType);
                        // The integer average drives the ring, the headline (with a percent sign)
                        // and the average label; for example, an average of 97 shows "97%" and the
                        // normal tip.
                        progressView.setProgress(bean.avgBloodOxygen);
                        bloodO2Text.setText(bean.avgBloodOxygen+"%");
                        averageText.setText(""+bean.avgBloodOxygen);
                        maxText.setText(""+bean.maxBloodOxygen);
                        minText.setText(""+bean.minBloodOxygen);
                        updateTips(bean.avgBloodOxygen);
                    }, (OnError) error -> onDayDetailError(dtType, error));
                break;
            case "WEEK":
                RxHttp.postJson("/fenravel/app/health/detail/info")
                    .add("healthType", "BLOOD_OXYGEN")
                    .add("dtType", dtType)
                    .add("startTime", startTime)
                    .add("endTime", endTime).asResponse(HealthWeekBloodO2Bean.class)
                    .to(RxLife.toMain(this))
                    .subscribe(bloodO2Bean -> {
                        // The week response is copied into the day bean so that
                        // chartFragment.showBloodOxygen and the labels receive one shape for both
                        // periods.
                        HealthHomeBean.Blood_oxygen bloodOxygenInfo = new HealthHomeBean.Blood_oxygen();
                        bloodOxygenInfo.minBloodOxygen = bloodO2Bean.getMinBloodOxygen();
                        bloodOxygenInfo.maxBloodOxygen = bloodO2Bean.getMaxBloodOxygen();
                        bloodOxygenInfo.avgBloodOxygen = bloodO2Bean.getAvgBloodOxygen();
                        List<HealthBloodO2Bean.Details> bloodO2Details = new ArrayList<>();
                        // Each week entry keeps its collectDt, and its avgBloodOxygen becomes the
                        // point value bloodOxygen; for example, a week entry with an average of 96
                        // becomes a chart point of 96.
                        for (int i = 0; i < bloodO2Bean.getDetails().size(); i++) {
                            HealthBloodO2Bean.Details details = new HealthBloodO2Bean.Details();
                            details.collectDt = bloodO2Bean.getDetails().get(i).collectDt;
                            details.bloodOxygen = bloodO2Bean.getDetails().get(i).avgBloodOxygen;
                            bloodO2Details.add(details);
                        }
                        bloodOxygenInfo.details = bloodO2Details;
                        chartFragment.showBloodOxygen(bloodOxygenInfo,dtType);
                        progressView.setProgress(bloodO2Bean.getAvgBloodOxygen());
                        bloodO2Text.setText(bloodO2Bean.getAvgBloodOxygen()+"%");
                        averageText.setText(""+bloodO2Bean.getAvgBloodOxygen());
                        maxText.setText(""+bloodO2Bean.getMaxBloodOxygen());
                        minText.setText(""+bloodO2Bean.getMinBloodOxygen());
                        updateTips(bloodOxygenInfo.avgBloodOxygen);

                    }, (OnError) error -> onWeekDetailError(dtType, error));
                break;
        }

    }

    /**
     * -1 is the value the error handlers pass to clear the tip; any other value below 94 shows the
     * low-oxygen advice, and 94 or above shows the normal message, so 93 counts as low and 94 as
     * normal.
     */
    private void updateTips(int bloodOxyg){
        if (bloodOxyg == -1){
            tipsText.setText("");
        }else if (bloodOxyg<94){
            tipsText.setText("请注意，您的血氧较低。 请您在饮食上建议多食红色的食物 如红枣,枸杞等补血的食物,也可以服用阿胶、食用黑色的食物如黑芝麻,黑豆等来补充肾气,增加蛋白质的摄入也可以改善疲劳的情况；可以定期参加瑜伽、游泳、跑步等运动,增强一下身体的体质,提高机体的抗病能力,多吸收新鲜的空气；如果血氧持续较低，建议及时去医院进行健康检查。");
        }else {
            tipsText.setText("非常棒，您的血氧正常，继续保持健康的生活方式。食用红色食物 如红枣、枸杞等以及黑色的食物如黑芝麻,黑豆以及优质蛋白有助于维持血氧指数；可以定期参加瑜伽、游泳、跑步等运动,增强身体的体质,提高机体的抗病能力,多吸收新鲜的空气。");
        }
    }

    /**
     * Reloads only the detail, using the period in dtType, with the selector's two strings as the
     * start and end time.
     */
    @Override
    public void onRangeChanged(String typeStr, String date) {
        loadBloodO2Detail(dtType, typeStr, date);
    }

    /**
     * On failure an empty bean goes to the chart, the ring is set to 0, the headline reads "0"
     * without a percent sign, and passing -1 clears the tip; the error itself is not shown.
     */
    private void onDayDetailError(String dtType, ApiException error) {
        chartFragment.showBloodOxygen(new HealthHomeBean.Blood_oxygen(),dtType);
        progressView.setProgress(0);
        bloodO2Text.setText("0");
        averageText.setText("0");
        maxText.setText("0");
        minText.setText("0");
        updateTips(-1);
    }
    /**
     * Same reset as the day handler, kept as a separate handler for week requests.
     */
    private void onWeekDetailError(String dtType, ApiException error) {
        chartFragment.showBloodOxygen(new HealthHomeBean.Blood_oxygen(),dtType);
        progressView.setProgress(0);
        bloodO2Text.setText("0");
        averageText.setText("0");
        maxText.setText("0");
        minText.setText("0");
        updateTips(-1);
    }

    /**
     * Response shape of the anomaly list request; items is passed straight to
     * BloodO2AbnormalAdapter, and total is not read here.
     */
    public static class AnomalyListBean {
        public int total;
        public List<AnomalyItem> items;

        public static class AnomalyItem {
            public String collectDt;
            public boolean abnormal;
            public int bloodOxygen;
            public boolean notified;
        }
    }
}
