/*
 * Plots a day's or a week's blood-oxygen readings as a polyline with hollow dots over an 80–100
 * axis. readings drops entries of 0, and onDraw spaces the remaining points evenly by index,
 * clamps each value into the axis range, and writes the average above and the first and last
 * collectDt below.
 */
package com.fenravel.xmhealth.view.health.bloodO2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.health.HealthBloodO2Bean;
import com.fenravel.xmhealth.bean.health.HealthHomeBean;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Blood-oxygen curve of one day (a point per reading) or one week (a point per day): y from 80 to
 * 100 %, the readings in the order the server sent them, the first and last collectDt under the
 * axis and the range's average on top.
 */
public class BloodO2ChartView extends View {

    /**
     * Readings outside this range are drawn at its edges.
     */
    public static final float MIN_Y = 80f;
    public static final float MAX_Y = 100f;

    public HealthHomeBean.Blood_oxygen data;
    public Paint linePaint;
    public Paint axisPaint;
    public Paint textPaint;

    public BloodO2ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.parseColor("#00B3F3"));
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.parseColor("#C1C7D0"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(context, 12));
    }

    /**
     * Stores the data and redraws; dtType is not read.
     */
    public void setData(HealthHomeBean.Blood_oxygen data, String dtType) {
        this.data = data;
        invalidate();
    }

    /** The readings that lie on the chart (0 means no reading). */
    public List<HealthBloodO2Bean.Details> readings() {
        List<HealthBloodO2Bean.Details> list = new ArrayList<>();
        if (data != null && data.details != null) {
            for (HealthBloodO2Bean.Details d : data.details) {
                // Only strictly positive readings are kept, so 0 and negatives leave no point and
                // no gap.
                if (d.bloodOxygen > 0) list.add(d);
            }
        }
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The left margin fits the "100" label plus 8 px; the top leaves two text heights for the
        // average line.
        float left = textPaint.measureText("100") + 8, top = textPaint.getTextSize() * 2;
        // Two text heights are kept under the axis for the dates.
        float bottom = getHeight() - textPaint.getTextSize() * 2, right = getWidth() - 8;
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawText("100", 0, top, textPaint);
        canvas.drawText("80", 0, bottom, textPaint);
        List<HealthBloodO2Bean.Details> list = readings();
        // With no readings only the axis and its two labels are drawn.
        if (list.isEmpty()) return;
        canvas.drawText("平均 " + data.avgBloodOxygen + "%", left, textPaint.getTextSize(), textPaint);
        Path path = new Path();
        // Points are spaced by index, not by time; with left 40, right 340 and four readings the
        // step is 100, and a single reading sits at the left edge.
        float step = list.size() > 1 ? (right - left) / (list.size() - 1) : 0;
        for (int i = 0; i < list.size(); i++) {
            float value = Math.max(MIN_Y, Math.min(MAX_Y, list.get(i).bloodOxygen));
            float x = left + step * i;
            // With top 48 and bottom 252, a reading of 95 lands at 252 − 15/20 × 204 = 99.
            float y = bottom - (value - MIN_Y) / (MAX_Y - MIN_Y) * (bottom - top);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            // The line paint strokes, so each point is a hollow ring of radius 4.
            canvas.drawCircle(x, y, 4, linePaint);
        }
        canvas.drawPath(path, linePaint);
        // Date baselines sit one and a half text heights below the axis.
        float base = bottom + textPaint.getTextSize() * 1.5f;
        canvas.drawText(String.valueOf(list.get(0).collectDt), left, base, textPaint);
        String last = String.valueOf(list.get(list.size() - 1).collectDt);
        // The last date is right-aligned so it ends at the chart's right edge.
        canvas.drawText(last, right - textPaint.measureText(last), base, textPaint);
    }
}
