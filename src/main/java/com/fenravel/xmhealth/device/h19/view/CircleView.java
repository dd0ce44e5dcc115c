/*
 * Draws a 2dp stroked circle in color_FF8162. The circle's diameter follows the view's width, and
 * the view is kept square by measuring its height with the width spec.
 */
package com.fenravel.xmhealth.device.h19.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

import app.util.ScreenUtils;

public class CircleView extends View {

    public float diameter = 100;
    public float strokeWidth;
    public Paint paint;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        strokeWidth = ScreenUtils.dpToPx(getContext(), 2);
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(getContext().getResources().getColor(R.color.color_FF8162));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is inset by half the stroke so the stroke stays inside the view. Example:
        // diameter 100 and stroke 6 give a radius of 47, so the outer edge lies at 50.
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2 - strokeWidth / 2, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the view square.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resets the drawn diameter to the new width on every size change, overriding any value
        // set through setWidth.
        diameter = w;
    }

    /**
     * Changes only the drawn diameter, not the view's size; postInvalidate allows calling this off
     * the UI thread.
     */
    public void setWidth(float width) {
        this.diameter = width;
        postInvalidate();
    }
}
