/*
 * Creates or edits one watch alarm. onCreate takes an optional H19AlarmBean from the launching
 * intent, or builds a blank one, and gives its week list to the week adapter. The time text is
 * filled from a cyclic hour-and-minute picker. Tapping the toolbar's right text calls onClick,
 * which copies the name and time into the bean and rejects an empty name. It then posts to either
 * the add endpoint or the update endpoint. On success it broadcasts AlarmChangedEvent, which makes
 * the list screen reload, and then closes itself.
 */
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
import app.api.ApiException;
import app.util.DateUtils;
import app.api.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class H19AlarmClockActivity extends XMBaseActivity implements View.OnClickListener {
    /**
     * Intent key for the alarm being edited; start writes it and onCreate reads it, and an absent
     * value means add mode.
     */
    public static final String EXTRA_ALARM_BEAN = "extra_alarm_bean";
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.name)
    public XMLimitEditText mName;
    @BindView(R.id.m_time)
    public TextView mTime;
    @BindView(R.id.m_alarm_list)
    public RecyclerView mAlarmList;
    /**
     * Built on the first tap of the time view and reused after that, so repeated taps do not stack
     * new dialogs.
     */
    public TimePickerView timePicker;
    public H19WeekAdapter weekAdapter;
    /**
     * The alarm this screen works on; onCreate replaces null with a default bean, so later
     * handlers can use it without a null check.
     */
    public H19AlarmBean alarmBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_alarm_clock;
    }

    /**
     * Passing null as the bean opens the screen in add mode, as the list screen's add button does.
     */
    public static void start(Context context, H19AlarmBean alarmBean) {
        Intent intent = new Intent(context, H19AlarmClockActivity.class);
        intent.putExtra(EXTRA_ALARM_BEAN, alarmBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the caller passed no bean, which selects the add branch below.
        alarmBean = getIntent().getParcelableExtra(EXTRA_ALARM_BEAN);
        mToolbar.setOnClickRightTv(this);
        weekAdapter = new H19WeekAdapter();
        weekAdapter.bindToRecyclerView(mAlarmList);
        mAlarmList.setAdapter(weekAdapter);
        if (alarmBean == null) {
            mToolbar.setMainTitle("添加闹钟");
            alarmBean = createDefaultAlarm();
        } else {
            mToolbar.setMainTitle("编辑闹钟");
            mName.setText(alarmBean.getName());
            mTime.setText(alarmBean.getTime());
        }
        // The adapter gets the bean's own week list, and onClick later sends that same list object
        // as the week field.
        weekAdapter.setNewData(alarmBean.getWeek());
    }


    /**
     * Seven day entries starting on Sunday, all unchecked, so a new alarm has no repeat days until
     * the user picks some.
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
        // The time comes from the displayed text rather than only from the picker, so an existing
        // alarm keeps its loaded time when the picker is never opened.
        alarmBean.setTime(mTime.getText().toString());
        alarmBean.setName(mName.getText().toString().trim());
        // The name is trimmed first, so a name of only spaces is rejected here and no request is
        // sent.
        if (TextUtils.isEmpty(alarmBean.getName())) {
            ToastUtils.show(this, "请填写闹钟名称");
            return;
        }
        //如果闹钟ID没有 新增 反之编辑
        if (alarmBean.getId() <= 0) {
            // Add request: the imei comes from the stored preference key, and status is always
            // sent as true, so a saved alarm is switched on.
            RxHttp.postJson("/fenravel/app/device/watch/alarm")
                    .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                    .add("name", alarmBean.getName())
                    .add("time", alarmBean.getTime())
                    .add("week", alarmBean.getWeek())
                    .add("status", true)
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe((res) -> {
                        // The event is posted before finish so that the list screen, which
                        // subscribes to it, reloads and shows the change.
                        EventBus.getDefault().post(new AlarmChangedEvent());
                        ToastUtils.show(this, "添加成功");
                        finish();
                    }, new AlarmAddErrorConsumer(this));
        } else {
            // Update request: the same body as the add request, with the alarm id in the path, so
            // saving an edited alarm also switches it back on.
            RxHttp.postJson("/fenravel/app/device/watch/alarm/update/" + alarmBean.getId())
                    .add("imei", SPUtils.getInstance().getString("jiai-watch-h19"))
                    .add("name", alarmBean.getName())
                    .add("time", alarmBean.getTime())
                    .add("week", alarmBean.getWeek())
                    .add("status", true)
                    .asResponse(String.class)
                    .to(RxLife.toMain(this))
                    .subscribe((res) -> {
                        EventBus.getDefault().post(new AlarmChangedEvent());
                        ToastUtils.show(this, "编辑成功");
                        finish();
                    }, new AlarmUpdateErrorConsumer(this));
        }

    }

    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Only hours and minutes are kept; for example, a pick of 7:05 is shown as
                    // "07:05".
                    String time = DateUtils.formatTime(date.getTime(), "HH:mm");
                    mTime.setText(time);
                    alarmBean.setTime(time);
                }
            }).setTitleText("选择时间")
                    .setLabel("", "", "", "", "", "")
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .isCyclic(true)
                    .isDialog(true)
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setTitleColor(getResources().getColor(R.color.color_333333))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
        }
        timePicker.show();
    }


    public void handleSaveError(ApiException apiError) throws Exception {
        apiError.show(this);
    }

    public void handleLoadError(ApiException apiError) throws Exception {
        apiError.show(this);
    }
}
