/*
 * Edits a sit-still reminder on a connected device: the active time window, reminder interval,
 * minimum steps, weekdays and on/off switch. onCreate sends a request over BLE. onData fills the
 * views from a reply of type "21" and shows a toast for type "22". Saving reads the displayed
 * texts back, parses them into a SedentaryReminder and sends that. Between loading and saving, the
 * values live only in the view texts and selection states, so the formats "HH:mm", "N分钟" and "N步"
 * must be kept wherever those texts are written.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMMyItemView;
import com.fenravel.xmhealth.view.XMSwitchView;
import com.fenravel.xmhealth.view.XMToolbar;

import app.command.BleCommand;
import app.model.SedentaryReminder;
import app.ble.BleManager;
import app.util.DateUtils;
import app.api.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XMSitRemindActivity extends XMBaseActivity implements View.OnClickListener, XMSwitchView.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.sit_remind)
    public XMMyItemView mRemind;
    @BindView(R.id.start_time)
    public XMMyItemView startTime;
    @BindView(R.id.end_time)
    public XMMyItemView endTime;
    @BindView(R.id.interval)
    public XMMyItemView interval;
    @BindView(R.id.min_step)
    public XMMyItemView minStep;
    @BindView(R.id.tv_remind_monday)
    public TextView     tvRemindMonday;
    @BindView(R.id.tv_remind_tuesday)
    public TextView     tvRemindTuesday;
    @BindView(R.id.tv_remind_wednesday)
    public TextView     tvRemindWednesday;
    @BindView(R.id.tv_remind_thursday)
    public TextView     tvRemindThursday;
    @BindView(R.id.tv_remind_friday)
    public TextView     tvRemindFriday;
    @BindView(R.id.tv_remind_saturday)
    public TextView     tvRemindSaturday;
    @BindView(R.id.tv_remind_sunday)
    public TextView     tvRemindSunday;
    /**
     * The start and end pickers are built on first use and reused on later taps, so their builder
     * settings apply only once.
     */
    public TimePickerView      startTimePicker, endTimePicker, spareTimePicker, spareTimePicker2;
    /**
     * Reused across saves; saveRemindSettings overwrites all eight fields each time before
     * encoding it.
     */
    public SedentaryReminder      remindConfig    = new SedentaryReminder();
    /**
     * One 0/1 flag per weekday, Sunday at index 0, matching the order of weekDayViews so both can
     * share the index i.
     */
    public int[] weekFlags;
    public List<TextView> weekDayViews    = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, XMSitRemindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_sit_remind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setOnClickRightTv(this);
        mRemind.getSwitchView().setOnCheckedChangeListener(this);
        // weekFlags and weekDayViews must be ready before the request below is answered, because
        // onData indexes both by the same position.
        weekFlags = new int[7];
        // Sunday is added first; this order defines the bit positions used in saveRemindSettings
        // and the order of the device's weekValue flags.
        weekDayViews.add(tvRemindSunday);
        weekDayViews.add(tvRemindMonday);
        weekDayViews.add(tvRemindTuesday);
        weekDayViews.add(tvRemindWednesday);
        weekDayViews.add(tvRemindThursday);
        weekDayViews.add(tvRemindFriday);
        weekDayViews.add(tvRemindSaturday);
        // Sent last so the reply, handled in onData, finds every view and list already set up.
        sendDataIfPaired(BleCommand.buildRequestData());
    }

    @Override
    public void onData(Map<String, Object> hashMap) {
        super.onData(hashMap);
        switch (getDataType(hashMap)) {
            case "22": //设置成功
                ToastUtils.show(this, "设置成功");
                break;
            case "21": //查询设置
                // A string-to-string map of the reply fields; the keys read below must match the
                // names the reply carries, including "Minter" and "Enable".
                Map<String, String> settings = parseDicData(hashMap);
                // Hours and minutes are padded for display, so for example hour "7" and minute "5"
                // become "07:05".
                String sportStartHour = padTwoDigits(settings.get("sportStartHour"));
                String sportStartMinter = padTwoDigits(settings.get("sportStartMinter"));
                String sportEndHour = padTwoDigits(settings.get("sportEndHour"));
                String sportEndMinter = padTwoDigits(settings.get("sportEndMinter"));
                String intervalTime = settings.get("intervalTime");
                String weekValue = settings.get("weekValue");
                String leastSteps = settings.get("leastSteps");
                // weekValue is expected as seven dash-separated flags, Sunday first, for example
                // "0-1-1-1-1-1-0" for weekdays only. Fewer than seven parts, a non-number or a
                // missing value throws here, before any view is updated.
                String[] split = weekValue.split("-");
                for (int i = 0, splitLength = 7; i < splitLength; i++) {
                    weekFlags[i] = Integer.valueOf(split[i]);
                    weekDayViews.get(i).setSelected(weekFlags[i] == 1);
                }
                startTime.setRightContent(sportStartHour + ":" + sportStartMinter);
                endTime.setRightContent(sportEndHour + ":" + sportEndMinter);
                // The unit suffixes added here are stripped again in saveRemindSettings, so both
                // places must use the same text.
                interval.setRightContent(intervalTime + "分钟");
                minStep.setRightContent(leastSteps + "步");
                // Only the exact value "1" turns the switch on; any other value, or a missing key,
                // turns it off.
                mRemind.getSwitchView().setChecked("1".equals(settings.get("Enable")));
                break;
        }
    }

    /**
     * Left empty because the switch state is only read when saving.
     */
    @Override
    public void onCheckedChanged(View view, boolean value) {

    }

    @Override
    public void onClick(View v) {
        // In this class only the toolbar's right text is registered with this listener, so that
        // tap saves and sends the settings.
        saveRemindSettings();
    }

    private void saveRemindSettings() {
        // Without a connection it shows a toast and returns before any text is parsed or any state
        // changes.
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.show(this, "请先连接设备");
            return;
        }
        String startTimeStr = startTime.getRightContent();
        String endTimeStr = endTime.getRightContent();
        boolean remindState = mRemind.getSwitchView().isChecked();

        // Both times must be "H:mm" style text with a colon, as written by onData or the time
        // pickers; text without one makes the index below throw.
        String[] startParts = startTimeStr.split(":");
        String[] endParts = endTimeStr.split(":");
        int startHour = Integer.parseInt(startParts[0]);
        int startMinute = Integer.parseInt(startParts[1]);
        int endHour = Integer.parseInt(endParts[0]);
        int endMinute = Integer.parseInt(endParts[1]);
        // Removes the unit before parsing, for example "90分钟" becomes 90 and "150步" becomes 150.
        int intervalMinutes = Integer.parseInt(interval.getRightContent().replace("分钟", ""));
        int leastSteps = Integer.parseInt(minStep.getRightContent().replace("步", ""));
        // bit i is set when weekday i (Sunday first) is selected
        int weekBits = 0;
        // Rebuilds weekFlags from each view's selected state, so taps made since loading are
        // included.
        for (int i = 0; i < weekDayViews.size(); i++) {
            weekFlags[i] = weekDayViews.get(i).isSelected() ? 1 : 0;
            // Math.pow returns a double, and the compound += casts it back to int. Selecting
            // Sunday, Monday and Saturday gives 1 + 2 + 64 = 67.
            if (weekFlags[i] == 1) weekBits += Math.pow(2, i);
        }
        remindConfig.setStartHour(startHour);
        remindConfig.setStartMinute(startMinute);
        remindConfig.setEndHour(endHour);
        remindConfig.setEndMinute(endMinute);
        remindConfig.setIntervalTime(intervalMinutes);
        remindConfig.setLeastStep(leastSteps);
        remindConfig.setWeek(weekBits);
        remindConfig.setEnable(remindState);
        // The filled reminder is encoded into a byte packet and sent through the same
        // paired-device path used for the initial request.
        byte[] data = BleCommand.buildSportGoal(remindConfig);
        sendDataIfPaired(data);
    }

    @OnClick({R.id.start_time, R.id.end_time, R.id.interval, R.id.min_step, R.id.tv_remind_monday, R.id.tv_remind_tuesday, R.id.tv_remind_wednesday, R.id.tv_remind_thursday, R.id.tv_remind_friday, R.id.tv_remind_saturday, R.id.tv_remind_sunday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                showStartTimePicker();
                break;
            case R.id.end_time:
                showEndTimePicker();
                break;
            case R.id.interval:
                showIntervalPicker();
                break;
            case R.id.min_step:
                showMinStepPicker();
                break;
            case R.id.tv_remind_monday:
            case R.id.tv_remind_tuesday:
            case R.id.tv_remind_wednesday:
            case R.id.tv_remind_thursday:
            case R.id.tv_remind_friday:
            case R.id.tv_remind_saturday:
            case R.id.tv_remind_sunday:
                // A weekday tap only flips the view's selected state; nothing reaches the device
                // until the settings are saved.
                view.setSelected(!view.isSelected());
                break;
        }
    }

    private void showStartTimePicker() {
        // The selected Date is formatted as "HH:mm", the same shape saveRemindSettings splits on
        // ':'. The type flags show only the hour and minute columns, and isCyclic lets them wrap
        // around.
        if (startTimePicker == null) {
            startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String time = DateUtils.formatTime(date.getTime(), "HH:mm");
                    startTime.setRightContent(time);
                }
            }).setTitleText("选择时间").setLabel("", "", "", "", "", "").setType(new boolean[]{false, false, false, true, true, false}).isCyclic(true).setTitleBgColor(getResources().getColor(R.color
                    .color_white)).setTitleColor(getResources().getColor(R.color.color_333333)).setCancelColor(getResources().getColor(R.color.color_2097FF)).setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter
                    (getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
        }
        startTimePicker.show();
    }

    private void showEndTimePicker() {
        // Works the same way as the start picker but writes to the end item; the code does not
        // check that the end time comes after the start time.
        if (endTimePicker == null) {
            endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String time = DateUtils.formatTime(date.getTime(), "HH:mm");
                    endTime.setRightContent(time);
                }
            }).setTitleText("选择时间").setLabel("", "", "", "", "", "").setType(new boolean[]{false, false, false, true, true, false}).isCyclic(true).setTitleBgColor(getResources().getColor(R.color
                    .color_white)).setTitleColor(getResources().getColor(R.color.color_333333)).setCancelColor(getResources().getColor(R.color.color_2097FF)).setSubmitColor(getResources().getColor(R.color.color_2097FF)).setTextColorCenter
                    (getResources().getColor(R.color.color_333333)).setDividerColor(getResources().getColor(R.color.color_f8f8f8)).build();
        }
        endTimePicker.show();
    }

    /**
     * Only single-character values are padded, so "9" becomes "09" while "12" and "" are returned
     * unchanged; a null value throws.
     */
    private String padTwoDigits(String timeValue) {
        if (timeValue.length() == 1) {
            return "0" + timeValue;
        }
        return timeValue;
    }


    private void showIntervalPicker() {
        String rightContent = interval.getRightContent();
        List<String> minutes = new ArrayList<>();
        // Offers eight choices, from "30分钟" to "240分钟" in steps of 30.
        for (int i = 30; i <= 240; i += 30) {
            minutes.add(i + "分钟");
        }
        int selectedPosition = 0;
        // If the current text is not one of the choices, for example a device value of 45, the
        // picker opens on the first entry, 30 minutes.
        if (minutes.contains(rightContent)) {
            selectedPosition = minutes.indexOf(rightContent);
        }
        // Unlike the time pickers, this picker is rebuilt on every tap. options1 is the chosen
        // index into minutes, whose text is written back unchanged.
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            interval.setRightContent(minutes.get(options1));
        }).setSelectOptions(selectedPosition).build();
        pickerView.setPicker(minutes);
        pickerView.show();
    }

    private void showMinStepPicker() {
        String rightContent = minStep.getRightContent();
        List<String> minutes = new ArrayList<>();
        // Offers five choices, from "50步" to "250步" in steps of 50. The list is named minutes but
        // holds step counts, and an unmatched current value preselects 50.
        for (int i = 50; i <= 250; i += 50) {
            minutes.add(i + "步");
        }
        int selectedPosition = 0;
        if (minutes.contains(rightContent)) {
            selectedPosition = minutes.indexOf(rightContent);
        }
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            minStep.setRightContent(minutes.get(options1));
        }).setSelectOptions(selectedPosition).build();
        pickerView.setPicker(minutes);
        pickerView.show();
    }
}
