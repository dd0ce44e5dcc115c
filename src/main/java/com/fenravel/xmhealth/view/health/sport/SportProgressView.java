/*
 * Draws a circular progress ring: a full background circle and a progress arc that starts at 12
 * o'clock and runs clockwise. Progress is a percentage. Colours, stroke widths and the starting
 * progress come from layout attributes, and setters can change them later. onMeasure fits a square
 * ring inside the padding and applies the gradient shader. The progress value changes either at
 * once through setProgress or over time through a ValueAnimator in animateProgress, and both paths
 * redraw.
 */
package com.fenravel.xmhealth.view.health.sport;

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

public class SportProgressView extends View {

    private Paint backPaint;
    private Paint progressPaint;
    private RectF arcBounds;
    private float progress;
    private ValueAnimator animator;
    /**
     * Gradient stops for the progress arc; null means the arc uses the solid progressPaint colour,
     * and onMeasure rebuilds the shader from this array whenever it is set.
     */
    private int[] colors; // 渐变色数组


    public interface SportProgressListener{
        void onProgress(int progress);
    }

    public SportProgressView(Context context) {
        this(context, null);
    }

    public SportProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        /*加载自定义属性*/
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodO2ProgressView);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStrokeWidth(typedArray.getDimension(1, 8));
        backPaint.setColor(typedArray.getColor(0, Color.LTGRAY));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStrokeWidth(typedArray.getDimension(5, 10));
        progressPaint.setColor(typedArray.getColor(2, Color.BLUE));
        final int progressColorStart = typedArray.getColor(4, -1);
        final int progressColorEnd = typedArray.getColor(3, -1);
        // -1 marks a missing colour, and opaque white is also -1 as an int, so a white stop counts
        // as unset and turns the gradient off.
        if(progressColorStart != -1 && progressColorEnd != -1) {
            colors = new int[]{progressColorStart, progressColorEnd};
        } else {
            colors = null;
        }

        progress = typedArray.getFloat(6, 0);

        typedArray.recycle();

    }

    public void setGradientColors(@ColorRes int startRes, @ColorRes int endRes) {
        colors = new int[]{ContextCompat.getColor(getContext(), startRes), ContextCompat.getColor(getContext(), endRes)};
        // The gradient runs vertically from y=0 to y=measured width and is mirrored beyond that.
        progressPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), colors, null, Shader.TileMode.MIRROR)); // 渐变
        invalidate();
    }


    /**
     * 【动画】实现进度动画
     *
     * @param progress 当前进度
     * @param duration 动画时长
     */
    public void animateProgress(int progress, long duration, BloodO2ProgressView.OnProgressListener onProgressListener) {

        // 如果动画时长小于等于0 不执行动画 直接设置进度
        if (duration <= 0) {
            // On this path the progress listener is not called.
            setProgress(progress);
            return;
        }

        // A running animator is cancelled first so two animations do not both write progress.
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current value lets an interrupted animation carry on from where it
        // stopped rather than jumping.
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SportProgressView.this.progress = (float) animation.getAnimatedValue();
                // The listener gets the truncated value, e.g. 42.7 is reported as 42.
                if (onProgressListener != null) onProgressListener.onProgress((int) SportProgressView.this.progress);
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());// LinearInterpolator为匀速效果,Accelerate为加速效果,Decelerate为减速效果
        animator.setDuration(duration);
        animator.start();
    }

    public float getProgress() {
        return progress;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制底色
        canvas.drawArc(arcBounds, 270, 360, false, backPaint);
        // 根据进度 绘制圆弧
        canvas.drawArc(arcBounds, 270, 360 * progress / 100, false, progressPaint);
    }

    /**
     * 调整容器尺寸时 重新计算刻度宽度尺寸
     *
     * @param widthMeasureSpec  宽
     * @param heightMeasureSpec 高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //动态计算圆环外切矩形的范围
        int viewWidth = getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int viewHeight = getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // Example: 200x160 with no padding, strokes of 8 and 10: the diameter is 160-10 = 150,
        // left is (200-150)/2 = 25, top is (160-150)/2 = 5.
        int arcWidth = viewWidth > viewHeight ? viewHeight : viewWidth; // 圆弧的直径
        Paint tempPaint = backPaint.getStrokeWidth() > progressPaint.getStrokeWidth() ? backPaint : progressPaint; // 取宽度大的Paint
        // The stroke is centred on the circle's outline, so subtracting the full width keeps half
        // a stroke of margin on each side and nothing is clipped.
        arcWidth -= tempPaint.getStrokeWidth();
        int arcLeft = getPaddingLeft() + (viewWidth - arcWidth) / 2;
        int arcTop = getPaddingTop() + (viewHeight - arcWidth) / 2;
        arcBounds = new RectF(arcLeft, arcTop, arcLeft + arcWidth, arcTop + arcWidth);

        // 设置渐变shader
        if (colors != null && colors.length > 1) {
            progressPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), colors, null, Shader.TileMode.MIRROR)); // 渐变
        }
    }

    //底色
    public void setBackColor(@ColorRes int colorId) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }


    public void setBackWidth(int width) {
        // The ring inset is computed only in onMeasure, so a new width changes the ring bounds
        // only after the next measure pass.
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgColor(@ColorRes int colorId) {
        progressPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        // Clearing colors stops onMeasure from putting the gradient back over the new solid
        // colour.
        colors = null;
        progressPaint.setShader(null);
        invalidate();
    }

    public void setProgColor(@ColorRes int[] gradientColors) {
        // Fewer than two colours are ignored, and the current colours stay.
        if(gradientColors != null && gradientColors.length >= 2) {
            colors = new int[gradientColors.length];
            for (int index = 0; index < gradientColors.length; index++) {
                colors[index] = ContextCompat.getColor(getContext(), gradientColors[index]);
            }
            progressPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), colors, null, Shader.TileMode.MIRROR)); // 渐变
            invalidate();
        }
    }

    public void setProgWidth(int width) {
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(float progress) {
        // Cancelling first stops a running animator from overwriting this value on its next frame.
        if(animator != null && animator.isRunning()) {
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

}
