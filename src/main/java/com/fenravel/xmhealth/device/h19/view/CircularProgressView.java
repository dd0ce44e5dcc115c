package com.fenravel.xmhealth.device.h19.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * A ring: a full back circle and, over it, an arc from the top, clockwise, for the progress in
 * percent (0 to 100; values outside are clamped when drawn).
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(0xFFF3F3F3);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setStrokeWidth(width);
        progPaint.setColor(0xFF47D187);
    }

    public void setBackWidth(float width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgWidth(float width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackColor(@ColorRes int color) {
        backPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setProgColor(@ColorRes int color) {
        progPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        float percent = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(100, progress));
        canvas.drawArc(oval, -90, 360 * percent / 100, false, progPaint);
    }

    /**
     * Progress drawn as a sweep from the first colour to the last (colour resources).
     */
    public void setProgColor(@ColorRes int[] colors) {
        int[] values = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            values[i] = ContextCompat.getColor(getContext(), colors[i]);
        }
        progPaint.setShader(values.length < 2 ? null : new SweepGradient(getWidth() / 2f, getHeight() / 2f, values, null));
        if (values.length == 1) {
            progPaint.setColor(values[0]);
        }
        invalidate();
    }

    /**
     * Runs the progress from its current value to the given one over duration milliseconds,
     * reporting each whole percent reached.
     */
    public void animateProgress(int target, int duration, ProgressCallback callback) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            setProgress((float) animation.getAnimatedValue());
            if (callback != null) {
                callback.onProgress((int) progress);
            }
        });
        animator.start();
    }

    public interface ProgressCallback {
        void onProgress(int curProgress);
    }
}
