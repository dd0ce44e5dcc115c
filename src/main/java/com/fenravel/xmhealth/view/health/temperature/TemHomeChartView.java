/*
 * Draws a row of 25 small rounded bars, the first filledBars blue and the rest grey, with
 * setProgress turning a reading into that count.
 */
package com.fenravel.xmhealth.view.health.temperature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TemHomeChartView extends View {
    public Paint barPaint;

    /**
     * Counts bars from the left; 0 or less leaves every bar grey, and 25 or more makes all blue.
     */
    public int filledBars = 25; // Number of filled bars

    public TemHomeChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#00B3F3"));
    }

    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float maxHeight = dpToPx(12);
        float barWidth = dpToPx(5);
        float spacing = dpToPx(3);
        float viewHeight = getHeight();

        // The paint colour carries over between draws, so the first bar's colour is set here: blue,
        // or grey when no bar is filled (a reading of 0 fills none).
        barPaint.setColor(Color.parseColor(filledBars > 0 ? "#00B3F3" : "#F1F1F1"));


        // Each bar is 5dp wide with a 3dp gap and 12dp tall, its bottom 14dp above the view's
        // bottom; once bar number filledBars is drawn, the rest turn grey.
        for (int i = 0; i < 25; i++) {

            RectF barRectF = new RectF();
            barRectF.left = i * (barWidth + spacing);
            barRectF.top = viewHeight - maxHeight - dpToPx(14);
            barRectF.right = barRectF.left + barWidth;
            barRectF.bottom = getHeight() - dpToPx(14);

            canvas.drawRoundRect(barRectF, 5f, 5f, barPaint);

            if (i + 1 == filledBars) {
                barPaint.setColor(Color.parseColor("#F1F1F1"));
            }
        }
    }

    public void setProgress(float progress) {
        // Truncates progress / 2.25: 36.5 gives 16.2, so 16 bars, and 56.25 or more fills all 25.
        filledBars = (int) (progress / 2.25);
        invalidate();
    }
}
