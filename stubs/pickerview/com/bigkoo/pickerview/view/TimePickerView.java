// Stands in for Android-PickerView's TimePickerView: year, month, day, hour, minute and second
// wheels (those the type asks for), kept inside the range date.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : date(1900, 0, 1);
        end = options.endDate != null ? options.endDate : date(2100, 11, 31);
        Calendar initial = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        } else if (initial.after(end)) {
            initial = (Calendar) end.clone();
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < 6; i++) {
            // Each wheel here is a platform NumberPicker, while Android-PickerView draws its own
            // WheelView.
            wheels[i] = newWheel(options.cyclic);
            int value = initial.get(fields[i]) + (i == 1 ? 1 : 0);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(Math.max(value, 59));
            wheels[i].setValue(value);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
            wheels[i].setVisibility(i < options.type.length && options.type[i] ? NumberPicker.VISIBLE : NumberPicker.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        updateRanges();
        initViews(row);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** Narrows month and day to the range date and the length of the chosen month. */
    private void updateRanges() {
        int startYear = start.get(Calendar.YEAR), endYear = end.get(Calendar.YEAR);
        range(0, startYear, endYear);
        int year = wheels[0].getValue();
        int startMonth = start.get(Calendar.MONTH) + 1, endMonth = end.get(Calendar.MONTH) + 1;
        range(1, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
        int month = wheels[1].getValue();
        Calendar first = date(year, month - 1, 1);
        int minDay = year == startYear && month == startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == endYear && month == endMonth ? end.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        range(2, minDay, maxDay);
        range(3, 0, 23);
        range(4, 0, 59);
        range(5, 0, 59);
    }

    private void range(int index, int min, int max) {
        NumberPicker wheel = wheels[index];
        int value = Math.max(min, Math.min(max, wheel.getValue()));
        String label = index < mPickerOptions.labels.length && mPickerOptions.labels[index] != null ? mPickerOptions.labels[index] : "";
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (index >= 3 ? String.format(Locale.US, "%02d", min + i) : String.valueOf(min + i)) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), btnSubmit);
    }
}
