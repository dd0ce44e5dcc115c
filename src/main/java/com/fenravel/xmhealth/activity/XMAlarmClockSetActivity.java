/*
 * Edits one alarm from a list passed in the launching intent and writes the whole list to the
 * connected device on save. The alarm is either an existing entry picked by index or a new one
 * appended to the list. start packs the index and list into the intent. onCreate fills the weekday
 * views in Sunday-first order, then loadClock reads the intent and fills the time, type and
 * weekday views. The pickers and weekday toggles only change view state; onClick, wired to the
 * toolbar's right text, reads that state into currentClock, encodes every clock, sends the bytes
 * in one frame or in 195-byte chunks, and posts a ClockUpdateEvent.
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
import com.fenravel.xmhealth.view.XMToolbar;

import app.ble.BleManager;
import h.app.common.event.ClockUpdateEvent;
import app.util.DateUtils;
import app.api.ToastUtils;
import h.app.common.util.click.ClickUtils;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import lib.device.sdk.model.AlarmClockBean;
import app.command.ResolveUtil;
import lib.device.sdk.codec.HouseCodec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener so the toolbar's right text can trigger the save in onClick.
 */
public class XMAlarmClockSetActivity extends XMBaseActivity implements View.OnClickListener {
    @BindView(R.id.time_choose)
    public XMMyItemView timeChoose;
    @BindView(R.id.tv_remind_monday)
    public TextView tvRemindMonday;
    @BindView(R.id.tv_remind_tuesday)
    public TextView tvRemindTuesday;
    @BindView(R.id.tv_remind_wednesday)
    public TextView tvRemindWednesday;
    @BindView(R.id.tv_remind_thursday)
    public TextView tvRemindThursday;
    @BindView(R.id.tv_remind_friday)
    public TextView tvRemindFriday;
    @BindView(R.id.tv_remind_saturday)
    public TextView tvRemindSaturday;
    @BindView(R.id.tv_remind_sunday)
    public TextView tvRemindSunday;
    @BindView(R.id.clock_type)
    public XMMyItemView clockType;

    //时间选择器
    public TimePickerView timePicker;

    //从周日开始记录
    public int[] remindDays;

    //记录了本地当前的所有闹钟信息
    public List<AlarmClockBean> clockList;
    /**
     * Weekday toggles from Sunday to Saturday; index i is the same i used for the week flags in
     * applyRemindDays and for the bit weight 2^i in onClick.
     */
    public List<TextView> remindTextViews = new ArrayList<>();

    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;

    /**
     * Index into clockList of the clock being edited, or -1 when adding a new one; loadClock reads
     * it from the intent.
     */
    public int clockId;

    //当前编辑的闹钟
    public AlarmClockBean currentClock;

    /**
     * The id is used as a list index, so it must be a valid position in clockList or -1 for a new
     * clock. The list goes into the intent as a Serializable, so its runtime type must implement
     * Serializable or the cast throws; a null list is allowed for a new clock.
     */
    public static void start(Context context, int id, List<AlarmClockBean> clockList) {
        Intent intent = new Intent(context, XMAlarmClockSetActivity.class);
        intent.putExtra("clock_id", id);
        intent.putExtra("clock_list", (Serializable) clockList);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_alarm_clock_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Seven slots, one per weekday toggle, rewritten on every save in onClick.
        remindDays = new int[7];

        // Order matters: position 0 is Sunday and position 6 is Saturday, matching the seven flags
        // applyRemindDays walks and the 2^i weights onClick sums.
        remindTextViews.add(tvRemindSunday);
        remindTextViews.add(tvRemindMonday);
        remindTextViews.add(tvRemindTuesday);
        remindTextViews.add(tvRemindWednesday);
        remindTextViews.add(tvRemindThursday);
        remindTextViews.add(tvRemindFriday);
        remindTextViews.add(tvRemindSaturday);

        // The toolbar's right text is the save action; its tap runs onClick below, not
        // onViewClicked.
        mToolbar.setOnClickRightTv(this);

        // Must run after remindTextViews is filled, because applyRemindDays looks up the weekday
        // views by index.
        loadClock();
    }

