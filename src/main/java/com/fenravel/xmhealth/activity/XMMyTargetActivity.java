/*
 * Lets the user set a step goal and a time window on a circular picker, then saves both through
 * the presenter. The picker's angles become "HH:mm" strings with 720 angle units for 24 hours, so
 * one unit is two minutes. The same strings are shown, kept in startTime and endTime, and sent on
 * save. The window's length is shown as hours and minutes and wraps past midnight when the end is
 * not after the start. showTarget runs the mapping the other way to place the picker from loaded
 * values.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMMyTargetContract;
import com.fenravel.xmhealth.mvp.presenter.XMMyTargetPresenter;
import com.fenravel.xmhealth.view.XMToolbar;
import com.fenravel.xmhealth.view.circletimepicker.widget.CirclePicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.api.ToastUtils;
import app.ad.swipe.listener.SwipeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class XMMyTargetActivity extends XMBaseActivity<XMMyTargetContract.Presenter> implements XMMyTargetContract.MyTargetView {

    public static final String TAG = "XMMyTargetActivity";

    @BindView(R.id.tb_my_target)
    public XMToolbar mMyTarget;
    @BindView(R.id.tv_step_target)
    public TextView mStepTarget;
    @BindView(R.id.tv_hour)
    public TextView mHour;
    @BindView(R.id.tv_min)
    public TextView mMin;
    @BindView(R.id.tv_start)
    public TextView mStart;
    @BindView(R.id.tv_end)
    public TextView mEnd;
    @BindView(R.id.time_piker)
    public CirclePicker mTimePiker;

    /**
     * Built on the first showStepPicker call and reused after that.
     */
    public OptionsPickerView optionsPicker;
    /**
     * Both hold "HH:mm" text written by the picker callbacks and by showTarget, and read by the
     * toolbar's save click.
     */
    public String startTime;
    public String endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_my_target;
    }

    //启动当前Activity
    public static void start(Context context) {
        Intent intent = new Intent(context, XMMyTargetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public XMMyTargetContract.Presenter createPresenter() {

        // The toolbar's right text saves; an empty step goal shows a prompt instead and nothing is
        // sent.
        mMyTarget.setOnClickRightTv(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mStepTarget.getText().toString())) {
                    ToastUtils.show(XMMyTargetActivity.this, "请设置步数目标");
                } else {
                    // startTime and endTime hold whatever the picker callbacks or showTarget last
                    // set, and are null if none has run yet.
                    getPresenter().saveTarget(mStepTarget.getText().toString(), startTime, endTime);
                }
            }
        });
        // One format object serves all four callbacks; only the clock part of each parsed string
        // varies, set against one fixed day or the day before it.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mTimePiker.setOnTimerChangeListener(new SwipeListener() {
            @Override
            public void onSwipeStart(float startAngle, float endAngle) {
                // Angle to minutes: startAngle / 720 * 1440 equals startAngle * 2, e.g. 195 gives
                // 390 minutes, so hour 6 and min 30, written "06:30".
                float minute = startAngle / 720 * 1440;
                int hour = (int) Math.floor(minute / 60);
                int min = (int) Math.floor(minute % 60);
                // Values below 10 get a leading zero so the text matches HH:mm and stays two
                // digits on screen.
                startTime = (hour < 10 ? ("0" + hour) : hour + "") + ":" + (min < 10 ? ("0" + min) : min + "");
                mStart.setText(startTime);
                try {
                    long diff = 0;
                    // Only the start moves here and endTime keeps its last value; if endTime is
                    // still null the parse fails with ParseException. When start is earlier in the
                    // day, the window is end minus start on the same day; otherwise start is taken
                    // on the day before, so the window crosses midnight. E.g. start 22:00 and end
                    // 06:30 gives 8 h 30 min rather than a negative value.
                    if (simpleDateFormat.parse("2020-01-02 " + startTime).getTime() < simpleDateFormat.parse("2020-01-02 " + endTime).getTime()) {
                         diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-02 " + startTime).getTime();
                    } else {
                        diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-01 " + startTime).getTime();
                    }
                    // hours holds whole hours and minutes the leftover minutes. A 24 h difference is
                    // reduced to 0, so it shows 0 and 0.
                    long hours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    // E.g. 8 h 30 min is 30,600,000 ms, under a day so the modulo keeps it;
                    // 30,600,000 / 3,600,000 gives 8 hours and the remaining 1,800,000 / 60,000
                    // gives 30 minutes.
                    long minutes = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                    mHour.setText(hours + "");
                    mMin.setText(minutes + "");
                } catch (ParseException e) {
                    // A failed parse is only logged, so the duration labels keep their previous
                    // text.
                    e.printStackTrace();
                }
            }

            // Recomputes both ends from the two angles on every move, so startTime, endTime and
            // all four labels follow the drag; the duration step matches onSwipeStart.
            @Override
            public void onSwipeMove(float startAngle, float endAngle) {
                int hour;
                int min;

                double minute = startAngle / 720 * 1440;
                hour = (int) Math.floor(minute / 60);
                min = (int) Math.floor(minute % 60);
                startTime = (hour < 10 ? ("0" + hour) : hour + "") + ":" + (min < 10 ? ("0" + min) : min + "");
                mStart.setText(startTime);

                // The end uses the same mapping, e.g. endAngle 660 gives 1320 minutes, "22:00".
                minute = endAngle / 720 * 1440;
                hour = (int) Math.floor(minute / 60);
                min = (int) Math.floor(minute % 60);

                endTime = (hour < 10 ? ("0" + hour) : hour + "") + ":" + (min < 10 ? ("0" + min) : min + "");
                mEnd.setText(endTime);

                try {
                    long diff = 0;
                    if (simpleDateFormat.parse("2020-01-02 " + startTime).getTime() < simpleDateFormat.parse("2020-01-02 " + endTime).getTime()) {
                        diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-02 " + startTime).getTime();
                    } else {
                        diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-01 " + startTime).getTime();
                    }
                    long hours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    long minutes = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                    mHour.setText(hours + "");
                    mMin.setText(minutes + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Repeats onSwipeMove once more with the final angles when the drag ends.
            @Override
            public void onSwipeEnd(float startAngle, float endAngle) {
                int hour;
                int min;

                double minute = startAngle / 720 * 1440;
                hour = (int) Math.floor(minute / 60);
                min = (int) Math.floor(minute % 60);
                startTime = (hour < 10 ? ("0" + hour) : hour + "") + ":" + (min < 10 ? ("0" + min) : min + "");
                mStart.setText(startTime);

                minute = endAngle / 720 * 1440;
                hour = (int) Math.floor(minute / 60);
                min = (int) Math.floor(minute % 60);

                endTime = (hour < 10 ? ("0" + hour) : hour + "") + ":" + (min < 10 ? ("0" + min) : min + "");
                mEnd.setText(endTime);

                try {
                    long diff = 0;
                    if (simpleDateFormat.parse("2020-01-02 " + startTime).getTime() < simpleDateFormat.parse("2020-01-02 " + endTime).getTime()) {
                        diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-02 " + startTime).getTime();
                    } else {
                        diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-01 " + startTime).getTime();
                    }
                    long hours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    long minutes = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                    mHour.setText(hours + "");
                    mMin.setText(minutes + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Only the end is recomputed; startTime keeps whatever the last callback or showTarget
            // set, and if it is null the parse fails and is only logged.
            @Override
            public void onSwipeCancel(float startAngle, float endAngle) {
                int hour;
                int min;
                double minute = endAngle / 720 * 1440;
                hour = (int) Math.floor(minute / 60);
                min = (int) Math.floor(minute % 60);
                endTime = (hour < 10 ? ("0" + hour) : hour + "") + ":" + (min < 10 ? ("0" + min) : min + "");
                mEnd.setText(endTime);
                try {
                    long diff = 0;
                    if (simpleDateFormat.parse("2020-01-02 " + startTime).getTime() < simpleDateFormat.parse("2020-01-02 " + endTime).getTime()) {
                        diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-02 " + startTime).getTime();
                    } else {
                        diff = simpleDateFormat.parse("2020-01-02 " + endTime).getTime() - simpleDateFormat.parse("2020-01-01 " + startTime).getTime();

                    }
                    long hours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    long minutes = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
                    mHour.setText(hours + "");
                    mMin.setText(minutes + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        return new XMMyTargetPresenter(this);
    }

    //步数选择器
    public void showStepPicker(final List<String> options) {
        // The picker and its selection callback are built only on the first call, capturing that
        // call's options list; later calls show the same picker and do not use their argument.
        if (optionsPicker == null) {
            optionsPicker = new OptionsPickerBuilder(XMMyTargetActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index in the first wheel, mapped back to its string; with
                    // onViewClicked's list, index 90 gives "10000".
                    mStepTarget.setText(options.get(options1));
                }
            })
                    .setTitleBgColor(getResources().getColor(R.color.color_white))
                    .setCancelColor(getResources().getColor(R.color.color_2097FF))
                    .setSubmitColor(getResources().getColor(R.color.color_2097FF))
                    .setTextColorCenter(getResources().getColor(R.color.color_333333))
                    .setDividerColor(getResources().getColor(R.color.color_f8f8f8))
                    .build();
            optionsPicker.setPicker(options);
        }
        optionsPicker.show();
    }

    @Override
    public void showSaveSuccess() {
        ToastUtils.show(XMMyTargetActivity.this, getString(R.string.save_success));
        // Closes the screen right after the success toast.
        finish();
    }

    @OnClick(R.id.tv_step_target)
    public void onViewClicked() {
        // Choices run from 1000 to 60000 in steps of 100, 591 entries; a new list is built on each
        // tap, but only the first one reaches the picker.
        List<String> steps = new ArrayList<>();
        for (int i = 1000; i <= 60000; i += 100) {
            steps.add(i + "");
        }
        showStepPicker(steps);
    }


    @Override
    public void showTarget(String stepTarget, String startTime, String endTime) {
        // An empty loaded goal leaves the goal text as it is.
        if (!TextUtils.isEmpty(stepTarget)) {
            mStepTarget.setText(stepTarget);
        }
        // The picker and the stored times change only when both times are non-empty.
        if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
            if (endTime.contains(":") && startTime.contains(":")) {
                String[] startStr = startTime.split(":");
                String[] endStr = endTime.split(":");
                // Reverse of the callbacks' mapping: "HH:mm" to minutes, then halved to an angle,
                // e.g. "23:00" is 1380 minutes and angle 690. A part that is not a number makes
                // parseFloat throw NumberFormatException, which is not caught here.
                float start = Float.parseFloat(startStr[0]) * 60 + Float.parseFloat(startStr[1]);
                float end = Float.parseFloat(endStr[0]) * 60 + Float.parseFloat(endStr[1]);
                mTimePiker.setAngles(start / 1440 * 720, end / 1440 * 720);
                // Stored as given, so a save without any drag sends the loaded times back.
                this.startTime = startTime;
                this.endTime = endTime;
            } else {
                // If either value lacks a colon, the picker gets angles 660 and 195, which the
                // callbacks read as 22:00 and 06:30, while startTime and endTime keep their old
                // values.
                mTimePiker.setAngles(660f, 195f);
            }
        }

    }
}
