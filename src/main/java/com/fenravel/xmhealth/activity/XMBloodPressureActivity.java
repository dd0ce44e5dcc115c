/*
 * Shows blood-pressure readings as a tab bar over a view pager, a latest-reading line and a news
 * list. All setup runs inside createPresenter. There it registers on the default EventBus, builds
 * the tabs from R.array.blood_pressure_type and binds them to the pager, and sets up screenshot
 * sharing on the toolbar and the news list, and only then returns the presenter. The presenter
 * supplies news through showNews. TimedLabel events posted on the bus update the reading and time
 * text on the main thread until onDestroy unregisters.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMBloodPressureFAdapter;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMBloodPressureContract;
import com.fenravel.xmhealth.mvp.presenter.XMBloodPressurePresenter;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.XMIntegralMissionTextView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.watch.model.TimedLabel;
import app.chart.NewsNavigator;
import app.share.ShareHelper;
import app.share.screenshot.ScreenshotHelper;
import app.share.listener.SharePlatform;
import app.util.UrlUtil;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;

public class XMBloodPressureActivity extends XMBaseActivity<XMBloodPressureContract.Presenter> implements XMBloodPressureContract.BloodPressureView{
    public static final String TAG = "XMBloodPressureActivity";
    /**
     * Created in createPresenter. showNews uses it without a null check, so news must not arrive
     * before createPresenter has run.
     */
    public XMHealthNewsAdapter newsAdapter;

    @BindView(R.id.tb_blood_pressure)
    public XMToolbar mToolbar;
    @BindView(R.id.tab_blood_pressure)
    public MagicIndicator mTabBar;
    @BindView(R.id.vp_pressure_type)
    public ViewPager mViewPager;
    @BindView(R.id.tv_blood_pressure)
    public TextView mPressure;
    @BindView(R.id.tv_time)
    public TextView mTime;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.rootView)
    public LinearLayout rootView;


    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, XMBloodPressureActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_blood_pressure;
    }

    @Override
    public void showNews(XMNewsBean2 xmNewsBean2) {
        newsAdapter.setNewData(xmNewsBean2.getRecords());
    }

    /**
     * Builds the MagicIndicator navigator, and adjust mode spreads the tabs evenly across the
     * bar's width. ViewPagerHelper.bind keeps the indicator in step with page scrolls and
     * selections. Each title's click listener drives the pager in the other direction.
     */
    public void initTabBar(final List<String> titleList) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing. getTitleView still reads
                // titleList, but it is called only for indices below getCount.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(30);
                indicator.setRoundRadius(5);
                indicator.setColors(getResources().getColor(R.color.color_FF8162));
                return indicator;
            }

            // index is final so that the click listener can capture it. Clicking tab i selects
            // pager page i, so titles and pages line up by position.
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                XMIntegralMissionTextView topTabItem = new XMIntegralMissionTextView(context);
                topTabItem.setText(titleList.get(index));
                topTabItem.setTextSize(14);
                topTabItem.setNormalColor(getResources().getColor(R.color.color_999999));
                topTabItem.setSelectedColor(getResources().getColor(R.color.color_333333));
                topTabItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return topTabItem;
            }
        });
        mTabBar.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabBar, mViewPager);
    }

    @Override
    public XMBloodPressureContract.Presenter createPresenter() {
        // Paired with the unregister in onDestroy. EventBus rejects registering an object that has
        // no @Subscribe method, and onEvent provides one.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Tab titles come from this array, while the pages come from XMBloodPressureFAdapter. The
        // two are matched only by position.
        String[] leftMenuText = getResources().getStringArray(R.array.blood_pressure_type);
        initTabBar(Arrays.asList(leftMenuText));

        // With this behavior, only the visible page's fragment is resumed; the other loaded pages
        // stay at most started.
        XMBloodPressureFAdapter mViewPagerAdapter = new XMBloodPressureFAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeps up to 4 pages on each side of the current one loaded, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(4);

        mToolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared image is a screenshot of rootView captured at click time, offered to
                // the three listed platforms.
                ShareHelper.getInstance().setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ)
                        .setImageBitmap(XMBloodPressureActivity.this,ScreenshotHelper.capture(rootView)).share(XMBloodPressureActivity.this);
            }
        });

        // 初始化Adapter
        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, which the null check
                // guards. The item's content is used both as the page URL and as the share link,
                // and its resolved share URL becomes the thumbnail.
                XMNewsBean2.RecordsBean recordsBean = newsAdapter.getItem(position);
                if(recordsBean != null){
                    WebLink link = new WebLink();
                    link.setTitle(recordsBean.getTitle());
                    link.setDesc(recordsBean.getShareDescription());
                    link.setUrl(recordsBean.getContent());
                    link.setThumbUrl(UrlUtil.resolveUrl(recordsBean.getShareUrl()));
                    XMH5Activity.start(XMBloodPressureActivity.this,recordsBean.getContent(),link);
                    // One click opens the H5 page and records the read through news info.
                    NewsNavigator.openNewsInfo(XMBloodPressureActivity.this,recordsBean.getId());
                }
            }
        });

        return new XMBloodPressurePresenter(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here means onEvent stops receiving events once the activity is destroyed.
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimedLabel timedLabel) {
        // Joins count and index with a slash; for example, count 120 and index 80 display as
        // "120/80". The label's title fills the time line.
        mPressure.setText(timedLabel.getCount()+"/"+timedLabel.getIndex());
        mTime.setText(timedLabel.getTitle());
    }
}
