/*
 * Draws a circle clipped to the view, then one or two sine-wave paths filled from a water line
 * down to the bottom. animateToProgress drives a single ValueAnimator that updates progress and
 * the wave phase together, recolours the attached label and redraws. The label's colour depends on
 * both views' window positions, so it is only updated once this view has a height.
 */
package com.fenravel.xmhealth.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Round "water ball" progress: two sine waves fill the circle up to the progress level (0–100),
 * rolling sideways while they rise. The attached TextView turns white once the water covers its middle, so it
 * stays readable over the wave.
 */
public class WaveProgressView extends View {
    private static final int TEXT_DARK = 0xff333333;
    private static final int TEXT_LIGHT = 0xffffffff;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    /**
     * Percent filled, 0–100; read by waterTop for both the waves and the label colour.
     */
    private float progress;
    /**
     * Horizontal shift of the waves in radians, grows from 0 to 2π·duration/2000 over one
     * animation.
     */
    private float phase;
    private boolean drawSecondWave;
    private TextView textView;
    private ValueAnimator progressAnimator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults use one blue at three alphas: a faint background, a solid front wave and a
        // half-transparent back wave.
        bgPaint.setColor(0x1a2962ff);
        firstPaint.setColor(0xff2962ff);
        secondPaint.setColor(0x802962ff);
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setFirstShader(Shader shader) {
        firstPaint.setShader(shader);
        invalidate();
    }

    public void setSecondShader(Shader shader) {
        secondPaint.setShader(shader);
        invalidate();
    }

    public void setDrawSecondWave(boolean drawSecondWave) {
        this.drawSecondWave = drawSecondWave;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        updateTextColor();
    }

    /**
     * Fills from the current level to the given percent over duration ms; values are kept in 0–100.
     */
    public void animateToProgress(int target, int duration) {
        // Out-of-range targets are clamped, so -5 fills to 0 and 150 fills to 100.
        target = Math.max(0, Math.min(100, target));
        // Only one animator may write progress and phase, otherwise two would fight over them.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Starting from the current progress lets a new target pick up mid-fill without a jump.
        progressAnimator = ValueAnimator.ofFloat(progress, target);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        // one sideways roll of the waves every two seconds while filling
        final float turns = duration / 2000f;
        progressAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            // For a 3000 ms fill, turns is 1.5, so the phase ends at 3π.
            phase = (float) (2 * Math.PI * turns * animation.getAnimatedFraction());
            updateTextColor();
            invalidate();
        });
        progressAnimator.start();
    }

    private float waterTop() {
        // Screen y of the water line; with a height of 200 and progress 25 it is 150.
        return getHeight() * (1 - progress / 100f);
    }

    private void updateTextColor() {
        // Before layout there is no height to compare against, so the colour is left as it is.
        if (textView == null || getHeight() == 0) {
            return;
        }
        // the label's middle in this view's coordinates
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        textView.getLocationInWindow(its);
        float middle = its[1] - mine[1] + textView.getHeight() / 2f;
        // Larger y is lower on screen, so a middle at or below the water line counts as covered.
        textView.setTextColor(middle >= waterTop() ? TEXT_LIGHT : TEXT_DARK);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update listener from writing state and invalidating after the view leaves the
        // window.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Nothing can be drawn before the view has a size.
        if (width == 0 || height == 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        clipPath.reset();
        clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        canvas.save();
        // The clip keeps the rectangular wave fills inside the circle.
        canvas.clipPath(clipPath);
        canvas.drawCircle(width / 2f, height / 2f, radius, bgPaint);
        if (progress > 0) {
            // At 100 the surface is flat, so no background shows through wave troughs; otherwise a
            // 300 px tall view waves 10 px up and down.
            float amplitude = progress >= 100 ? 0 : height / 30f;
            if (drawSecondWave) {
                // The back wave is drawn first, a quarter period ahead of the front one, so it
                // peeks out between the front crests.
                canvas.drawPath(buildWave(width, height, amplitude, phase + (float) Math.PI / 2), secondPaint);
            }
            canvas.drawPath(buildWave(width, height, amplitude, phase), firstPaint);
        }
        canvas.restore();
    }

    private Path buildWave(int width, int height, float amplitude, float shift) {
        float top = waterTop();
        wavePath.reset();
        // The path runs from bottom-left, along the wave, to bottom-right and closes, filling
        // everything below the surface.
        wavePath.moveTo(0, height);
        // Samples every 4 px; for a width of 102 the last sample is at 100 and the closing line
        // reaches the right edge.
        for (int x = 0; x <= width; x += 4) {
            // One full sine period spans the view's width, shifted by the phase.
            double angle = 2 * Math.PI * x / width + shift;
            wavePath.lineTo(x, top + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        return wavePath;
    }
}
