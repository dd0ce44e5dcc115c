/*
 * Sleep card that inflates its layout, binds fourteen child views, and fills them from the sleep
 * part of HWHealthBean. Timestamps are shown as HH:mm, or as "00:00" when they are not positive.
 * Sleep durations are split into hours and minutes by dividing by 60, and the scores and counts
 * are inserted into Chinese label strings.
 */
package com.fenravel.xmhealth.view.huawei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.HWHealthBean;

import app.util.DateUtils;

import java.text.MessageFormat;

public class HWSleepView extends FrameLayout {

    @BindView(R.id.sleep_layout)
    public LinearLayout sleepLayout;
    @BindView(R.id.ic_health_sleep)
    public ImageView icHealthSleep;
    @BindView(R.id.fall_sleep_time)
    public TextView fallSleepTime;
    @BindView(R.id.awake_time)
    public TextView awakeTime;
    @BindView(R.id.deep_part)
    public TextView deepPart;
    @BindView(R.id.sober_times)
    public TextView soberTimes;
    @BindView(R.id.sleep_score)
    public TextView sleepScore;
    @BindView(R.id.sleep_time)
    public TextView sleepTime;
    @BindView(R.id.deep_hour)
    public TextView deepHour;
    @BindView(R.id.deep_min)
    public TextView deepMin;
    @BindView(R.id.light_hour)
    public TextView lightHour;
    @BindView(R.id.light_min)
    public TextView lightMin;
    @BindView(R.id.dream_hour)
    public TextView dreamHour;
    @BindView(R.id.dream_min)
    public TextView dreamMin;

    public HWSleepView(@NonNull Context context) {
        this(context, null);
    }

    public HWSleepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HWSleepView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
        setupDefaults();
    }

    private void inflateAndBind() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hw_sleep, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Empty hook; the card has no default styling.
     */
    private void setupDefaults() {
        // no-op
    }

    /**
     * If the bean or its sleep part is null, the method returns and every field keeps its old
     * text.
     */
    public void setData(HWHealthBean healthData) {
        if (healthData == null) {
            return;
        }
        if (healthData.getSleep() == null) {
            return;
        }
        HWHealthBean.SleepBean sleep = healthData.getSleep();

        long fallAsleepTime = sleep.getFall_asleep_time();

        // "00:00" is the placeholder for a missing or non-positive fall-asleep time; only a
        // positive value is formatted through DateUtils.
        String fallAsleepText = "00:00";

        if (fallAsleepTime > 0) {
            fallAsleepText = DateUtils.formatTime(sleep.getFall_asleep_time(), "HH:mm");
        }

        String wakeupText = "00:00";
        // The wake-up time follows the same rule: it is formatted only when positive, otherwise
        // the placeholder stays.
        if (sleep.getWakeup_time() > 0) {
            wakeupText = DateUtils.formatTime(sleep.getWakeup_time(), "HH:mm");
        }

        if (sleep.getAwake_time() > 0) {
            DateUtils.formatTime(sleep.getAwake_time(), "HH:mm");
        }

        fallSleepTime.setText(MessageFormat.format("入睡时间 {0}", fallAsleepText));
        awakeTime.setText(MessageFormat.format("醒来时间 {0}", wakeupText));
        deepPart.setText(MessageFormat.format("深睡连续性  {0}分", sleep.getDeep_sleep_part()));
        soberTimes.setText(MessageFormat.format("清醒次数  {0}次", sleep.getWakeup_count()));
        sleepScore.setText(MessageFormat.format("睡眠得分  {0}分", sleep.getSleep_score()));
        // The total is split into hours and minutes; a whole-number total of 455 shows as 7时35分
        // (455 / 60 = 7, 455 % 60 = 35).
        sleepTime.setText(MessageFormat.format("夜间睡眠时间  {0}时{1}分", sleep.getAll_sleep_time() / 60, sleep.getAll_sleep_time() % 60));

        // %d needs an integral argument. Each of the deep, light and dream durations is split the
        // same way, for example 95 becomes hour 1 and minute 35.
        deepHour.setText(String.format("%d", sleep.getDeep_sleep_time() / 60));
        deepMin.setText(String.format("%d", sleep.getDeep_sleep_time() % 60));
        lightHour.setText(String.format("%d", sleep.getLight_sleep_time() / 60));
        lightMin.setText(String.format("%d", sleep.getLight_sleep_time() % 60));
        dreamHour.setText(String.format("%d", sleep.getDream_time() / 60));
        dreamMin.setText(String.format("%d", sleep.getDream_time() % 60));
    }
}
