/*
 * Shows a date period (day, week, month or year) as a label between previous and next arrows, and
 * reports the period's start and end as "yyyy-MM-dd HH:mm:ss" strings to a callback. The
 * constructor inflates and binds the layout, reads the period type from XML, seeds the calendars
 * from today and draws the first label. Navigation, the picker and the setters change the shared
 * calendars, and refreshRange turns them into text and callback strings. Setters that don't call
 * refreshRange need a later changeTimeType or getCurrent to show their effect.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.stats.period.StatPeriod;
import app.util.DateUtils;
import app.util.DateUtils2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class XMDateSelectView extends LinearLayout {

    /**
     * Defaults to DAY. The XML attribute or setTimeTypeEnum can replace it, and setTimeTypeEnum
     * alone does not redraw.
     */
    public StatPeriod timeType = StatPeriod.DAY;
    /** In sleep mode a day is shown as the night that starts on it, e.g. "2026/12/16-12/17". */
    public boolean sleep;

    @BindView(R.id.tv_last)
    public ImageView mLast;
    @BindView(R.id.date_range)
    public TextView mRange;
    @BindView(R.id.tv_next)
    public ImageView mNext;

    /**
     * Day, month and year modes read and move this calendar. Week mode uses only weekStart and
     * weekEnd, and moving in one mode leaves the other mode's calendars where they were.
     */
    public Calendar currentCalendar;
    /**
     * Monday of the shown week, carrying the time of day copied in resetCalendars. The shown code
     * only ever shifts it together with weekEnd by seven days, so weekEnd stays six days later.
     */
    public Calendar weekStart;
    public Calendar weekEnd;
    /**
     * Null until setOnDateCallback is called, so the refresh in the constructor reports nothing.
     */
    public OnDateCallback dateCallback;


    public XMDateSelectView(Context context) {
        this(context, null);
    }

    public XMDateSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMDateSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttributes inflates and binds first so that mRange exists, resetToToday then creates
        // the calendars, and only then can refreshRange read both.
        initAttributes(context, attrs, defStyleAttr);
        resetToToday();
        refreshRange();
    }

    public void setTimeTypeEnum(StatPeriod time_type) {
        timeType = time_type;
    }

    /**
     * Builds the label and the start/end strings for the current mode. For example, DAY on
     * 2024-03-05 gives "2024-03-05 00:00:00" and "2024-03-05 23:59:59". If timeType matches no
     * branch, start and end stay null and the label is empty.
     */
    private void refreshRange() {
        String start = null, end = null;
        String currentText = "";
        if (timeType == StatPeriod.DAY) {
            start = DateUtils2.formatCalendar(currentCalendar, "yyyy-MM-dd") + " 00:00:00";
            end = DateUtils2.formatCalendar(currentCalendar, "yyyy-MM-dd") + " 23:59:59";
            currentText = currentCalendar.get(Calendar.YEAR) + "/" + (currentCalendar.get(Calendar.MONTH) + 1) + "/" + currentCalendar.get(Calendar.DAY_OF_MONTH);
            // Compared against the device clock at each refresh, so the suffix appears only while
            // the shown day is today.
            if (DateUtils.isSameDayCalendars(Calendar.getInstance(), currentCalendar)) {
                currentText += " 今天";
            }
        } else if (timeType == StatPeriod.WEEK) {
            // Only year, month and day are copied from the week bounds into a fresh calendar, and
            // the date-only pattern drops its time part.
            Calendar tmp = Calendar.getInstance();
            tmp.set(weekStart.get(Calendar.YEAR), weekStart.get(Calendar.MONTH), weekStart.get(Calendar.DAY_OF_MONTH));
            start = DateUtils2.formatCalendar(tmp, "yyyy-MM-dd") + " 00:00:00";
            tmp.set(weekEnd.get(Calendar.YEAR), weekEnd.get(Calendar.MONTH), weekEnd.get(Calendar.DAY_OF_MONTH));
            end = DateUtils2.formatCalendar(tmp, "yyyy-MM-dd") + " 23:59:59";

            currentText = weekStart.get(Calendar.YEAR)
                    + "/" + (weekStart.get(Calendar.MONTH) + 1) + "/" + weekStart.get(Calendar.DAY_OF_MONTH) + "-"
                    + weekEnd.get(Calendar.YEAR)
                    + "/" + (weekEnd.get(Calendar.MONTH) + 1) + "/" + weekEnd.get(Calendar.DAY_OF_MONTH);
        } else if (timeType == StatPeriod.MONTH) {
            Calendar tmp = Calendar.getInstance();
            tmp.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), 1);
            start = DateUtils2.formatCalendar(tmp, "yyyy-MM-dd") + " 00:00:00";

            // The month's last day is found as the day before the next month's first day. For
            // February 2024 this sets month 2 (March), day 1, and steps back to 2024-02-29. For
            // December it sets month 12, which the lenient calendar rolls into next January, so
            // the result is December 31.
            tmp.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, 1);
            tmp.add(Calendar.DATE, -1);
            end = DateUtils2.formatCalendar(tmp, "yyyy-MM-dd") + " 23:59:59";

            currentText = currentCalendar.get(Calendar.YEAR) + "/" + (currentCalendar.get(Calendar.MONTH) + 1);
        } else if (timeType == StatPeriod.YEAR) {
            // Year bounds are fixed strings, so no calendar arithmetic is needed.
            start = currentCalendar.get(Calendar.YEAR) + "-01-01 00:00:00";
            end = currentCalendar.get(Calendar.YEAR) + "-12-31 23:59:59";
            currentText = "" + currentCalendar.get(Calendar.YEAR);
        }

        // Sleep changes only the DAY label, not start or end. The clone keeps currentCalendar
        // where it is, and the next day's year is left out, so 2025/12/31 reads "2025/12/31-1/1".
        if (sleep && timeType == StatPeriod.DAY) {
            Calendar next = (Calendar) currentCalendar.clone();
            next.add(Calendar.DATE, 1);
            currentText = currentCalendar.get(Calendar.YEAR) + "/" + (currentCalendar.get(Calendar.MONTH) + 1) + "/" + currentCalendar.get(Calendar.DAY_OF_MONTH)
                    + "-" + (next.get(Calendar.MONTH) + 1) + "/" + next.get(Calendar.DAY_OF_MONTH);
        }
        mRange.setText(currentText);

        // Fires on every refresh, including ones whose range did not change, such as getCurrent.
        if (dateCallback != null) {
            dateCallback.onRangeChanged(start, end);
        }
    }

    private void resetToToday() {
        resetCalendars(null);
    }

    /**
     * Null means now. Each calendar is a new GregorianCalendar set from cal's time, so later moves
     * never touch the caller's object.
     */
    private void resetCalendars(Calendar cal) {
        if (cal == null) {
            cal = Calendar.getInstance();
        }
        this.currentCalendar = new GregorianCalendar();
        this.currentCalendar.setTime(cal.getTime());
        this.weekStart = new GregorianCalendar();
        this.weekStart.setTime(cal.getTime());
        // firstDayOfWeek is set before DAY_OF_WEEK so the day resolves within a Monday-first week.
        // For example, Wednesday the 13th goes back to Monday the 11th, and weekEnd lands on
        // Sunday the 17th.
        this.weekStart.setFirstDayOfWeek(Calendar.MONDAY);
        this.weekStart.set(Calendar.DAY_OF_WEEK, this.weekStart.getFirstDayOfWeek());
        this.weekEnd = new GregorianCalendar();
        this.weekEnd.setTime(this.weekStart.getTime());
        this.weekEnd.add(Calendar.DATE, 6);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.layout_date_select, this);
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XMDateSelectView, defStyleAttr, 0);

        // Index 0 is the first attribute of the styleable, and an absent or unmatched value keeps
        // the DAY default. Only the four exact strings below are matched, with "mouth" selecting
        // MONTH.
        String type = typedArray.getString(0);
        if ("day".equals(type)) {
            this.setTimeTypeEnum(StatPeriod.DAY);
        } else if ("week".equals(type)) {
            this.setTimeTypeEnum(StatPeriod.WEEK);
        } else if ("mouth".equals(type)) {
            this.setTimeTypeEnum(StatPeriod.MONTH);
        } else if ("year".equals(type)) {
            this.setTimeTypeEnum(StatPeriod.YEAR);
        }

        // Recycled right after the single read, because TypedArray instances are pooled.
        typedArray.recycle();
    }

    @OnClick({R.id.tv_last, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_last:
                moveToPrevious();
                break;
            case R.id.tv_next:
                moveToNext();
                break;
        }
    }

    /**
     * Week mode shifts both bounds together so they stay six days apart. Month and year moves
     * clamp the day of month where needed, so March 31, 2024 moved back one month becomes February
     * 29.
     */
    private void moveToPrevious() {
        if (timeType == StatPeriod.DAY) {
            currentCalendar.add(Calendar.DATE, -1);
        } else if (timeType == StatPeriod.WEEK) {
            weekStart.add(Calendar.DATE, -7);
            weekEnd.add(Calendar.DATE, -7);
        } else if (timeType == StatPeriod.MONTH) {
            currentCalendar.add(Calendar.MONTH, -1);
        } else if (timeType == StatPeriod.YEAR) {
            currentCalendar.add(Calendar.YEAR, -1);
        }

        refreshRange();
    }

    /**
     * Mirrors moveToPrevious. For example, one month ahead from January 31, 2023 clamps to
     * February 28.
     */
    private void moveToNext() {
        if (timeType == StatPeriod.DAY) {
            currentCalendar.add(Calendar.DATE, 1);
        } else if (timeType == StatPeriod.WEEK) {
            weekStart.add(Calendar.DATE, 7);
            weekEnd.add(Calendar.DATE, 7);
        } else if (timeType == StatPeriod.MONTH) {
            currentCalendar.add(Calendar.MONTH, 1);
        } else if (timeType == StatPeriod.YEAR) {
            currentCalendar.add(Calendar.YEAR, 1);
        }
        refreshRange();
    }

    private void showDatePicker() {
        // Week mode opens no picker; the picker only sets currentCalendar.
        if (timeType == StatPeriod.WEEK) {
            return;
        }

        // 控制时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from 1900-01-01 to the moment the picker is built, so future
        // dates cannot be picked.
        startDate.set(1900, 0, 1);

        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            Log.d("moTest", "date pick : " + date);
            // The picked date replaces currentCalendar outright, and weekStart and weekEnd stay as
            // they were.
            currentCalendar = DateUtils2.dateToCalendar(date);
            refreshRange();
        }).setDate(currentCalendar).setRangDate(startDate, endDate);

        // The flags choose the picker's visible columns in order: year, month, day, then three
        // more that stay off. YEAR shows one column, MONTH two and DAY three.
        boolean[] type = new boolean[]{false, false, false, false, false, false};

        if (timeType == StatPeriod.YEAR) {
            type[0] = true;  //年
        } else if (timeType == StatPeriod.MONTH) {
            type[0] = true;  //年
            type[1] = true;  //月
        } else if (timeType == StatPeriod.DAY) {
            type[0] = true;  //年
            type[1] = true;  //月
            type[2] = true;  //日
        }

        pvTime.setType(type)
                .build()
                .show();
    }

    /**
     * Re-seeds all three calendars from the parsed date but neither redraws nor notifies, so call
     * getCurrent or changeTimeType afterwards. If the parse yields null, resetCalendars falls back
     * to now.
     */
    public void setDate(String date) {
        Calendar cal = DateUtils2.parseDateToCalendar(date);
        resetCalendars(cal);
    }

    public void changeTimeType(StatPeriod timeType) {
        setTimeTypeEnum(timeType);
        refreshRange();
    }

    /**
     * Returns nothing. The range reaches the caller through the callback, after the label is
     * redrawn.
     */
    public void getCurrent() {
        refreshRange();
    }


    /**
     * Takes effect on the next refreshRange, not immediately.
     */
    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public void setOnDateCallback(OnDateCallback onDateCallback) {
        this.dateCallback = onDateCallback;
    }

    public interface OnDateCallback {
        void onRangeChanged(String start, String end);
    }
}
