package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.core.app.device.sleepband.bean.SleepSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * A night as runs of sleep levels drawn side by side over the minutes slept: each stretch of
 * readings is a list of runs, each run a bar whose width is its share of the minutes and whose
 * height and colour tell its level (0 awake, 1 light, 2 deep). Touching a bar selects it and hands
 * it to the listener; lifting the finger clears the selection.
 */
public class SleepView2 extends View {
    private static final int[] COLORS = {Color.parseColor("#FFB74D"), Color.parseColor("#64B5F6"), Color.parseColor("#3949AB")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SleepSegment> runs = new ArrayList<>();
    private int totalMinutes;
    private SegmentSelectListener listener;
    private SleepSegment selected;

    public interface SegmentSelectListener {
        void onSegmentSelected(SleepSegment segment);
    }

    public SleepView2(Context context) {
        super(context);
    }

    public SleepView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<List<SleepSegment>> stretches, SegmentSelectListener listener, int totalMinutes) {
        runs.clear();
        for (List<SleepSegment> stretch : stretches) {
            runs.addAll(stretch);
        }
        this.listener = listener;
        this.totalMinutes = totalMinutes;
        selected = null;
        invalidate();
    }

    public void reset() {
        runs.clear();
        totalMinutes = 0;
        selected = null;
        invalidate();
    }

    private int minutesShown() {
        int sum = 0;
        for (SleepSegment run : runs) {
            sum += run.getDuration();
        }
        return Math.max(sum, Math.max(totalMinutes, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = 0;
        float perMinute = (float) getWidth() / minutesShown();
        for (SleepSegment run : runs) {
            int level = Math.max(0, Math.min(2, run.getLevel()));
            float w = run.getDuration() * perMinute;
            paint.setColor(COLORS[level]);
            paint.setAlpha(selected == null || selected == run ? 255 : 120);
            // Deeper sleep draws lower and taller.
            float top = getHeight() * level / 4f;
            canvas.drawRect(x, top, x + w, getHeight(), paint);
            x += w;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (runs.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = null;
        } else {
            float perMinute = (float) getWidth() / minutesShown();
            float x = 0;
            selected = null;
            for (SleepSegment run : runs) {
                x += run.getDuration() * perMinute;
                if (event.getX() < x) {
                    selected = run;
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onSegmentSelected(selected);
        }
        invalidate();
        return true;
    }
}
