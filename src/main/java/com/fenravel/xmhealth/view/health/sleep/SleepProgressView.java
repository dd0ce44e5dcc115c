/*
 * Draws a progress gauge as an open arc: a full background arc and, over it, a progress arc whose
 * sweep follows a 0 to 100 percentage, optionally painted as a gradient. The constructor reads
 * stroke widths, colours, optional gradient ends and an initial progress from the
 * BloodO2ProgressView styleable attributes. onMeasure works out the square arc bounds that onDraw
 * needs and reinstalls the gradient once the width is known. Progress changes at once through
 * setProgress, or over time through animateProgress, whose ValueAnimator writes a new value each
 * frame.
 */
package com.fenravel.xmhealth.view.health.sleep;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.huawei.BloodO2ProgressView;

import app.util.ScreenUtils;

/**
 * 显示睡眠进度的圆弧View
 */
public class SleepProgressView extends View {
    public Paint progPaint; //进度条画笔
    public Paint backPaint; //进度条背景画笔
    public ValueAnimator animator; //动画
    /**
     * Percentage, scaled in onDraw onto the 220 degree sweep.
     */
    public float progress; //当前进度百分比
    /**
     * Null means a solid progress colour. With two or more colours, onMeasure turns it into a
     * gradient shader.
     */
    public int[] gradientColors; //进度条渐变色颜色
    public RectF arcBounds;  //定义的圆弧的外接矩形


    /**
     * 在代码中创建View时使用的构造方法
     *
     * @param context The Context the view is running in.
     */
    public SleepProgressView(Context context) {
        this(context, null);
    }

    /**
     * 从XML布局加载时使用的构造方法，默认样式为0
     *
     * @param context The Context the view is running in.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public SleepProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 从XML布局加载并读取BloodO2ProgressView的自定义属性
     *
     * @param context      The Context the view is running in.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public SleepProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every styled value here comes from the attribute set shared with BloodO2ProgressView,
        // which is recycled once all values are read.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BloodO2ProgressView);
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStrokeWidth(t.getDimension(R.styleable.BloodO2ProgressView_o2BackWidth, ScreenUtils.dpToPx(getContext(), 8)));
        backPaint.setColor(t.getColor(R.styleable.BloodO2ProgressView_o2BackColor, Color.LTGRAY));

        progPaint = new Paint();
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setAntiAlias(true);
        progPaint.setDither(true);
        progPaint.setStrokeWidth(t.getDimension(R.styleable.BloodO2ProgressView_o2ProgressWidth, ScreenUtils.dpToPx(getContext(), 8)));
        progPaint.setColor(t.getColor(R.styleable.BloodO2ProgressView_o2ProgressColor, Color.BLUE));
        int colorStart = t.getColor(R.styleable.BloodO2ProgressView_o2ProgressColorStart, Color.WHITE);
        int colorEnd = t.getColor(R.styleable.BloodO2ProgressView_o2ProgressColorEnd, Color.WHITE);
        // White is the default for both ends, so a white end counts as not given, and the gradient
        // is set up only when both ends are non-white.
        if (colorStart == Color.WHITE || colorEnd == Color.WHITE) {
            gradientColors = null;
        } else {
            gradientColors = new int[2];
            gradientColors[0] = colorStart;
            gradientColors[1] = colorEnd;
        }
        progress = t.getFloat(R.styleable.BloodO2ProgressView_o2TestProgress, 0);
        t.recycle();
    }

    /**
     * 设置渐变色
     */
    public void setGradientColors(@ColorRes final int colorStart, @ColorRes final int colorEnd) {
        gradientColors = new int[2];
        gradientColors[0] = ContextCompat.getColor(getContext(), colorStart);
        gradientColors[1] = ContextCompat.getColor(getContext(), colorEnd);
        // The gradient runs vertically from y 0 to the measured width and mirrors beyond it.
        // Before the first measure that width is 0, but onMeasure rebuilds the shader from
        // gradientColors using the real width.
        progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }


    public interface ProgressListener {
        public void onProgress(int progress);
    }

