/*
 * Draws a round gauge made of a grey background arc and a progress arc, both starting at 126
 * degrees, with progress on a 0–100 scale mapped onto a 288-degree sweep. The constructor reads
 * stroke widths, colours, optional gradient end colours and the starting progress from styled
 * attributes by index. onMeasure builds the square arc bounds and rebuilds the gradient shader for
 * the new size, and onDraw uses those bounds, so a measure pass must come before the first draw.
 * Progress changes either at once through setProgress or over time through animateProgress, and
 * each of them cancels a running animator first.
 */
package com.fenravel.xmhealth.view.huawei;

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

public class BloodO2ProgressView extends View {

    /**
     * Square area the arcs are drawn in; it is set only in onMeasure and stays null until then.
     */
    public RectF arcBounds;
    public Paint backPaint;
    public Paint progressPaint;
    /**
     * Percentage, where 100 fills the whole 288-degree sweep; it is not clamped, so values above
     * 100 draw past the end of the background arc.
     */
    public float progress;
    public ValueAnimator animator;
    /**
     * Null means the progress arc uses the paint's solid colour; when set, onMeasure rebuilds the
     * gradient shader from it each time the size changes.
     */
    public int[] gradientColors;

    public BloodO2ProgressView(Context context) {
        this(context, null);
    }

    public BloodO2ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodO2ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodO2ProgressView);

        //后面弧形
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        // Attributes are read by their position in the styleable array: the background width comes
        // from index 1 (default 5 px) and its colour from index 0 (default light grey).
        backPaint.setStrokeWidth(typedArray.getDimension(1, 5));
        backPaint.setColor(typedArray.getColor(0, Color.LTGRAY));

        //前面弧形
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);

        progressPaint.setStrokeWidth(typedArray.getDimension(5, 10));
        progressPaint.setColor(typedArray.getColor(2, Color.parseColor("#007FFD")));
        //支持渐变效果 自定义属性
        int mProgColorStart = typedArray.getColor(4, -1);
        int mProgColorEnd = typedArray.getColor(3, -1);
        if(mProgColorStart != -1 && mProgColorEnd != -1){
            gradientColors = new int[2];
            gradientColors[0] = mProgColorStart;
            gradientColors[1] = mProgColorEnd;
        } else {
            gradientColors = null;
        }
        // The starting progress comes from index 6 and defaults to 0, which draws an empty
        // progress arc.
        progress = typedArray.getFloat(6, 0);
        typedArray.recycle();
    }

    /** 设置渐变色，传入资源颜色 */
    public void setGradientColors(@ColorRes int colorStart, @ColorRes int colorEnd) {
        gradientColors = new int[2];
        gradientColors[0] = ContextCompat.getColor(getContext(), colorStart);
        gradientColors[1] = ContextCompat.getColor(getContext(), colorEnd);
        // The gradient runs vertically from y = 0 to y = measured width. If this is called before
        // layout, that width is 0, but the next onMeasure rebuilds the shader at the real size.
        progressPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * Animates linearly from the current progress to the target, so an interrupted animation
     * continues from wherever it stopped. A duration of zero or less jumps to the target straight
     * away and never calls the listener.
     */
    public void animateProgress(int targetProgress, long duration, final OnProgressListener listener){
         if(duration <= 0){
            setProgress(targetProgress);
            return;
         }
        // Only one animator may write to progress; without this cancel, two animators would fight
        // over the value frame by frame.
        if(null != animator && animator.isRunning()){
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, targetProgress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener receives the truncated integer value, for example 97.8 is reported
                // as 97, while the arc itself is drawn from the exact float.
                progress = (Float) animation.getAnimatedValue();
                if (null != listener) {
                    listener.onProgress((int) progress);
                }
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.start();
    }


    public void setBackColor(@ColorRes int color){
        backPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setBackWidth(int backWidth){
        backPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    public void setProgColor(@ColorRes int color){
        progressPaint.setColor(ContextCompat.getColor(getContext(), color));
        // The shader and gradientColors are cleared so the solid colour shows, also after the next
        // onMeasure.
        gradientColors = null;
        progressPaint.setShader(null);
        invalidate();
    }

    /** 设置渐变色，传入数组资源颜色 */
    public void setProgColor(@ColorRes int[] colors){
        // A null array or one with fewer than two colours is ignored, and any shader already set
        // stays in place.
        if(colors != null && colors.length >= 2){
            gradientColors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                gradientColors[i] = ContextCompat.getColor(getContext(), colors[i]);
            }
            progressPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
            invalidate();
        }
    }

    public void setProgWidth(int progWidth){
        progressPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    public void setProgress(float progress){
        // Cancelling here stops a running animation from overwriting the value set below on its
        // next frame.
        if(null != animator && animator.isRunning()){
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    public float getProgress(){
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The progress sweep is 288 × progress / 100, so 50 gives 144 degrees. Starting at 126
        // degrees (measured clockwise from three o'clock) and spanning 288 degrees ends at 54
        // degrees, which leaves a 72-degree gap centred at the bottom.
        super.onDraw(canvas);

        //后面弧线
        canvas.drawArc(arcBounds, 126, 288, false, backPaint);
        //前面进度条弧
        canvas.drawArc(arcBounds, 126, 288 * progress / 100, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content box is the measured size minus padding. The largest square that fits is then
        // shrunk by the wider stroke, so half a stroke stays inside the box on each side.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int rectWidth = width > height ? height : width;
        float strokeMaxWidth = backPaint.getStrokeWidth() > progressPaint.getStrokeWidth() ?
                backPaint.getStrokeWidth() : progressPaint.getStrokeWidth();

        rectWidth = (int) (rectWidth - strokeMaxWidth);
        // Example: for a 200 × 160 view with no padding and a largest stroke of 10, the square
        // side is 160 − 10 = 150, left is (200 − 150) / 2 = 25 and top is (160 − 150) / 2 = 5,
        // giving the bounds 25, 5, 175, 155.
        int left = getPaddingLeft() + (width - rectWidth) / 2;
        int top = getPaddingTop() + (height - rectWidth) / 2;

        arcBounds = new RectF(left, top, left + rectWidth, top + rectWidth);
        // The shader is recreated here so that the gradient from XML or a setter spans the current
        // width.
        if(gradientColors != null && gradientColors.length > 1){
            progressPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR));
        }
    }

    /**
     * Called on each animation frame from animateProgress with the progress cut down to an int.
     */
    public interface OnProgressListener{
        void onProgress(int progress);
    }
}
