/*
 * Draws a ring of twelve rounded spokes around the view centre. While animating, the darkest spoke
 * moves on one place every 80 ms. A self-reposting Runnable advances the shared head index and
 * invalidates, and onDraw fades each spoke by how far it trails head. startAnimation and
 * stopAnimation gate that loop, and detaching from the window stops it.
 */
package com.fenravel.xmhealth.warmheart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Spinning "chrysanthemum" busy indicator: twelve spokes, the leading one darkest, stepping round
 * every 80 ms while animating.
 */
public class ChrysanthemumView extends View {
    private static final int SPOKES = 12;
    private static final long STEP_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the darkest spoke, kept in 0..11 by the modulo in step.
     */
    private int head;
    private boolean animating;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            head = (head + 1) % SPOKES;
            invalidate();
            // Reposts itself, so the loop runs until removeCallbacks in stopAnimation cancels it.
            postDelayed(this, STEP_MS);
        }
    };

    public ChrysanthemumView(Context context) {
        this(context, null);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xff666666);
    }

    public void startAnimation() {
        // The flag keeps a second call from starting a second chain, which would double the speed.
        if (!animating) {
            animating = true;
            postDelayed(step, STEP_MS);
        }
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Stroke width is a twelfth of the smaller side. For a 120 px view, the spokes are 10 px
        // wide and run from 30 to 50 px out from the centre. The round cap adds 5 px, so each
        // spoke still ends inside the edge at 60.
        paint.setStrokeWidth(size / 12f);
        for (int i = 0; i < SPOKES; i++) {
            // spokes behind the head fade out
            int age = (head - i + SPOKES) % SPOKES;
            // Alpha drops by 200/12 per place behind the head: age 0 gives 255, and age 11 gives
            // 255 - 2200/12 = 255 - 183 = 72.
            paint.setAlpha(255 - age * 200 / SPOKES);
            canvas.save();
            // Each spoke is the same vertical line rotated by i times 30 degrees; save and restore
            // keep the rotations from adding up.
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - size / 4f, cx, cy - size / 2f + size / 12f, paint);
            canvas.restore();
        }
    }
}
