/*
 * Shows one day's sleep summary. The date selector reports a range to onRangeChanged, which turns
 * its start into a yyyy-MM-dd day and asks the presenter for that day's detail. The presenter
 * answers through showSleepDetail, which fills the stage and bed times, a quality label and
 * sentence, the wave gauge and the sleep chart, and through showNews, which fills a tappable news
 * list. createPresenter does all the view wiring, so the bound views must already be set when it
 * runs, and newsAdapter exists only after it.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.text.TextUtils;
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
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.bean.XMSleepDetailBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMSleepContract;
import com.fenravel.xmhealth.mvp.presenter.XMSleepPresenter;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.view.SleepView;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWaveView;

import app.chart.NewsNavigator;
import app.chart.ShareCallback;
import app.stats.period.StatPeriod;
import app.share.ShareHelper;
import app.share.listener.SharePlatform;
import app.share.screenshot.ScreenshotHelper;
import app.util.DateUtils;
import app.api.ToastUtils;
import app.util.UrlUtil;

import java.text.ParseException;

public class XMSleepActivity extends XMBaseActivity<XMSleepContract.Presenter> implements XMSleepContract.SleepView2, XMDateSelectView.OnDateCallback {
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    @BindView(R.id.wave_progress)
    public XMWaveView waveProgress;
    @BindView(R.id.fall)
    public TextView fall;
    @BindView(R.id.light)
    public TextView light;
    @BindView(R.id.deep)
    public TextView deep;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.sleep_des)
    public TextView sleepDes;
    @BindView(R.id.sleep_status)
    public SleepView sleepStatus;
    @BindView(R.id.sleep_advice)
    public TextView sleepAdvice;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.no_data)
    public TextView noData;
    /**
     * Created in createPresenter; showNews dereferences it, so it must not be called before that.
     */
    public XMHealthNewsAdapter newsAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, XMSleepActivity.class));
    }

    /** Opens the page on a shared band's data: its deviceId goes with each request. */
    public static void startForDevice(Context context, String deviceId) {
        context.startActivity(new Intent(context, XMSleepActivity.class).putExtra("extra_deviceid", deviceId));
    }

    @Override
    public void showSleepDetail(XMSleepDetailBean bean) {
        // A ParseException from any malformed time string abandons the rest of this block, leaving
        // later labels and the wave as they were, but the chart update after the block still runs.
        try {
            // A stage with zero minutes shows "00:00" and its time string is never parsed, so an
            // empty string there cannot cause a parse failure.
            if (bean.getFallSleepMinute() == 0) {
                fall.setText("00:00");
            } else {
                // 28800000 ms is the UTC+8 offset
                String fallText = DateUtils.formatTime(DateUtils.parseMillisInOffset(bean.getFallSleep(), "yyyy-MM-dd HH:mm:ss", 28800000), "HH:mm");
                // The timestamp is read at the fixed offset and reduced to hour and minute, so a
                // value ending in 23:40:00 shows as 23:40.
                fall.setText(fallText);
            }
            if (bean.getLightSleepMinute() == 0) {
                light.setText("00:00");
            } else {
                String lightText = DateUtils.formatTime(DateUtils.parseMillisInOffset(bean.getLightSleep(), "yyyy-MM-dd HH:mm:ss", 28800000), "HH:mm");
                light.setText(lightText);
            }
            if (bean.getDeepSleepMinute() == 0) {
                deep.setText("00:00");
            } else {
                String deepText = DateUtils.formatTime(DateUtils.parseMillisInOffset(bean.getDeepSleep(), "yyyy-MM-dd HH:mm:ss", 28800000), "HH:mm");
                deep.setText(deepText);
            }
            // "00:00" is shown when either the start or end string is empty; otherwise both are
            // parsed.
            if (!TextUtils.isEmpty(bean.getStartSleepTime()) && !TextUtils.isEmpty(bean.getEndSleepTime())) {
                String startText = DateUtils.formatTime(DateUtils.parseMillisInOffset(bean.getStartSleepTime(), "yyyy-MM-dd HH:mm:ss", 28800000), "HH:mm");
                String endText = DateUtils.formatTime(DateUtils.parseMillisInOffset(bean.getEndSleepTime(), "yyyy-MM-dd HH:mm:ss", 28800000), "HH:mm");
                tvStart.setText(startText);
                tvEnd.setText(endText);
            } else {
                tvStart.setText("00:00");
                tvEnd.setText("00:00");
            }
            // Unlike the stage times, the total is parsed even when totalSleepMinute is zero, so
            // its string must still match the pattern or the quality text and wave below are
            // skipped.
            String totalText = DateUtils.formatTime(DateUtils.parseMillisInOffset(bean.getTotalSleep(), "yyyy-MM-dd HH:mm:ss", 28800000), "HH:mm");
            int totalSleepMinute = bean.getTotalSleepMinute();
            int targetSleepMinute = bean.getTargetSleepMinute();
            // avoid dividing by zero below
            if (targetSleepMinute <= 0) {
                // With the target forced to 1, the ratio used for the gradients equals the raw
                // total, so 420 minutes gives a gradient end at 420 times the view height.
                targetSleepMinute = 1;
            }
            // Quality depends on total minutes alone: 0 shows the no-data notice, while 1–359
            // (under 6 h), 360–449, 450–509 (up to 8.5 h) and everything else each get their own
            // label and sentence and hide the notice. A negative total also lands in the last
            // branch.
            if (totalSleepMinute == 0) {
                waveProgress.setDes("--");
                sleepDes.setText("您还没有睡眠数据。");
                noData.setVisibility(View.VISIBLE);
            } else if (totalSleepMinute > 0 && totalSleepMinute < 360) {
                noData.setVisibility(View.GONE);
                waveProgress.setDes("劣质睡眠");
                sleepDes.setText(Html.fromHtml("您的睡眠质量为 <strong><font> 劣质睡眠 </font></strong>。您的睡眠不足，睡眠质量急需加强。"));
            } else if (totalSleepMinute >= 360 && totalSleepMinute < 450d) {
                noData.setVisibility(View.GONE);
                waveProgress.setDes("普通睡眠");
                sleepDes.setText(Html.fromHtml("您的睡眠质量为 <strong><font> 普通睡眠 </font></strong>。放轻松一点，距离睡好仅有一步之差。"));
            } else if (totalSleepMinute >= 450d && totalSleepMinute < 510d) {
                noData.setVisibility(View.GONE);
                waveProgress.setDes("优质睡眠");
                sleepDes.setText(Html.fromHtml("您的睡眠质量为 <strong><font> 优质睡眠 </font></strong>。您的睡眠非常棒，完美的优质睡眠。"));
            } else {
                noData.setVisibility(View.GONE);
                waveProgress.setDes("过久睡眠");
                sleepDes.setText(Html.fromHtml("您的睡眠质量为 <strong><font> 过久睡眠 </font></strong>。睡过头了，睡好并不等于睡久。"));
            }
            int[] firstColor = {0xFF2962FF, 0xFF81D4FA};
            int[] secondColor = {0xFF4073FF, 0xFF5B87FF};
            // Each gradient runs from the top of the gauge down to total/target of its current
            // height and clamps past that point; 420 of 480 minutes on a 400 px view ends at 350
            // px.
            Shader secondShader = new LinearGradient(0f, 0f, 0f, ((float) totalSleepMinute / (float) targetSleepMinute) * (float) waveProgress.getHeight(), secondColor, null, Shader.TileMode.CLAMP);
            Shader firstShader = new LinearGradient(0f, 0f, 0f, ((float) totalSleepMinute / (float) targetSleepMinute) * (float) waveProgress.getHeight(), firstColor, null, Shader.TileMode.CLAMP);
            waveProgress.setFirstShader(firstShader);
            waveProgress.setSecondShader(secondShader);
            // Progress gets the raw minutes and the guarded target, so the gauge never sees a zero
            // target.
            waveProgress.setProgress(totalSleepMinute, targetSleepMinute);
            waveProgress.setText(totalText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Sits outside the try, so the chart receives the whole bean even when a time string
        // failed to parse.
        sleepStatus.setDetailData(bean);
    }

    @Override
    public void onRangeChanged(String startTime, String endTime) {
        try {
            // Only the start of the range is used; it is read at the fixed offset and cut to a
            // yyyy-MM-dd day for the presenter, and endTime is ignored. On a parse failure the
            // trace is printed and nothing is loaded.
            String start = DateUtils.formatTime(DateUtils.parseMillisInOffset(startTime, "yyyy-MM-dd hh:mm:ss", 28800000), "yyyy-MM-dd");
            getPresenter().loadSleepDetail(start);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNews(XMNewsBean2 bean) {
        // Replaces the whole list with the records from this response.
        newsAdapter.setNewData(bean.getRecords());
    }

    @Override
    public void getData() {
        // Any value returned is discarded; loading goes through onRangeChanged, the callback
        // registered in createPresenter.
        dateSelect.getCurrent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep;
    }

    @Override
    public XMSleepContract.Presenter createPresenter() {
        // Sets up every bound view before the presenter exists, so the views must already be bound
        // when this runs.
        waveProgress.setBackGroundColor(0xFF99B4FF);
        // Posting defers the initial full-height gradients to the view's message queue, so they
        // use the height the view has when the task runs rather than its height during setup.
        waveProgress.post(new Runnable() {
            @Override
            public void run() {
                int[] firstColor = {0xFF2962FF, 0xFF81D4FA};
                int[] secondColor = {0xFF4073FF, 0xFF5B87FF};
                Shader secondShader = new LinearGradient(0f, 0f, 0f, waveProgress.getHeight(), secondColor, null, Shader.TileMode.CLAMP);
                Shader firstShader = new LinearGradient(0f, 0f, 0f, waveProgress.getHeight(), firstColor, null, Shader.TileMode.CLAMP);
                waveProgress.setFirstShader(firstShader);
                waveProgress.setSecondShader(secondShader);
            }
        });
        // Chart touches show the reported start, end and status as a toast, and onDone shows a
        // fixed message.
        sleepStatus.setOnSleepTouchListener(new ShareCallback() {
            @Override
            public void onResult(String startTime, String endTime, int status) {
                ToastUtils.show(XMSleepActivity.this, startTime + "/" + endTime + "/" + status);
            }

            @Override
            public void onDone() {
                ToastUtils.show(XMSleepActivity.this, "抬起");
            }
        });
        // A day period with this activity as callback makes every selection arrive at
        // onRangeChanged.
        dateSelect.setTimeTypeEnum(StatPeriod.DAY);
        dateSelect.setOnDateCallback(this);
        newsAdapter = new XMHealthNewsAdapter();
        // The adapter is bound to the list and then also set as its adapter after the layout
        // manager; with nested scrolling off, the list starts no nested scrolls of its own.
        newsAdapter.bindToRecyclerView(mNews);
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(this));
        mNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield null for a position with no record, and such a tap is ignored.
                XMNewsBean2.RecordsBean recordsBean = newsAdapter.getItem(position);
                if (recordsBean != null) {
                    // The record's content serves as both the page address and the share link,
                    // with its share URL resolved into a thumbnail address.
                    WebLink webLink = new WebLink();
                    webLink.setTitle(recordsBean.getTitle());
                    webLink.setDesc(recordsBean.getShareDescription());
                    webLink.setUrl(recordsBean.getContent());
                    webLink.setThumbUrl(UrlUtil.resolveUrl(recordsBean.getShareUrl()));
                    // Both navigations run in turn: first the web page with its share data, then
                    // the news-info call with the record id.
                    XMH5Activity.start(XMSleepActivity.this, recordsBean.getContent(), webLink);
                    NewsNavigator.openNewsInfo(XMSleepActivity.this, recordsBean.getId());
                }
            }
        });
        toolbar.setOnClickRightImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot of rootView is taken at click time, so it shows whatever the page
                // displays then, and it can be shared to three platforms.
                ShareHelper.getInstance().setPlatforms(SharePlatform.WX, SharePlatform.WX_CIRCLE, SharePlatform.QQ).setImageBitmap(XMSleepActivity.this, ScreenshotHelper.capture(rootView)).share(XMSleepActivity.this);
            }
        });
        // The presenter receives this activity as its view, and results come back through
        // showSleepDetail and showNews.
        return new XMSleepPresenter(this);
    }
}
