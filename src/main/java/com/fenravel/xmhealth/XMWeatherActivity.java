/*
 * Shows the current weather screen: it fetches condition, air-quality and index data for the
 * device location, fills the header views and a RecyclerView list, and supports pull-to-refresh.
 * onCreate wires up the adapter and the refresh listener, then calls loadWeather. The success
 * callback of loadWeather stores the response in weather and calls updateViews to redraw. A
 * DataChangedEvent on the default EventBus or a swipe gesture runs the load again, and only the
 * swipe path also posts an XMWeatherBean event afterwards. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.fenravel.xmhealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenravel.xmhealth.adapter.XMWeatherAdapter;
import com.fenravel.xmhealth.bean.XMWeatherBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.ArcRectFView;
import com.fenravel.xmhealth.view.XMSwipeRefreshLayout;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.XMWeatherIndex;

import rxhttp.RxHttp;

import modules.app.base.RequestErrorConsumer;
import app.health.base.event.DataChangedEvent;
import app.api.ApiException;
import app.util.DateUtils;
import app.util.statusbar.StatusBarUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XMWeatherActivity extends XMBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent key that onCreate reads; start adds no extras, so an activity launched through it
     * begins with weather null until a load succeeds.
     */
    public static final String EXTRA_WEATHER = "extra_weather";
    /**
     * Holds the latest response, replaced whole on each successful load; updateViews reads it and
     * assumes it is non-null.
     */
    public XMWeatherBean weather;
    @BindView(R.id.arcRectFView)
    public ArcRectFView arcRectFView;
    @BindView(R.id.rootView)
    public StatusBarLinearLayout rootView;
    @BindView(R.id.top_view)
    public ConstraintLayout topView;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.temp)
    public TextView temp;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.feeling)
    public TextView feeling;
    @BindView(R.id.PM)
    public XMWeatherIndex PM;
    @BindView(R.id.wet)
    public XMWeatherIndex wet;
    @BindView(R.id.air_quality)
    public XMWeatherIndex airQuality;
    @BindView(R.id.sun_light)
    public XMWeatherIndex sunLight;
    @BindView(R.id.visible)
    public XMWeatherIndex visible;
    @BindView(R.id.wind_direct)
    public XMWeatherIndex windDirect;
    @BindView(R.id.index_list)
    public RecyclerView indexList;
    @BindView(R.id.refresh)
    public XMSwipeRefreshLayout refresh;
    public XMWeatherAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, XMWeatherActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_weather;
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtils.setStatusBar(this, 3);
    }

    /**
     * On success this stops the refresh spinner, stores the result and redraws, and failures go to
     * RequestErrorConsumer. needEvent is true only when called from onRefresh, so loads started by
     * onCreate or by a DataChangedEvent never post an event.
     */
    private void loadWeather(boolean needEvent) {
        String[] apiNames = new String[]{"condition", "aqi", "index"};
        String formatDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // When MainActivity.location is null, fixed fallback coordinates are sent, so every
        // request carries a position. The time is the current clock in a 24-hour form to the
        // second, and RxLife.toMain delivers the callbacks on the main thread, bound to this
        // activity's lifecycle.
        RxHttp.postJson("/sampleco/app/location/weather")
                .add("latitude", MainActivity.location == null ? 31.568 : MainActivity.location.getLatitude())
                .add("longitude", MainActivity.location == null ? 120.299 : MainActivity.location.getLongitude())
                .add("locationTime", formatDate)
                .add("coordType", "bd09ll")
                .add("apiNames", apiNames)
                .asResponse(XMWeatherBean.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        result -> {
                            refresh.setRefreshing(false);
                            weather = result;
                            updateViews();
                            if (needEvent) {
                                EventBus.getDefault().post(new XMWeatherBean());
                            }
                        }, new RequestErrorConsumer(this));
    }

    /**
     * Returns early until onCreate has created the adapter. Each section is applied only when
     * present, so a missing cityInfo, aqi, condition or liveInfo leaves those views with their
     * previous values.
     */
    private void updateViews() {
        if (adapter == null) return;
        XMWeatherBean.AqiBean aqi = weather.getAqi();
        XMWeatherBean.CityInfoBean cityInfo = weather.getCityInfo();
        XMWeatherBean.ConditionBean condition = weather.getCondition();
        if (cityInfo != null) {
            toolbar.setMainTitle(cityInfo.getName());
        }
        if (aqi != null) {
            PM.setContent(aqi.getPm25());
            airQuality.setContent(aqi.getValue());
        }
        if (condition != null) {
            temp.setText(condition.getTemp());
            status.setText(condition.getCondition());
            wet.setContent(condition.getHumidity());
            sunLight.setContent(condition.getUvi());
            visible.setContent(condition.getVis());
            windDirect.setContent(condition.getWindDir());
            feeling.setText("体感" + condition.getTemp() + "°");
        }
        if (weather.getLiveInfo() != null) {
            // Replaces the whole list with the live index entries rather than appending to it.
            adapter.setNewData(weather.getLiveInfo().getLiveIndex());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // refresh and indexList are used right after this call, so the bound views must already
        // exist when super.onCreate returns.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        weather = getIntent().getParcelableExtra(EXTRA_WEATHER);
        adapter = new XMWeatherAdapter();
        refresh.setOnRefreshListener(this);
        adapter.bindToRecyclerView(indexList);
        indexList.setAdapter(adapter);
        indexList.setNestedScrollingEnabled(false);
        // Passing false means the first load posts no event.
        loadWeather(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the EventBus.getDefault().register(this) call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataChangedEvent event) {
        loadWeather(false);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture is the only caller that passes true.
        loadWeather(true);
    }

    public void onRefreshDone(ApiException apiError) throws Exception {
        refresh.setRefreshing(false);
    }
}
