/*
 * Shows fatigue readings, labelled as pressure, for a chosen period and range. It binds views,
 * defaults the period to DAY and builds a one-page chart pager that is fed by loadPressureData. A
 * successful load fills the chart fragment, the average, maximum and minimum readouts, the four
 * state icons and a tip text. A failed load runs resetPressureData, which fills the same views
 * with zeros. Tab clicks update timeType and timeTypeName and hand the period to the date view,
 * which reports new ranges through onRangeChanged; the toolbar's right image shares a screenshot
 * of the root layout.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.health.HealthPressureBean;
import com.fenravel.xmhealth.fragment.health.pressure.PressureChartFragment;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.MyCommonNavigator;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.health.sleep.SleepChartAdapter;
import com.fenravel.xmhealth.view.health.sleep.SleepStateTabTextView;

import com.rxjava.rxlife.RxLife;
import app.stats.period.StatPeriod;
import app.api.ApiException;
import app.api.OnError;
import app.share.ShareHelper;
import app.share.screenshot.ScreenshotHelper;
import app.share.listener.SharePlatform;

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
 * Implementing the date view's callback is what links range changes in that view back to data
 * reloads.
 */
public class HealthPressureActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {

    public MagicIndicator magicIndicator;
    /**
     * timeType and timeTypeName are always changed together: the enum goes to the date view, while
     * the name string is what the request sends as dtType.
     */
    public StatPeriod timeType;
    public ViewPager pressureChart;
    public PressureChartFragment pressureChartFragment;
    public XMDateSelectView dateSelectView;
    public TextView averagePressure, maxPressure, lowPressure;
    public ImageView calmIcon, soothIcon, tensionIcon, anxietyIcon;
    public TextView tipsText;
    /**
     * date holds today as yyyy-MM-dd and is used only to build the first day's range.
     */
    public String date, timeTypeName;
    public LinearLayout rootLayout;
    public XMToolbar toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, HealthPressureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_pressure;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The date must be set before initChartPager runs, because that method starts the first
        // load from it.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
       // Views are bound before any load starts, because the load callbacks write into these
       // fields.
       initViews();
       timeType = StatPeriod.DAY;
       timeTypeName = "DAY";
       // The fragment must exist before initChartPager, which both adds it to the pager list and
       // may hand it data when the load returns.
       initChartFragment();
        initChartPager();
        // One tab is built per entry of the string array, so the tab count equals the array
        // length.
        initNavigator(Arrays.asList(getResources().getStringArray(R.array.sleep_state_type)));
    }

    private void initChartFragment() {
        pressureChartFragment = PressureChartFragment.newInstance();
    }

    private void initViews() {
        magicIndicator = findViewById(R.id.tab_layout);
        pressureChart = findViewById(R.id.pressure_chart);
        dateSelectView = findViewById(R.id.date_select);
        dateSelectView.setOnDateCallback(this);
        averagePressure = findViewById(R.id.average_pressure);
        maxPressure = findViewById(R.id.max_pressure);
        lowPressure = findViewById(R.id.low_pressure);
        calmIcon = findViewById(R.id.imgCalm);
        soothIcon = findViewById(R.id.imgSooth);
        tensionIcon = findViewById(R.id.imgTension);
        anxietyIcon = findViewById(R.id.imgAnxiety);
        rootLayout = findViewById(R.id.rootView);
        toolbar = findViewById(R.id.toolbar);
        tipsText = findViewById(R.id.tips);

        // The screenshot is taken when the button is clicked, so the shared image shows whatever
        // data is on screen at that moment.
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper
                        .getInstance()
                        .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(HealthPressureActivity.this, ScreenshotHelper.capture(rootLayout))
                        .share(HealthPressureActivity.this);
            }
        });
    }

    private void initChartPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(pressureChartFragment);
        // The first load covers the whole of the current day, from date + " 00:00:00" to date + "
        // 23:59:59". The response arrives later on the main thread, so it is fine that the adapter
        // is only set after this call.
        loadPressureData("DAY", date + " 00:00:00", date + " 23:59:59");
        // The adapter holds a single page, the one pressure chart fragment.
        SleepChartAdapter sleepChartAdapter = new SleepChartAdapter(getSupportFragmentManager(), fragmentList);
        pressureChart.setAdapter(sleepChartAdapter);
    }

    private void loadPressureData(String dtType, String startTime, String endTime) {
        // Each load asks for FATIGUE data for one period type between the given start and end
        // times. The result is tied to this activity's lifecycle through RxLife.
        RxHttp.get("/fenravel/app/health/detail/info")
                .add("healthType", "FATIGUE")
                .add("dtType", dtType)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponse(HealthPressureBean.class)
                .to(RxLife.toMain(this))
                .subscribe(healthPressureBean -> {
                    // The fragment is updated first, then the readouts. updateStateIcons then puts
                    // all four icons back to their plain images before showFatigueStatus
                    // highlights one. Without that reset, a highlight from an earlier load would
                    // stay on screen.
                    pressureChartFragment.setPressureData(healthPressureBean);
                    // Appending "" turns each numeric getter result into text for the TextView.
                    averagePressure.setText(healthPressureBean.getAvgFatigue() + "");
                    maxPressure.setText(healthPressureBean.getMaxFatigue() + "");
                    lowPressure.setText(healthPressureBean.getMinFatigue() + "");
                    updateStateIcons();
                    showFatigueStatus(healthPressureBean.getFatigueStatus());
                }, (OnError) this::resetPressureData);
    }

    /**
     * Builds tab titles from the given list. Each title handles its own click, so selection goes
     * through the listener below.
     */
    public void initNavigator(final List<String> stringList) {
        MyCommonNavigator navigator = new MyCommonNavigator(this);
        // Adjust mode spreads the tabs across the available width; 60 is the padding given to each
        // title.
        navigator.setAdjustMode(true);
        navigator.setTitlePadding(60);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return stringList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SleepStateTabTextView textView = new SleepStateTabTextView(context);
                textView.setText(stringList.get(i));
                // The selected and normal backgrounds are drawable resources, so the selected tab
                // is marked by its background as well as by its text colour.
                textView.setmSelectedBColor(R.drawable.bg_pressure_state_tab_select);
                textView.setmNormalBColor(R.drawable.bg_health_tab_title);
                textView.setTextSize(14);
                textView.setNormalColor(Color.GRAY);
                textView.setSelectedColor(getResources().getColor(R.color.color_white));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indicator is told about the selection directly, so the tab highlight
                        // changes on click.
                        magicIndicator.onPageSelected(i);
                        // Index 0 maps to DAY, 1 to WEEK and 2 to MONTH. Any other index leaves
                        // the previous period in place, but that period is still pushed to the
                        // date view below.
                        if (i == 0) {
                            timeType = StatPeriod.DAY;
                            timeTypeName = "DAY";
                        } else if (i == 1) {
                            timeType = StatPeriod.WEEK;
                            timeTypeName = "WEEK";
                        } else if (i == 2) {
                            timeType = StatPeriod.MONTH;
                            timeTypeName = "MONTH";
                        }
                        // The date view gets the new period before getCurrent is called, so it
                        // works with the chosen period.
                        dateSelectView.setTimeTypeEnum(timeType);
                        dateSelectView.getCurrent();
                        // The chosen index is also applied to the chart pager.
                        pressureChart.setCurrentItem(i);
                    }
                });
                return textView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the tabs.
                return null;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
    }

    /**
     * Error handler passed as an OnError method reference. It returns the screen to an empty
     * state, so data from an earlier load is not left showing.
     */
    public void resetPressureData(ApiException error) throws Exception {
        // All four icons are reset to their plain images first, so none stays highlighted from a
        // previous load.
        updateStateIcons();
        // An empty bean is sent in place of null, so the fragment receives an object and the chart
        // no longer shows the earlier data.
        pressureChartFragment.setPressureData(new HealthPressureBean());
        averagePressure.setText("0");
        maxPressure.setText("0");
        lowPressure.setText("0");
        // Status 0 matches no case in showFatigueStatus, so all icons stay plain and the tip stays
        // empty.
        showFatigueStatus(0);
    }

    /**
     * Sets all four icons to their plain images. Callers run this before showFatigueStatus so that
     * at most one icon ends up highlighted.
     */
    private void updateStateIcons() {
        calmIcon.setImageResource(R.drawable.ic_calm);
        soothIcon.setImageResource(R.drawable.ic_soothing);
        tensionIcon.setImageResource(R.drawable.ic_tension);
        anxietyIcon.setImageResource(R.drawable.ic_anxiety);
    }

    private void showFatigueStatus(int fatigueStatus) {
        // The tip is cleared first, so a status outside 1 to 4 leaves it empty.
        tipsText.setText("");
        // Statuses 1 to 4 map to the calm, soothing, tension and anxiety icons. Each case swaps
        // exactly one icon for its "sure" variant and sets a fixed tip string.
        switch (fatigueStatus) {
            case 1:
                calmIcon.setImageResource(R.drawable.ic_sure_calm);
                tipsText.setText("\u975e\u5e38\u68d2\uff0c\u60a8\u7684\u8eab\u4f53\u72b6\u6001\u975e\u5e38\u8212\u7f13\uff0c\u795d\u60a8\u4eca\u5929\u597d\u5fc3\u60c5\uff01\u6ce8\u610f\u4fdd\u6301\u81b3\u98df\u5065\u5eb7\uff0c\u4e00\u65e5\u4e09\u9910\u8364\u7d20\u8425\u517b\u5747\u8861\u642d\u914d\uff1b\u9002\u5f53\u5403\u4e00\u4e9b\u5de7\u514b\u529b\u3001\u83e0\u83dc\u3001\u5168\u9ea6\u9762\u5305\u3001\u9999\u8549\u53ef\u653e\u677e\u5fc3\u60c5\uff1b\u751f\u6d3b\u4e2d\u7a33\u5b9a\u826f\u597d\u4f5c\u606f\uff0c\u5fc3\u60c5\u8212\u7545\uff1b\u4e00\u5468\u4fdd\u6301\u8fd0\u52a8\u4e09\u6b21\uff0c\u6bcf\u6b21\u5fae\u5fae\u51fa\u6c57\u3002");
                break;
            case 2:
                soothIcon.setImageResource(R.drawable.ic_sure_soothing);
                tipsText.setText("\u4e0d\u9519\uff0c\u60a8\u7684\u6574\u4f53\u72b6\u6001\u8868\u73b0\u6b63\u5e38\uff0c\u795d\u60a8\u7b11\u53e3\u5e38\u5f00\uff01\u6ce8\u610f\u4fdd\u6301\u81b3\u98df\u5065\u5eb7\uff0c\u8425\u517b\u5747\u8861\u642d\u914d\uff1b\u9002\u5f53\u5403\u4e00\u4e9b\u5de7\u514b\u529b\u3001\u83e0\u83dc\u3001\u5168\u9ea6\u9762\u5305\u3001\u9999\u8549\u53ef\u653e\u677e\u5fc3\u60c5\uff1b\u7a33\u5b9a\u826f\u597d\u4f5c\u606f\uff1b\u751f\u6d3b\u4e2d\u4fdd\u6301\u60c5\u7eea\u7a33\u5b9a\uff0c\u4ee5\u79ef\u6781\u7684\u72b6\u6001\u5e94\u5bf9\u538b\u529b\u3002");
                break;
            case 3:
                tensionIcon.setImageResource(R.drawable.ic_sure_tension);
                tipsText.setText("\u653e\u8f7b\u677e\uff0c\u60a8\u6709\u4e00\u70b9\u7d27\u5f20\uff0c\u8bf7\u6ce8\u610f\u8c03\u6574\u72b6\u6001\uff1b\u6e05\u6de1\u3001\u8425\u517b\u642d\u914d\u7684\u81b3\u98df\u6709\u52a9\u4e8e\u813e\u80c3\u7684\u8c03\u7406\uff0c\u7f13\u89e3\u538b\u529b\uff1b\u9002\u5f53\u5403\u4e00\u4e9b\u5de7\u514b\u529b\u3001\u83e0\u83dc\u3001\u5168\u9ea6\u9762\u5305\u3001\u9999\u8549\u53ef\u653e\u677e\u5fc3\u60c5\uff1b\u54ea\u6015\u7e41\u5fd9\u4e5f\u8981\u591a\u8fd0\u52a8\u8fd0\u52a8\u3001\u53bb\u5916\u9762\u8d70\u8d70\u3001\u547c\u5438\u65b0\u9c9c\u7a7a\u6c14\uff1b\u5e38\u542c\u8f7b\u97f3\u4e50\u3001\u6bcf\u5929\u5341\u5206\u949f\u7684\u51a5\u60f3\u3001\u745c\u4f3d\u8fd0\u52a8\u7b49\u90fd\u662f\u4e0d\u9519\u7684\u8212\u7f13\u795e\u7ecf\u7684\u65b9\u6cd5\u3002");
                break;
            case 4:
                anxietyIcon.setImageResource(R.drawable.ic_sure_anxiety);
                tipsText.setText("\u8bf7\u653e\u8f7b\u677e\uff0c\u60a8\u7684\u538b\u529b\u503c\u8f83\u5927\uff0c\u8bf7\u53ca\u65f6\u4f11\u606f\uff1b\u5408\u7406\u81b3\u98df\uff0c\u4e00\u65e5\u4e09\u9910\u996e\u98df\u5b9c\u6e05\u6de1\uff0c\u591a\u852c\u83dc\u53ca\u4f18\u8d28\u86cb\u767d\uff0c\u5fcc\u5bd2\u6027\u9ad8\u7cd6\u98df\u7269\uff1b\u5efa\u8bae\u8c03\u6574\u5de5\u4f5c\u3001\u5fc3\u7406\u72b6\u6001\uff1b\u8fdb\u884c\u6237\u5916\u8fd0\u52a8\uff0c\u4e00\u5468\u4e24\u5230\u4e09\u6b21\uff0c\u6bcf\u6b21\u5fae\u5fae\u51fa\u6c57\uff1b\u62d2\u7edd\u71ac\u591c\uff0c\u6062\u590d\u5065\u5eb7\u4f5c\u606f\uff1b\u7761\u524d\u6ce1\u811a\u3001\u5e38\u542c\u8f7b\u97f3\u4e50\u3001\u6bcf\u5929\u5341\u5206\u949f\u7684\u51a5\u60f3\u3001\u745c\u4f3d\u8fd0\u52a8\u7b49\u90fd\u662f\u4e0d\u9519\u7684\u8212\u7f13\u795e\u7ecf\u7684\u65b9\u6cd5\uff1b\u5982\u51fa\u73b0\u5165\u7761\u56f0\u96be\u3001\u795e\u7ecf\u8870\u5f31\u7b49\u75c7\u72b6\u8bf7\u53ca\u65f6\u5c31\u533b\u3002");
                break;
        }
    }

    @Override
    public void onRangeChanged(String startTime, String endTime) {
        // Reloads using the current period name (DAY until a tab is clicked) together with the
        // range the date view supplies.
        loadPressureData(timeTypeName, startTime, endTime);
    }

}
