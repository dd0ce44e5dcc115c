package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.H19AlarmBean;
import com.fenravel.xmhealth.device.h19.adapter.H19WeekAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import app.common.core.device.watch.handler.AlarmAddErrorConsumer;
import app.common.core.device.watch.handler.AlarmUpdateErrorConsumer;
import app.common.core.event.AlarmChangedEvent;
import app.common.core.net.ApiError;
import app.common.core.util.DateFormatUtils;
import app.common.core.util.ToastUtils;
import h.d.a.d.b;
import h.d.a.f.g_2;
import h.d.a.h.c_2;
import h.u.c.s_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import r.v;

/**
 * Add-or-edit screen for one H19 watch alarm. A null bean in the intent means a new alarm;
 * otherwise the given alarm is edited.
 */
public class H19AlarmClockActivity extends XMBaseActivity implements View.OnClickListener {
    public static final String EXTRA_ALARM_BEAN = "extra_alarm_bean";
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.name)
    public XMLimitEditText mName;
    @BindView(R.id.m_time)
    public TextView mTime;
    @BindView(R.id.m_alarm_list)
    public RecyclerView mAlarmList;
    public c_2 timePicker;
    public H19WeekAdapter weekAdapter;
    public H19AlarmBean alarmBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_alarm_clock;
    }

    public static void start(Context context, H19AlarmBean alarmBean) {
        Intent intent = new Intent(context, H19AlarmClockActivity.class);
        intent.putExtra(EXTRA_ALARM_BEAN, alarmBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the list's add button started the screen. It is replaced below, so
        // later code never sees a null bean.
        alarmBean = getIntent().getParcelableExtra(EXTRA_ALARM_BEAN);
        mToolbar.setOnClickRightTv(this);
        weekAdapter = new H19WeekAdapter();
        weekAdapter.F(mAlarmList);
        mAlarmList.setAdapter(weekAdapter);
        if (alarmBean == null) {
            mToolbar.setMainTitle("添加闹钟");
            // onClick treats an id of zero or less as a new alarm and creates it instead of
            // updating it.
            alarmBean = createDefaultAlarm();
        } else {
            mToolbar.setMainTitle("编辑闹钟");
            mName.setText(alarmBean.getName());
            mTime.setText(alarmBean.getTime());
        }
        // Runs in both branches, so the week list is shown for new and existing alarms alike.
        weekAdapter.setNewData(alarmBean.getWeek());
    }


    /**
     * Seven unchecked days, starting with Sunday. This order is the order sent in the "week"
     * field.
     */
    private H19AlarmBean createDefaultAlarm() {
        H19AlarmBean alarmBean = new H19AlarmBean();
        List<H19AlarmBean.WeekBean> list = new ArrayList<>();
        list.add(new H19AlarmBean.WeekBean("周日", false));
        list.add(new H19AlarmBean.WeekBean("周一", false));
        list.add(new H19AlarmBean.WeekBean("周二", false));
        list.add(new H19AlarmBean.WeekBean("周三", false));
        list.add(new H19AlarmBean.WeekBean("周四", false));
        list.add(new H19AlarmBean.WeekBean("周五", false));
        list.add(new H19AlarmBean.WeekBean("周六", false));
        alarmBean.setWeek(list);
        return alarmBean;
    }

    @OnClick(R.id.m_time)
    public void onViewClicked() {
        showTimePicker();
    }


    @Override
    public void onClick(View v) {
        // The time is read back from the label, so an edited alarm keeps its loaded time unless
        // the picker changed it.
        alarmBean.setTime(mTime.getText().toString());
        alarmBean.setName(mName.getText().toString().trim());
        // The name is trimmed first, so a name made only of spaces is rejected and no request is
        // sent.
        if (TextUtils.isEmpty(alarmBean.getName())) {
            ToastUtils.show(this, "请填写闹钟名称");
            return;
        }
        //如果闹钟ID没有 新增 反之编辑
        if (alarmBean.getId() <= 0) {
            // Creates the alarm. Both branches send status true, so saving an alarm always
            // switches it on.
            v.s0("/fenravel/app/device/watch/alarm")
                    .h1("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                    .h1("name", alarmBean.getName())
                    .h1("time", alarmBean.getTime())
                    .h1("week", alarmBean.getWeek())
                    .h1("status", true)
                    .I(String.class)
                    .to(s_2.j(this))
                    .e((res) -> {
                        // Posting the event makes the list screen reload before this screen
                        // closes.
                        EventBus.getDefault().post(new AlarmChangedEvent());
                        ToastUtils.show(this, "添加成功");
                        finish();
                    }, new AlarmAddErrorConsumer(this));
        } else {
            // Updates the alarm, with its id in the path.
            v.s0("/fenravel/app/device/watch/alarm/update/" + alarmBean.getId())
                    .h1("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                    .h1("name", alarmBean.getName())
                    .h1("time", alarmBean.getTime())
                    .h1("week", alarmBean.getWeek())
                    .h1("status", true)
                    .I(String.class)
                    .to(s_2.j(this))
                    .e((res) -> {
                        EventBus.getDefault().post(new AlarmChangedEvent());
                        ToastUtils.show(this, "编辑成功");
                        finish();
                    }, new AlarmUpdateErrorConsumer(this));
        }

    }

    private void showTimePicker() {
        // The picker is built once and reused, so reopening it keeps the last selection.
        if (timePicker == null) {
            timePicker = new b(this, new g_2() {
                @Override
                public void a(Date date, View v) {//选中事件回调
                    // Uses the 24-hour form, e.g. 07:30. The same text goes to the label and to
                    // the bean.
                    String time = DateFormatUtils.format(date.getTime(), "HH:mm");
                    mTime.setText(time);
                    alarmBean.setTime(time);
                }
            }).G("选择时间")
                    .p("", "", "", "", "", "")
                    .H(new boolean[]{false, false, false, true, true, false})
                    .d(true)
                    .e(true)
                    .D(getResources().getColor(R.color.color_white))
                    .E(getResources().getColor(R.color.color_333333))
                    .h(getResources().getColor(R.color.color_2097FF))
                    .x(getResources().getColor(R.color.color_2097FF))
                    .z(getResources().getColor(R.color.color_333333))
                    .m(getResources().getColor(R.color.color_f8f8f8))
                    .b();
        }
        timePicker.x();
    }


    public void handleSaveError(ApiError apiError) throws Exception {
        apiError.showError(this);
    }

    public void handleLoadError(ApiError apiError) throws Exception {
        apiError.showError(this);
    }
}
