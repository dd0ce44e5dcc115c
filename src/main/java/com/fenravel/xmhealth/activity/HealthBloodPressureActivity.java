/*
 * Shows one person's blood pressure readings for a day or a week: a chart, the average, highest
 * and lowest values, a rating marker, a short advice line and up to three abnormal records.
 * onCreate binds the views and wires the share button, the date selector and two period tabs, then
 * starts today's loads through initChartPager. A tab click stores the period in dateType, and the
 * selector's onRangeChanged callback passes that period with the new range to loadDetail.
 * loadDetail fetches the abnormal list and the matching detail request, and each reply fills the
 * shared views or, on failure, puts them back to zeros.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.BloodPressureAbnormalAdapter;
import com.fenravel.xmhealth.bean.health.HealthBloodPressureBean;
import com.fenravel.xmhealth.bean.health.HealthBloodPressureWeekBean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;
import com.fenravel.xmhealth.fragment.health.bloodPressure.BloodPressureChartFragment;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.bloodpressure.BloodPressureReport2View;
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
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import rxhttp.RxHttp;

/**
 * 血压页面
 */
public class HealthBloodPressureActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {
    /**
     * Rating widget; its marker is set to 3 minus the server's analysisResult, or to -1 when there
     * is no data.
     */
    public BloodPressureReport2View reportView;
    /**
     * Starts as null and is set only by the tab click handler, which passes it to the date
     * selector.
     */
    public StatPeriod timeType;
    /**
     * Chooses which detail request loadDetail sends. It starts as "DAY" to match the first load
     * made from onCreate.
     */
    public String dateType="DAY";
    public MagicIndicator tabIndicator;
    public XMDateSelectView dateSelectView;
    public BloodPressureChartFragment chartFragment;
    public MyViewPager chartPager;
    public TextView tipsView;
    public TextView averageSbpView;
    public TextView maxSbpView;
    public TextView lowSbpView;
    public TextView averageDbpView;
    public TextView maxDbpView;
    public TextView lowDbpView;
    public RecyclerView abnormalList;

    public XMToolbar toolbar;
    public LinearLayout rootView;
    /**
     * Today's date as yyyy-MM-dd, used to build the first request range from 00:00:00 to 23:59:59.
     */
    public String today;
    //分析卡片
    public CardView analysisCard;



    /**
     * Opens the screen with an Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HealthBloodPressureActivity.class);
        context.startActivity(starter);

    }

    /**
     * Layout used by the base activity, which onCreate relies on when it looks up view ids after
     * super.onCreate.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_health_blood_pressure;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportView = (BloodPressureReport2View) findViewById(R.id.report_view);

        // Uses the device's default time zone, so "today" is the local calendar day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        today = format.format(new Date());
        tabIndicator = (MagicIndicator) findViewById(R.id.tab_layout);
        analysisCard = (CardView) findViewById(R.id.blood_pressure_analysis);

        dateSelectView=(XMDateSelectView)findViewById(R.id.date_select);
        chartPager=(MyViewPager)findViewById(R.id.blood_o2_chart);
        tipsView=(TextView)findViewById(R.id.tips);
        averageSbpView=(TextView)findViewById(R.id.average_sbp);
        maxSbpView=(TextView)findViewById(R.id.max_sbp);
        lowSbpView=(TextView)findViewById(R.id.low_sbp);
        averageDbpView=(TextView)findViewById(R.id.average_dbp);
        abnormalList=(RecyclerView)findViewById(R.id.abnormal);
        maxDbpView=(TextView)findViewById(R.id.max_dbp);
        lowDbpView=(TextView)findViewById(R.id.low_dbp);
        toolbar=(XMToolbar)findViewById(R.id.toolbar);
        rootView=(LinearLayout)findViewById(R.id.rootView);

        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a screenshot of the whole root layout and offers it for sharing on three
                // platforms.
                ShareHelper.getInstance()
                        .setPlatforms(SharePlatform.WX,SharePlatform.WX_CIRCLE,SharePlatform.QQ)
                        .setImageBitmap(HealthBloodPressureActivity.this,ScreenshotHelper.capture(rootView))
                        .share(HealthBloodPressureActivity.this);
            }
        });



        //初始化日期选择控件
        dateSelectView.setOnDateCallback(this);
        //初始化tab
        initTabs(Arrays.asList(getResources().getStringArray(R.array.o2_state_type)));

        initChartPager();

        //设置评测等级
        reportView.setContent(new int[]{
                        R.drawable.bg_sleepreport_abnormal,
                        R.drawable.bg_sleepreport_good,
                        R.drawable.bg_sleepreport_ex
                },
                new int[]{
                        R.drawable.icon_heart_high,
                        R.drawable.icon_heart_ex,
                        R.drawable.icon_heart_good
                },new String[]{"差","良好","优秀"});
        // Until data arrives the rating marker gets the same -1 that resetViews uses for "no
        // data".
        reportView.setHeartRatePosition(-1.0F);
    }

    /**
     * 加载异常列表
     */
    private void loadAbnormalList(String dtType,String startTime,String endTime){

        // Asks for the first page of blood-pressure anomalies in the range, at most 3 items.
        // RxLife.toMain delivers the reply on the main thread, tied to this activity's lifecycle.
        RxHttp.postJson("fenravel/app/health/anomaly/list")
                .add("healthType","BLOOD_PRESSURE")
                .add("dtType",dtType)
                .add("startTime",startTime)
                .add("endTime",endTime)
                .add("page",1)
                .add("limit","3")
                .asResponse(AbnormalListBean.class)
                .to(RxLife.toMain(this))
                .subscribe((t) -> {
                    // Each reply builds a new adapter and layout manager. On error, ignoreError
                    // does nothing, so the list keeps whatever it showed last.
                    BloodPressureAbnormalAdapter adapter=
                            new BloodPressureAbnormalAdapter(HealthBloodPressureActivity.this,t.items);
                    LinearLayoutManager layoutManager=new LinearLayoutManager(HealthBloodPressureActivity.this);
                    abnormalList.setLayoutManager(layoutManager);
                    abnormalList.setAdapter(adapter);

                }, (OnError) HealthBloodPressureActivity::ignoreError);
    }

