package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

/**
 * The five heart-rate bands of XMHeartRateReportView with a pointer under the band at
 * heartRatePosition (0 low, 1 good, 2 excellent, 3 high, 4 abnormal).
 */
public class HeartRateReportView extends XMHeartRateReportView {
    public float heartRatePosition;
    public Paint pointerPaint;

    public HeartRateReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(context.getResources().getColor(R.color.color_333333));
    }

    public void setHeartRatePosition(float position) {
        heartRatePosition = position;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bands translate the canvas; restore so the pointer is placed from the left edge.
        canvas.save();
        super.onDraw(canvas);
        canvas.restore();
        // Band n spans n * value + 15 .. (n + 1) * value, as the parent lays them out.
        float value = width / 5 - 30;
        float x = heartRatePosition * value + (15 + value) / 2;
        float top = strokeWidth + 6;
        Path pointer = new Path();
        pointer.moveTo(x, top);
        pointer.lineTo(x - 12, top + 18);
        pointer.lineTo(x + 12, top + 18);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
