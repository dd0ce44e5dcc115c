/*
 * Shows heart-rate data in tabbed pages with low, high and average figures, a status message, a
 * marker on a report view, and a list of health news. createPresenter builds the tabs, the pager,
 * a screenshot share button and the news list, and registers for bus events. The pager's selected
 * page is recorded, and each IntQuad event is applied only when its first value matches that page.
 * showNews fills the news list, and onDestroy unregisters from the bus.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.adapter.XMHeartRateFAdapter;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMHeartRateContract;
import com.fenravel.xmhealth.mvp.presenter.XMHeartRatePresenter;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.HeartRateReportView;
import com.fenravel.xmhealth.view.XMIntegralMissionTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.watch.model.IntQuad;
import app.chart.NewsNavigator;
import app.share.ShareHelper;
import app.share.screenshot.ScreenshotHelper;
import app.share.listener.SharePlatform;
import app.util.UrlUtil;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unchecked")
public class XMHeartRateActivity extends XMBaseActivity<XMHeartRateContract.Presenter> implements XMHeartRateContract.HeartRateView {

    public static final String TAG = "XMHeartRateActivity";

    @BindView(R.id.tv_heart_rate)
    public XMToolbar mToolBar;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.tab_heart_rate)
    public MagicIndicator mTabBar;
    @BindView(R.id.vp_heart_rate)
    public ViewPager mViewPager;
    @BindView(R.id.report_view)
    public HeartRateReportView mReportView;
    @BindView(R.id.tv_low)
    public TextView mLow;
    @BindView(R.id.tv_high)
    public TextView mHigh;
    @BindView(R.id.tv_average)
    public TextView mAverage;
    @BindView(R.id.tv_status)
    public TextView mStatus;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.tv_heart_rate_detail)
    public TextView mHeartRateDetail;

    public XMHealthNewsAdapter newsAdapter;
    /**
     * The index of the page in view; it starts at 0, changes only in onPageSelected, and onEvent
     * compares it with each event's first value.
     */
    public int selectedPosition=0;

    /**
     * Starts the screen without the deviceId extra, unlike startForDevice.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,XMHeartRateActivity.class);
        context.startActivity(intent);
    }

    /** Opens the page on a shared band's data: its deviceId goes with each request. */
    public static void startForDevice(Context context, String deviceId) {
        context.startActivity(new Intent(context, XMHeartRateActivity.class).putExtra("extra_deviceid", deviceId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_heart_rate;
    }

    @Override
    public XMHeartRateContract.Presenter createPresenter() {
        EventBus.getDefault().register(this);
        // Tab titles come from a string array resource and go to initTabs, which also hooks up the
        // pager.
        String[] tabs = getResources().getStringArray(R.array.blood_pressure_type);
        initTabs(Arrays.asList(tabs));
        XMHeartRateFAdapter adapter = new XMHeartRateFAdapter(getSupportFragmentManager(), 1);
        mViewPager.setAdapter(adapter);
        // An offscreen limit of 4 keeps up to four pages on each side of the current one alive, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        // Share captures the root layout as a bitmap at tap time and offers it on three platforms.
        mToolBar.setOnClickRightImg(v-> ShareHelper.getInstance()
                .setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                .setImageBitmap(this, ScreenshotHelper.capture(rootView))
                .share(this));
        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        // Nested scrolling is turned off so the news list scrolls together with its parent instead
        // of on its own.
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        // Clicking a news item opens its content in the H5 page with a WebLink for sharing, whose
        // thumbnail is resolved from the share URL, and also passes the item id to NewsNavigator;
        // a null item is ignored.
        newsAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            XMNewsBean2.RecordsBean item = newsAdapter.getItem(position);
            if (item != null) {
                WebLink webLink = new WebLink();
                webLink.setTitle(item.getTitle());
                webLink.setDesc(item.getShareDescription());
                webLink.setUrl(item.getContent());
                webLink.setThumbUrl(UrlUtil.resolveUrl(item.getShareUrl()));
                XMH5Activity.start(this, item.getContent(), webLink);
                NewsNavigator.openNewsInfo(this, item.getId());
            }
        });
        return new XMHeartRatePresenter(this);
    }

    @Override
    public void showNews(XMNewsBean2 newsBean) {
        // Replaces the list's data with the records of this news bean.
        newsAdapter.setNewData(newsBean.getRecords());
    }

    /**
     * Builds the tab strip: adjust mode spreads the titles over the strip's width, each title
     * click selects its page, and ViewPagerHelper keeps the indicator in step with pager
     * scrolling.
     */
    public void initTabs(List<String> tabs) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null tabs give zero titles, so getTitleView is never asked for a position.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a rounded line with a set width, drawn in the accent color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(30.0F);
                indicator.setRoundRadius(5.0F);
                indicator.setColors(getResources().getColor(R.color.color_FF8162));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                XMIntegralMissionTextView commonPagerTitleView = new XMIntegralMissionTextView(context);
                // Each title has grey normal and dark selected colors, and its captured position
                // moves the pager to that page when clicked.
                commonPagerTitleView.setText(tabs.get(position));
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                commonPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
               // Stored so onEvent can ignore figures meant for other pages.
               selectedPosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabBar.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabBar, mViewPager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in createPresenter, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntQuad intQuad) {
        // Events whose first value differs from the selected page are dropped, so the figures
        // shown come from the last event that matched the page selected at that time.
        if (selectedPosition != intQuad.getFirst()) return;
        // The third value is shown as low and the second as high; the fourth is the average that
        // picks the status.
        mLow.setText(intQuad.getThird() + "");
        mHigh.setText(intQuad.getSecond() + "");
        int average = intQuad.getFourth();
        mAverage.setText(average + "");
        // Because && binds tighter than ||, a zero average counts as low. The bands are: (40, 55]
        // or 0 is low with marker 0, (55, 70] excellent with marker 2, (70, 100] good with marker
        // 1, (100, 160] high with marker 3, and anything else abnormal with marker 4. For example,
        // 72 gives good and marker 1, 55 gives low, and 30 or 170 give abnormal.
        if (average > 40 && average <= 55||average==0) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font> 过低 </font></strong>。" +
                    "注意天气的变化、自我调整情绪，注意切勿出现心情较大起伏，不要积累过多压力。" +
                    "要注意饮食习惯的调节，平时饮食注意以低盐、低动物脂肪为主，" +
                    "多吃一些富含胆固醇的食物，可以吃一些桂圆、大枣、红糖等等。"));
            mReportView.setHeartRatePosition(0);
        } else if (average > 55 && average <= 70) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>优秀</font></strong>。你有一颗健康而有力的心脏。"));
            mReportView.setHeartRatePosition(2);
        } else if (average > 70 && average <= 100) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>良好</font></strong>。请继续保持健康的生活状态。"));
            mReportView.setHeartRatePosition(1);
        } else if (average > 100 && average <= 160) {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>过高</font></strong>。调整生活习惯，" +
                    "禁止过度疲劳，注意休息，养成健康的作息习惯。不能过度运动，" +
                    "建议请勿进行剧烈运动，需要运动时需适当减少运动量。保持良好的心态，" +
                    "事不过于激动也不过于紧张。及时去医院进行健康检查。"));
            mReportView.setHeartRatePosition(3);
        } else {
            mStatus.setText(Html.fromHtml("您的心率状况 <strong><font>异常</font></strong>。深呼吸，平复情绪，" +
                    "稍作休息调整之后再次进行测试，如果测试结果依旧异常，建议前往医院接受健康检查。"));
            mReportView.setHeartRatePosition(4);
        }
    }
}
