/*
 * Shows one day's activity figures. The date selector, set to a day period in createPresenter,
 * reports ranges to onRangeChanged, which passes the start string to the presenter unchanged. The
 * presenter answers through showMotion, which writes calories, distance and heart rate into labels
 * and drives the wave gauge with steps against the step target, and through showNews.
 * createPresenter wires the share button, news list and selector before returning the presenter,
 * so the bound views must already be set; newsAdapter stays null until it runs.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.bean.XMMotionBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMSportContract;
import com.fenravel.xmhealth.mvp.presenter.XMSportPresenter;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;

import app.chart.NewsNavigator;
import app.stats.period.StatPeriod;
import app.share.ShareHelper;
import app.share.listener.SharePlatform;
import app.share.screenshot.ScreenshotHelper;
import app.util.UrlUtil;

public class XMSportActivity extends XMBaseActivity<XMSportContract.Presenter> implements XMSportContract.SportView, XMDateSelectView.OnDateCallback {
    @BindView(R.id.date_select)
    public XMDateSelectView mDateSelect;
    @BindView(R.id.wave_progress)
    public XMWaveView mWaveProgress;
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.energy)
    public TextView mEnergy;
    @BindView(R.id.steps)
    public TextView mSteps;
    @BindView(R.id.heart_rate)
    public TextView mHeartRate;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    public XMHealthNewsAdapter newsAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, XMSportActivity.class));
    }

    /** Opens the page on a shared band's data: its deviceId goes with each request. */
    public static void startForDevice(Context context, String deviceId) {
        context.startActivity(new Intent(context, XMSportActivity.class).putExtra("extra_deviceid", deviceId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_sport;
    }

    @Override
    public XMSportContract.Presenter createPresenter() {
        mToolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot of rootView is taken at click time and offered for sharing to
                // three platforms.
                ShareHelper.getInstance().setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ).setImageBitmap(XMSportActivity.this, ScreenshotHelper.capture(rootView)).share(XMSportActivity.this);
            }
        });
        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        // The adapter is bound to the list and also set on it; nested scrolling is turned off for
        // the list.
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no record gives null, and the tap is ignored.
                XMNewsBean2.RecordsBean recordsBean = newsAdapter.getItem(position);
                if (recordsBean != null) {
                    WebLink webLink = new WebLink();
                    webLink.setTitle(recordsBean.getTitle());
                    webLink.setDesc(recordsBean.getShareDescription());
                    webLink.setUrl(recordsBean.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(recordsBean.getShareUrl()));
                    // The record's content is both the page address and the share link; the
                    // news-info call then runs with the record id.
                    XMH5Activity.start(XMSportActivity.this, recordsBean.getContent(), webLink);
                    NewsNavigator.openNewsInfo(XMSportActivity.this, recordsBean.getId());
                }
            }
        });
        mDateSelect.setTimeTypeEnum(StatPeriod.DAY);
        mDateSelect.setOnDateCallback(this);
        return new XMSportPresenter(this);
    }

    @Override
    public void onRangeChanged(String startTime, String endTime) {
        // Unlike the sleep page, the start string goes to the presenter as given, without
        // reformatting, and endTime is unused.
        getPresenter().loadSportDetail(startTime);
    }

    @Override
    public void getData() {
        // Any value returned is discarded; data arrives through onRangeChanged.
        mDateSelect.getCurrent();
    }

    @Override
    public void showMotion(XMMotionBean bean) {
        // A null bean leaves every label and the gauge showing their previous values.
        if (bean == null) {
            return;
        }
        // Concatenating with "" turns each number into its decimal text.
        mEnergy.setText(bean.getBurnCalories() + "");
        mSteps.setText(bean.getDistance() + "");
        mHeartRate.setText(bean.getHeartRate() + "");
        // The gauge fill is steps over the step target, and its centre text shows the step count.
        mWaveProgress.setProgress(bean.getSteps(), bean.getTargetStep());
        mWaveProgress.setText(bean.getSteps() + "");
    }

    @Override
    public void showNews(XMNewsBean2 bean) {
        // Replaces the adapter's whole list, so newsAdapter must already exist from
        // createPresenter.
        newsAdapter.setNewData(bean.getRecords());
    }
}
