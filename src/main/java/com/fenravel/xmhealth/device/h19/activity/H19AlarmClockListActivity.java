/*
 * Shows the watch's alarms and lets the user add, open, delete or switch them. loadAlarms fetches
 * the list for the stored imei and feeds both the adapter and the alarms field. It runs on create,
 * on pull-to-refresh, after a delete and whenever an AlarmChangedEvent arrives from the editor.
 * Row taps open the editor with the tapped bean, and the toolbar image opens it empty for a new
 * alarm. The swipe action deletes an alarm, and the switch sends an update request with the new
 * status.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.H19AlarmBean;
import com.fenravel.xmhealth.device.h19.adapter.H19AlarmAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMSwitchView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.common.core.device.watch.handler.AlarmDeleteErrorConsumer;
import app.common.core.device.watch.handler.AlarmListErrorConsumer;
import app.common.core.device.watch.handler.AlarmToggleErrorConsumer;
import app.common.core.event.AlarmChangedEvent;
import app.api.ApiException;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class H19AlarmClockListActivity extends XMBaseActivity
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        H19AlarmAdapter.OnAlarmClickListener {

    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.alarm_list)
    public RecyclerView mAlarmList;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    public H19AlarmAdapter alarmAdapter;
    /**
     * Holds the last loaded list; it stays null until the first load succeeds.
     */
    public List<H19AlarmBean> alarms;
    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_alarm_clock_list;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, H19AlarmClockListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must match the unregister call in onDestroy, or the bus keeps a reference
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        mRefresh.setOnRefreshListener(this);
        mToolbar.setOnClickRightImg(this);
        alarmAdapter = new H19AlarmAdapter();
        alarmAdapter.bindToRecyclerView(mAlarmList);
        alarmAdapter.setListener(this);
        alarmAdapter.setOnItemChildClickListener(this);
        mAlarmList.setAdapter(alarmAdapter);
        loadAlarms();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmChangedEvent event) {
        loadAlarms();
    }

    private void loadAlarms() {
        RxHttp.postJson("/fenravel/app/device/watch/alarm/list")
                .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                .asResponseList(H19AlarmBean.class)
                .to(RxLife.toMain(this))
                .subscribe((alarms) -> {
                    // The spinner is stopped on success here, and handleRefreshError stops it on
                    // failure.
                    mRefresh.setRefreshing(false);
                    // Kept for row taps in onItemChildClick. It must be the same list the adapter
                    // shows so that positions match.
                    this.alarms = alarms;
                    alarmAdapter.setNewData(alarms);
                }, new AlarmListErrorConsumer(this));
    }


    @Override
    public void onItemClick(SwipeRevealLayout swipeLayout, View v, int pos) {
        int id = alarmAdapter.getItem(pos).getId();
        deleteAlarm(id, swipeLayout);
    }

    private void deleteAlarm(int id, SwipeRevealLayout swipeLayout) {
        RxHttp.postJson("/fenravel/app/device/watch/alarm/delete/" + id)
                .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe((s) -> {
                    // The swiped row is closed without animation before the reload replaces the
                    // rows.
                    if (swipeLayout != null)
                        swipeLayout.close(false);
                    loadAlarms();
                }, new AlarmDeleteErrorConsumer(this));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The editor receives the bean itself, and saving there posts AlarmChangedEvent, which
        // reloads this list.
        H19AlarmClockActivity.start(this, alarms.get(position));
    }

    @Override
    public void onClick(View v) {
        // Null tells the editor to start in add mode.
        H19AlarmClockActivity.start(this, null);
    }


    public void handleLoadError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    public void handleRefreshError(ApiException apiError) throws Exception {
        mRefresh.setRefreshing(false);
        apiError.show(this);
    }

    /**
     * Shows the error and sets the switch back to the opposite of the requested state, so the
     * switch matches the server again.
     */
    public void handleSwitchError(XMSwitchView view, boolean checked, ApiException apiError) throws Exception {
        apiError.show(this);
        view.setChecked(!checked);
    }

    @Override
    public void onRefresh() {
        loadAlarms();
    }

    @Override
    public void onSwitchChanged(XMSwitchView view, int position, boolean checked) {
        // A null item ends the method with no request, so an out-of-range position does nothing.
        H19AlarmBean alarm = alarmAdapter.getItem(position);
        if (alarm == null) return;
        // The toggle reuses the update endpoint and resends the stored name, time and week so that
        // only the status changes.
        RxHttp.postJson("/fenravel/app/device/watch/alarm/update/" + alarm.getId())
                .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                .add("name", alarm.getName())
                .add("time", alarm.getTime())
                .add("week", alarm.getWeek())
                .add("status", checked)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe((s) -> {
                    ToastUtils.show(this, "设置成功");
                }, new AlarmToggleErrorConsumer(this, view, checked));
    }
}