    //加载需要设置的闹钟
    private void loadClock() {
        // The default of -1 means a new clock. Any other value goes straight to clockList.get, so
        // it is a list position, not a match on getId.
        clockId = getIntent().getIntExtra("clock_id", -1);
        clockList = (List<AlarmClockBean>) getIntent().getSerializableExtra("clock_list");

        if (clockId != -1) {//设置旧的闹钟
            // currentClock is the element held in clockList, so the setters in onClick change the
            // entry that is encoded with the rest of the list.
            currentClock = clockList.get(clockId);
            int hour = currentClock.getHour();
            int minute = currentClock.getMinute();
            int type = currentClock.getType();
            int remindDays = currentClock.getRepeat();

            // Type codes 1, 2 and 3 map to the three labels; any other code sets no label, and
            // onClick then uses type 1 unless the row text matches a label.
            if (type == 1) {
                clockType.setRightContent("普通闹钟");
            } else if (type == 2) {
                clockType.setRightContent("吃药闹钟");
            } else if (type == 3) {
                clockType.setRightContent("喝水闹钟");
            }
            // Both parts are padded to two digits, so hour 7 and minute 5 show as 07:05. This is
            // the same HH:mm shape the time picker writes and onClick splits on ':'.
            timeChoose.setRightContent(padTwoDigits("" + hour) + ":" + padTwoDigits("" + minute));
            applyRemindDays(remindDays);
        } else {//添加新的
            // A new clock starts with no weekday selected.
            applyRemindDays(0);
            currentClock = new AlarmClockBean();
            // With no list in the intent, a fresh list is created and the new clock is its only
            // entry, with id 0.
            if (clockList == null) {
                clockList = new ArrayList<>();
                currentClock.setId(0);
            } else {
                // The new id is the list size before appending, so it equals its own index: with
                // two clocks, the new one gets id 2 and lands at position 2.
                currentClock.setId(clockList.size());
            }
            clockList.add(currentClock);
        }
    }


    //根据重复天设置各天的选中状态
    private void applyRemindDays(int remindDay) {
        // The repeat byte becomes a '-'-separated string of flags. The loop reads the first seven
        // parts, so fewer than seven throws, and any part other than "1" leaves that day
        // unselected.
        String days = ResolveUtil.byteToWeekBits((byte) remindDay);
        String[] flags = days.split("-");
        int[] result = new int[7];

        for (int i = 0; i < 7; i++) {
            if (flags[i].equals("1")) {
                result[i] = 1;
            }
            TextView textView = remindTextViews.get(i);
            boolean select = result[i] == 1;
            textView.setSelected(select);
        }

    }


    /**
     * Weekday taps only flip the view's selected state; nothing is stored until onClick reads
     * every toggle back.
     */
    @OnClick({R.id.time_choose, R.id.tv_remind_sunday, R.id.tv_remind_monday,
            R.id.tv_remind_tuesday, R.id.tv_remind_wednesday, R.id.tv_remind_thursday,
            R.id.tv_remind_friday, R.id.tv_remind_saturday, R.id.clock_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_choose:
                showTimePicker();
                break;
            case R.id.tv_remind_monday:
            case R.id.tv_remind_tuesday:
            case R.id.tv_remind_wednesday:
            case R.id.tv_remind_thursday:
            case R.id.tv_remind_friday:
            case R.id.tv_remind_saturday:
            case R.id.tv_remind_sunday:
                view.setSelected(!view.isSelected());
                break;
            case R.id.clock_type:
                showClockTypePicker();
                break;
            default:
                break;
        }
    }


