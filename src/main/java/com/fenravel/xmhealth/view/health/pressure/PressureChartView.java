/*
 * Draws an animated ring chart: each value gets an arc whose angle is its share of 360 degrees,
 * with a label at the centre and a grey full ring when there are no usable values. setData or
 * setColors turns the values into whole-degree sweeps and one paint per segment, then restarts an
 * ObjectAnimator that drives progress from 0 to 1. Each progress change invalidates, and onDraw
 * scales every arc's start and sweep by progress, so the ring grows clockwise from the top. The
 * ring geometry comes from the measured width in onMeasure, or from onDraw if no bounds exist yet.
 */
package com.fenravel.xmhealth.view.health.pressure;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.util.ScreenUtils;

public class PressureChartView extends View {
    public int[] colors;
    public int[] sweepAngles;
    public int strokeWidth;
    public int radius;
    public int centerX, centerY;
    public float progress;
    public String label = "";
    public Paint[] arcPaints;
    public Paint textPaint;
    public static final int[] DEFAULT_COLORS = new int[]{0xFF82B8FF, 0xFFFF7F78, 0xFFFFAE72, 0xFF74D1B1};
    public float[] values;
    public RectF arcBounds;
    public ObjectAnimator animator;



    public PressureChartView(Context context) {
        this(context, null, 0);
    }
    public PressureChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PressureChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colors = DEFAULT_COLORS;
        startAnimation();

    }

    private void startAnimation() {
        progress = 0;
        // ObjectAnimator finds setProgress by the property name "progress", so renaming that
        // setter stops the animation.
        animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * restartAnimation uses whichever animator is stored here, so a replacement must also target
     * this view's progress.
     */
    public void setAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }
    public void setData(float[] values,String label) {
        this.values = values;
        this.label = label;
        updateSweepAngles();
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        updateSweepAngles();
    }
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcBounds == null) {
            updateBounds(getWidth(), getHeight());
        }
        int count = sweepAngles == null ? 0 : sweepAngles.length;
        if (count > 0) {
            int prevAngle = 0;
            for (int i = 0; i < count; i++) {
                if (i > 0) {
                    // prevAngle is an int, so the compound assignment truncates each added float;
                    // e.g. sweeps 120 and 240 at progress 0.5 start the second arc at 270 + 60 =
                    // 330.
                    prevAngle += sweepAngles[i - 1] * progress;
                }
                // The stroke width is set here because the paints are created with a fixed 25
                // before the bounds are known.
                arcPaints[i].setStrokeWidth(strokeWidth);
                if (sweepAngles[i] > 0) {
                    // Each arc starts from 270, the top of the ring, and sweeps one extra degree
                    // so it overlaps the next and no hairline gap shows between them.
                    canvas.drawArc(arcBounds, 270 + prevAngle, (sweepAngles[i] + 1) * progress, false, arcPaints[i]);
                }
            }
        } else {
            Paint nothingPaint = new Paint();
            nothingPaint.setColor(0xFFA0A0A0);
            nothingPaint.setStyle(Paint.Style.STROKE);
            nothingPaint.setStrokeWidth(strokeWidth);
            nothingPaint.setAntiAlias(true);
            // The extra degree draws a visible sliver even at progress 0.
            canvas.drawArc(arcBounds, 270, progress * 360 + 1, false, nothingPaint);


        }

        // textPaint and arcPaints are created only in updateSweepAngles, so the label is drawn
        // only once setData or setColors has run.
        if (textPaint != null) {
            canvas.drawText(label, centerX, centerY, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateBounds(getMeasuredWidth(), getMeasuredHeight());
    }


    private void updateBounds(int w, int h) {
        // Nothing is computed before measuring gives a size.
        if (w == 0 && h == 0) return;
        centerX = (int) (w / 2f);
        centerY = (int) (h / 2f);
        // Both values follow the width only: w = 160 gives radius 64 and stroke 25, so the outer
        // edge at 64 + 12.5 = 76.5 px stays inside the 80 px half-width.
        radius = (int) (w / 2f / 80f * 64f);
        strokeWidth = (int) (w / 2f / 80f * 25f);
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * 重新开始动画
     */
    public void restartAnimation() {
        // Cancelling first makes start() replay from progress 0 instead of carrying on a run that
        // is already in progress.
        if (animator.isStarted()) {
            animator.cancel();
        }
        animator.start();
    }
    private void updateSweepAngles() {
        if (values == null) sweepAngles = null;
        else {
            float totalValue = 0;
            for (float value : values) {
                totalValue += value;
            }

            // A null or non-positive total leaves sweepAngles null, which onDraw shows as the grey
            // ring.
            if (totalValue <= 0) sweepAngles = null;
            else {
                sweepAngles = new int[values.length];
                int totalAngle = 0;
                for (int i = 0; i < values.length; i++) {
                    // For values {1, 2} the first gets round(120) = 120 and the last gets 360 −
                    // 120 = 240, so the sweeps always add up to exactly 360.
                    if (i == values.length - 1) { // 最后一个扇形圆弧角度，避免精度问题导致空隙
                        sweepAngles[i] = 360 - totalAngle;
                        Log.v("setData",""+sweepAngles[i]);
                        continue;
                    }
                    float angle = (values[i] / totalValue) * 360;
                    // Any value whose share is under one degree, zero included, still gets 1
                    // degree, and the last arc absorbs the difference.
                    if (angle < 1) {
                        sweepAngles[i] = 1;
                    } else {
                        sweepAngles[i] = Math.round(angle);
                    }
                    totalAngle += sweepAngles[i];
                    Log.v("setData",""+sweepAngles[i]);
                }
            }
        }

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(),12));
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (sweepAngles != null) {
            arcPaints = new Paint[sweepAngles.length];
            for (int i = 0; i < sweepAngles.length; i++) {
                Paint paint = new Paint();
                // Colours repeat when there are more segments than colours.
                paint.setColor(colors[i % colors.length]);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(25f);
                paint.setAntiAlias(true);
                arcPaints[i] = paint;
            }
        }

        // Every data or colour change replays the grow-in animation from the top.
        restartAnimation();
    }

}