    /**
     * 初始化chartPager
     */
    private void initChartPager(){
        // The pager holds a single page, the chart fragment, which both detail replies draw into.
        List<Fragment> fragmentList=new ArrayList<>();
        chartFragment=new BloodPressureChartFragment();
        fragmentList.add(chartFragment);
        // Starts today's day-view requests before the pager gets its adapter. loadDetail already
        // requests the abnormal list itself, so the next line sends the same anomaly request a
        // second time.
        loadDetail("DAY",today+" 00:00:00",today+" 23:59:59");
        loadAbnormalList("DAY",today+" 00:00:00",today+" 23:59:59");
        //设置适配器

        SleepChartAdapter sleepChartPagerAdapter=new SleepChartAdapter(getSupportFragmentManager(),fragmentList);
        // Gives page 0 a height of 500 on the custom pager, then applies it with resetHeight(0).
        chartPager.setPageHeight(0,500);
        chartPager.setAdapter(sleepChartPagerAdapter);
        chartPager.resetHeight(0);
    }

    /**
     * Builds the tab bar from the given titles, one SleepStateTabTextView per title, with no
     * underline indicator.
     */
    public void initTabs(final List<String> titles) {
        //初始化tab
        MyCommonNavigator commonNavigator=new MyCommonNavigator(this);
        // Adjust mode spreads the tabs across the bar's width, with padding 60 around each title.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setTitlePadding(60);

        CommonNavigatorAdapter adapter=new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SleepStateTabTextView simplePagerTitleView = new SleepStateTabTextView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setmSelectedBColor(R.drawable.bg_sleep_state_tab_select);
                simplePagerTitleView.setmNormalBColor(R.drawable.bg_health_tab_title);
                simplePagerTitleView.setTextSize(14);

                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved by hand because no pager drives it.
                        tabIndicator.onPageSelected(index);
                        // Tab 0 selects the day period and tab 1 the week period. Any other index
                        // leaves timeType and dateType as they were.
                        if(index==0){
                            timeType= StatPeriod.DAY;
                            dateType="DAY";
                        }else if(index==1){
                            timeType= StatPeriod.WEEK;
                            dateType="WEEK";
                        }
                        // Gives the selector the new period and then calls getCurrent. The loads
                        // themselves happen in onRangeChanged, which reads dateType.
                        dateSelectView.setTimeTypeEnum(timeType);
                        dateSelectView.getCurrent();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected tab.
                return null;
            }
        };
        commonNavigator.setAdapter(adapter);
        tabIndicator.setNavigator(commonNavigator);
    }

    /**
     * 加载详情
     */
    private void loadDetail(String dtType, String startTime, String endTime) {
        loadAbnormalList(dtType,startTime,endTime);
        // Only "DAY" and "WEEK" send a detail request. Any other value loads the abnormal list and
        // nothing else.
        switch (dtType){
            case "DAY":{
                //请求接口
                analysisCard.setVisibility(View.VISIBLE);
                RxHttp.postJson("/fenravel/app/health/detail/info")
                        .add("healthType", "BLOOD_PRESSURE")
                        .add("dtType", dtType)
                        .add("startTime", startTime)
                        .add("endTime", endTime)
                        .asResponse(HealthBloodPressureBean.class)
                        .to(RxLife.toMain(this))
                        .subscribe(bloodPressureBean -> {
                            // The chart fragment takes the home-screen bean type, so only the
                            // details list is copied into a new one and drawn with mode 1.
                            HealthHomeBean.Blood_pressure blood_pressure=new HealthHomeBean.Blood_pressure();
                            blood_pressure.details=bloodPressureBean.details;
                            chartFragment.showBloodPressure(blood_pressure,1);
                            averageDbpView.setText(bloodPressureBean.avgDp+"");
                            maxDbpView.setText(bloodPressureBean.maxDp+"");
                            lowDbpView.setText(bloodPressureBean.minDp+"");
                            averageSbpView.setText(bloodPressureBean.avgSp+"");
                            maxSbpView.setText(bloodPressureBean.maxSp+"");
                            lowSbpView.setText(bloodPressureBean.minSp+"");
                            // An analysisResult of 1 puts the marker at 2, and 3 puts it at 0. The
                            // same value then picks the advice text.
                            reportView.setHeartRatePosition(3-bloodPressureBean.analysisResult);
                            showAnalysis(bloodPressureBean.analysisResult);



                        }, (OnError) this::onDayLoadError);
                break;
            }
            // The week view hides the analysis card and draws the week bean with mode 2. The six
            // value fields and the advice line are filled the same way as in the day case.
            case "WEEK":{
                //请求接口
                analysisCard.setVisibility(View.GONE);
                RxHttp.postJson("/fenravel/app/health/detail/info")
                        .add("healthType", "BLOOD_PRESSURE")
                        .add("dtType", dtType)
                        .add("startTime", startTime)
                        .add("endTime", endTime)
                        .asResponse(HealthBloodPressureWeekBean.class)
                        .to(RxLife.toMain(this))
                        .subscribe(healthBloodPressureWeekBean -> {
                            chartFragment.showWeekBloodPressure(healthBloodPressureWeekBean,2);

                            averageDbpView.setText(healthBloodPressureWeekBean.avgDp+"");
                            maxDbpView.setText(healthBloodPressureWeekBean.maxDp+"");
                            lowDbpView.setText(healthBloodPressureWeekBean.minDp+"");
                            averageSbpView.setText(healthBloodPressureWeekBean.avgSp+"");
                            maxSbpView.setText(healthBloodPressureWeekBean.maxSp+"");
                            lowSbpView.setText(healthBloodPressureWeekBean.minSp+"");
                            reportView.setHeartRatePosition(3-healthBloodPressureWeekBean.analysisResult);
                            showAnalysis(healthBloodPressureWeekBean.analysisResult);

                        }, (OnError) this::onWeekLoadError);
                break;
            }
        }
    }

    /**
     * Called by the date selector with a new start and end time. It reloads using the period last
     * chosen on the tabs.
     */
    @Override
    public void onRangeChanged(String startTime, String endTime) {
        loadDetail(dateType,startTime,endTime);
    }

    /**
     * Reply body of the anomaly list request. The adapter reads only items.
     */
    public static class AbnormalListBean{

        public int code;
        public List<AbnormalItem> items;
        /**
         * An inner, non-static class: each instance belongs to an AbnormalListBean. dp, sp and
         * heartRate are single readings, and level, abnormal and read are flags set by the server.
         */
        public class AbnormalItem{
            public String date;
            public int dp;
            public int sp;
            public int heartRate;
            public boolean abnormal;
            public int level;
            public boolean read;
        }

    }

    /**
     * Error handler that does nothing, so failed anomaly requests leave the screen unchanged.
     */
    public static void ignoreError(ApiException e) throws Exception {

    }

    /**
     * On a failed day request the chart is redrawn from an empty bean in day mode and all numbers
     * are zeroed.
     */
    public void onDayLoadError(ApiException e) throws Exception {

        chartFragment.showBloodPressure(new HealthHomeBean.Blood_pressure(),1);
        resetViews();
    }

    /**
     * Puts every value field back to "0", moves the marker back to -1 and clears the advice text
     * through showAnalysis(-1).
     */
    private void resetViews(){
        averageDbpView.setText("0");
        maxDbpView.setText("0");
        lowDbpView.setText("0");
        averageSbpView.setText("0");
        maxSbpView.setText("0");
        lowSbpView.setText("0");
        reportView.setHeartRatePosition(-1.0F);
        showAnalysis(-1);

    }

    /**
     * On a failed week request an empty week bean is drawn, but with mode 1 rather than the 2 used
     * for a successful week reply, and then the views are reset.
     */
    public void onWeekLoadError(ApiException e) throws Exception {

        chartFragment.showWeekBloodPressure(new HealthBloodPressureWeekBean(),1);
        resetViews();
    }

    /**
     * 展示分析结果
     */
    public void showAnalysis(int state){

        // -1 clears the text. It then falls through the switch to the default branch, which does
        // nothing.
        if(state==-1){
            tipsView.setText("");
        }
        switch (state){

            case 1:{
                tipsView.setText("您的血压状况很好，请继续保持");
                break;
            }
            case 2:{
                tipsView.setText("您的血压状况有待提升，请注意哦");
                break;
            }
            case 3:{
                tipsView.setText("您的血压状况有点差，请密切注意");
                break;
            }
            // A value other than -1, 1, 2 or 3 leaves the previous advice text on screen.
            default:{
                break;

            }
        }
    }
}