    /**
     * 动画效果
     */
    public void animateProgress(int progress, long duration, final BloodO2ProgressView.OnProgressListener listener) {
        // A zero or negative duration skips the animation and jumps straight to the target.
        if (duration <= 0) {
            setProgress(progress);
        } else {
            // Cancelling first stops an older animation from writing progress alongside the new
            // one.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // The animation starts from the current value, which may be mid-animation, so
            // retargeting does not jump. Each frame stores the value, reports it truncated to a
            // whole number to any listener, and redraws; for example, 42.7 is reported as 42.
            animator = ValueAnimator.ofFloat(this.progress, progress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgressValue(SleepProgressView.this, (Float) animation.getAnimatedValue());
                    if (listener != null) {
                        listener.onProgress((int) getProgressValue(SleepProgressView.this));
                    }
                    invalidate();
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
            animator.start();
        }
    }

    public static float getProgressValue(SleepProgressView halo) {
        return halo.progress;
    }

    /**
     * Returns the value it stored.
     */
    public static float setProgressValue(SleepProgressView halo, float value) {
        halo.progress = value;
        return value;
    }


    /**
     * 设置进度条背景颜色
     */
    public void setBackColor(@ColorRes final int resId) {
        backPaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    /**
     * 设置进度条背景宽度
     */
    public void setBackWidth(final int strokeWidth) {
        backPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 设置进度条颜色
     */
    public void setProgColor(@ColorRes final int resId) {
        progPaint.setColor(ContextCompat.getColor(getContext(), resId));
        // The shader would override the solid colour, so it is removed, and gradientColors too, so
        // onMeasure does not install the gradient again.
        gradientColors = null;
        progPaint.setShader(null);
        invalidate();
    }

    /**
     * 设置渐变色
     */
    public void setProgColor(@ColorRes final int[] resId) {
        if (resId == null) {
            return;
        }
        // LinearGradient needs at least two colours, so shorter arrays are ignored and the current
        // colour stays.
        if (resId.length < 2) {
            return;
        }
        gradientColors = new int[resId.length];
        for (int i = 0; i < resId.length; i++) {
            gradientColors[i] = ContextCompat.getColor(getContext(), resId[i]);
        }
        progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * 设置进度条宽度
     */
    public void setProgWidth(final int strokeWidth) {
        progPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 设置进度条进度
     */
    public void setProgress(final float progress) {
        // A direct set cancels any running animation, which would otherwise overwrite this value
        // on its next frame.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both arcs start at 160 degrees and run clockwise. The background covers 220 degrees,
        // leaving a 140 degree gap at the bottom. The progress sweep is 220 * progress / 100, for
        // example 110 degrees at 50.
        canvas.drawArc(arcBounds, 160, 220, false, backPaint);
        canvas.drawArc(arcBounds, 160, 220 * progress / 100, false, progPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int availableWidth = width - getPaddingLeft() - getPaddingRight();
        final int availableHeight = height - getPaddingTop() - getPaddingBottom();
        // The arc square uses the smaller available side. It is inset by the wider stroke so half a
        // stroke fits on each edge. Example: 200×200 with no padding and stroke 8 gives a 192 px
        // square at (4, 4).
        final int diameter = availableWidth > availableHeight ? availableHeight
                : availableWidth;
        int diff = (int) (diameter - (backPaint.getStrokeWidth() > progPaint.getStrokeWidth() ? backPaint
                .getStrokeWidth() : progPaint.getStrokeWidth()));
        // Centres the square within the padded area along whichever side is longer.
        int x = getPaddingLeft() + (availableWidth - diff) / 2;
        int y = getPaddingTop() + (availableHeight - diff) / 2;

        arcBounds = new RectF(
                x,
                y,
                x + diff,
                y + diff
        );

        // The gradient is installed here because the span it uses, the measured width, is now
        // known.
        if (gradientColors != null && gradientColors.length > 1) {
            progPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                    gradientColors, null, Shader.TileMode.MIRROR));
        }
    }
}