    //时间选择
    private void showTimePicker() {
        // The picker is built on the first tap and reused afterwards, and its type flags show only
        // the hour and minute wheels.
        if (timePicker == null) {
            //时间选择器
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The time lives only as this HH:mm text until onClick parses it.
                    String time = DateUtils.formatTime(date.getTime(), "HH:mm");
                    timeChoose.setRightContent(time);
                }
            })
                    .setTitleText("选择时间")
                    .setLabel("", "", "", "", "", "")
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .isCyclic(true)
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

    //闹钟类型
    private void showClockTypePicker() {
        // The picker opens on the current label's position, or on the first entry when the row
        // holds other text. Unlike the time picker, it is rebuilt on every tap.
        String currentType = clockType.getRightContent();
        List<String> typeLabels = new ArrayList<>();

        typeLabels.add("普通闹钟");
        typeLabels.add("吃药闹钟");
        typeLabels.add("喝水闹钟");

        int position = 0;
        if (typeLabels.contains(currentType)) {
            position = typeLabels.indexOf(currentType);
        }

        com.bigkoo.pickerview.view.OptionsPickerView picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v)
                -> {
            // Only the label is stored; onClick maps it back to a type code.
            clockType.setRightContent(typeLabels.get(options1));
        })
                .setSelectOptions(position)
                .build();

        picker.setPicker(typeLabels);
        picker.show();
    }

    //只有一位时前面补0
    private String padTwoDigits(String data) {
        // Pads one-character input only: "7" becomes "07", while "12" and an empty string come
        // back unchanged.
        if (data.length() == 1) {
            return "0" + data;
        }
        return data;
    }


    @Override
    public void onClick(View v) {
        // Saving stops when ClickUtils reports a fast repeat for this view id. It also stops, with
        // a toast, when no device is connected, before any view state is read.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        if (!BleManager.getInstance().isConnected()) {
            ToastUtils.show(this, "请先连接设备");
            return;
        }

        // Expects H:M text such as 08:30, giving hour 8 and minute 30; text without ':' or with
        // non-numeric parts throws here.
        String times = timeChoose.getRightContent();
        String[] str = times.split(":");
        int hour = Integer.parseInt(str[0]);
        int minute = Integer.parseInt(str[1]);

        // The type defaults to 1 and is replaced only when the label matches one of the three
        // names, mirroring the mapping in loadClock.
        int clockType = 1;
        if ("普通闹钟".equals(this.clockType.getRightContent())) {
            clockType = 1;
        } else if ("吃药闹钟".equals(this.clockType.getRightContent())) {
            clockType = 2;
        } else if ("喝水闹钟".equals(this.clockType.getRightContent())) {
            clockType = 3;
        }

        // Day i adds 2^i, with Sunday as bit 0: Sunday and Monday give 1 + 2 = 3, and all seven
        // give 127, which fits the byte passed to setRepeat. The += narrows Math.pow's double back
        // to int implicitly.
        int selectDays = 0;
        for (int i = 0; i < remindTextViews.size(); i++) {
            remindDays[i] = remindTextViews.get(i).isSelected() ? 1 : 0;
            if (remindDays[i] == 1) {
                selectDays += Math.pow(2, i);
            }
        }

        currentClock.setHour(hour);
        currentClock.setMinute(minute);
        currentClock.setType(clockType);
        currentClock.setRepeat((byte) selectDays);
        // Each save enables the clock and clears its name, whatever they held before.
        currentClock.setEnabled(true);
        currentClock.setName("");

        // The whole list is encoded, not only the edited clock, so the device receives every entry
        // on each save.
        byte[] bytes = HouseCodec.encode(clockList);

        // Up to 200 bytes go out in one call; longer data is cut into 195-byte chunks with a
        // shorter last one. For 400 bytes, bag is 400 / 195 + 1 = 3 and the chunks are 195, 195
        // and 10. For 390 bytes, bag is 2.
        if (bytes.length > 200) {
            int bag = bytes.length % 195 == 0 ? bytes.length / 195 : bytes.length / 195 + 1;
            int index = 0;
            for (int j = 0; j < bag; j++) {
                // The last chunk takes what is left from j * 195 onward; index advances by a full
                // 195 each round to match that offset.
                int pakeLength = (j + 1) * 195 >= bytes.length ? bytes.length - j * 195 : 195;
                byte[] newData = new byte[pakeLength];
                System.arraycopy(bytes, index, newData, 0, pakeLength);
                // Chunks are added in byte order, and sendPackets runs once, after the last chunk
                // is added.
                addPacket(newData);
                index += 195;
            }
            sendPackets();
        } else {
            sendDataIfPaired(bytes);
        }

        ToastUtils.show(this, "保存成功");
        // finish() returns normally, so the event below is still posted while the activity closes.
        finish();

        // No fields are set on the event before it is posted.
        ClockUpdateEvent e = new ClockUpdateEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(e);
    }


    //同步数据给硬件
    public void syncClocks(List<AlarmClockBean> clockList) {
        // Sends one frame per clock instead of the encoded list. An empty list produces a single
        // 16-byte frame that starts 0x57, 0x99, with the rest zero.
        int len = clockList.size();
        if (len <= 0) {
            byte[] data = new byte[16];
            data[0] = 0x57;
            data[1] = (byte) 0x99;
            sendDataIfPaired(data);
        }
        for (int i = 0; i < len; i++) {
            byte[] data = null;
            // Each frame is 37 bytes, except the last, which is 39 with 0x23 and 0xff after the
            // body. Bytes 0 to 7 hold 0x23, the clock count, id, enabled flag, type, hour, minute
            // and repeat, and the rest stay zero. The count is cast to byte, so 256 clocks would
            // read as 0.
            if (i == len - 1) {
                data = new byte[39];
                data[37] = (byte) 0x23;
                data[38] = (byte) 0xff;
            } else {
                data = new byte[37];
            }
            AlarmClockBean bean = clockList.get(i);
            data[0] = (byte) 0x23;
            data[1] = (byte) len;
            data[2] = (byte) bean.getId();
            data[3] = (byte) (bean.isEnabled() ? 1 : 0);
            data[4] = (byte) bean.getType();
            data[5] = ResolveUtil.decimalDigitsToHexByte(bean.getHour());
            data[6] = ResolveUtil.decimalDigitsToHexByte(bean.getMinute());
            data[7] = (byte) bean.getRepeat();

            sendDataIfPaired(data);
            // Sleeps 150 ms after each frame on the calling thread, so three clocks block it for
            // about 450 ms. An interrupt only prints the stack trace, and the loop carries on.
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }


}
