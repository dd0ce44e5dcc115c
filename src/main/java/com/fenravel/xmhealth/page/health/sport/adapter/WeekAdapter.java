/*
 * Each label is a plain centred TextView in one size and colour.
 */
package com.fenravel.xmhealth.page.health.sport.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Weekday header of a calendar grid: one centred label per column.
 */
public class WeekAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> names;
    public final int textSize;
    public final int textColor;

    public WeekAdapter(Context context, List<String> names, int textSize, int textColor) {
        this.context = context;
        this.names = names;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        // A null list gives no header cells.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused, and size, colour and text are reset on each bind.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setTextColor(textColor);
        view.setText(names.get(position));
        return view;
    }
}
