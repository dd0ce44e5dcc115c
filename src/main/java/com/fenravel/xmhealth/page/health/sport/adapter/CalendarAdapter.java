/*
 * getView builds each cell as a centred TextView and reuses a recycled TextView when one is given.
 * The day label and the marked flag come from one of two item types. Items must be ReachData or
 * SleepMonthData, because any other type fails the SleepMonthData cast.
 */
package com.fenravel.xmhealth.page.health.sport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenravel.xmhealth.bean.health.ReachData;
import com.fenravel.xmhealth.bean.health.SleepMonthData;

import java.util.List;

/**
 * Month grid: one cell per day (blank cells before day 1). A day whose goal was reached, or that
 * has a sleep quality above 0, is drawn white on a filled circle of the text colour.
 */
public class CalendarAdapter extends BaseAdapter {
    public final Context context;
    public final List<?> days;
    public final int textSize;
    public final int textColor;

    public CalendarAdapter(Context context, List<?> days, int textSize, int textColor) {
        this.context = context;
        this.days = days;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so getItem and getView are never asked for a position.
        return days == null ? 0 : days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The size is read as sp by TextView.setTextSize(float).
        view.setTextSize(textSize);
        Object day = days.get(position);
        String text;
        boolean marked;
        if (day instanceof ReachData) {
            text = ((ReachData) day).getData();
            marked = ((ReachData) day).isReach();
        } else {
            text = ((SleepMonthData) day).getData();
            marked = ((SleepMonthData) day).getSleepQty() > 0;
        }
        view.setText(text);
        // Both branches set the background and the text colour, because a recycled cell can still
        // carry the look of the day it showed before.
        if (marked) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The circle takes the text colour, and the text turns white so it stays readable on
            // the fill.
            circle.setColor(textColor);
            view.setBackground(circle);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackground(null);
            view.setTextColor(textColor);
        }
        return view;
    }
}
