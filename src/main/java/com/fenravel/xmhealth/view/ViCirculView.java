/*
 * Draws a ring with one filled dot at the top of the view, turned about the centre by an angle
 * taken from an attribute. Sizes start from dp defaults converted to pixels, and any layout
 * attributes then replace them. initPaints works out the square view size from the final radius,
 * stroke and dot sizes, then builds the stroke and fill paints. onMeasure reports that size, and
 * setColor recolours both paints.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

/**
 * 带旋转圆点的圆环View
 */
public class ViCirculView extends View {
    public Context context;
    /**
     * Despite its name, this is used as the default radius in dp, not the full view size, and
     * defaultPadding below is the default dot radius.
     */
    public final int defaultSize = 88;//默认大小dp
    public final int defaultStrokeWidth = 2;//默认线宽dp
    public final int defaultPadding = 4;//默认原点半径dp
    public final int defaultColor = 0xfffec4c2;//默认颜色
    public final float defaultAngle = 30F;//默认角度

    public float radius;   //半径
    public int color;      //颜色
    public float strokeWidth;//线条宽度
    public int size;       //View大小
    public float dotRadius;//原点半径
    public float rotation;//旋转角度

    public Paint strokePaint;//画笔
    public Paint fillPaint;

    public ViCirculView(Context context) {
        this(context,null);
    }

    public ViCirculView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ViCirculView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        radius = dpToPx(context, defaultSize);
        strokeWidth = dpToPx(this.context, defaultStrokeWidth);
        dotRadius = dpToPx(this.context, defaultPadding);

        // 获取自定义属性集合数组
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ViCirculView);
        // These values are read with getFloat, so no dp conversion is applied to them here.
        // Without the attribute, the dp-converted default stays.
        radius = attributes.getFloat(R.styleable.ViCirculView_vcv_radius, radius);
        color = attributes.getColor(R.styleable.ViCirculView_vcv_color, defaultColor);
        strokeWidth = attributes.getFloat(R.styleable.ViCirculView_vcv_strok_width, strokeWidth);
        rotation = attributes.getFloat(R.styleable.ViCirculView_vcv_rotate_angle, defaultAngle);
        dotRadius = attributes.getFloat(R.styleable.ViCirculView_vcv_dot_radius, dotRadius);

        // 释放资源，必须释放
        attributes.recycle();
        initPaints();
    }

    /**
     * dp转px
     */
    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 4 dp at density 2.625 is 10.5,
        // plus 0.5 gives 11.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // The view is wide enough for the ring plus whichever sticks out further, the stroke or
        // the dot. With radius 242, stroke 6 and dot 11, this gives max(490, 506) = 506.
        size = (int) Math.max(radius * 2 + strokeWidth, radius * 2 + dotRadius * 2);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);       //  设置抗锯齿
        strokePaint.setStyle(Paint.Style.STROKE);       //  设置空心风格
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(color);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);       //  设置抗锯齿
        fillPaint.setStyle(Paint.Style.FILL);       // 设置实心填充风格
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division puts the centre on a whole pixel: an odd size of 507 gives 253.
        canvas.drawCircle(size / 2, size / 2, radius, strokePaint);
        // Rotating the canvas about the centre moves the dot, drawn next at the top, around by
        // rotation degrees. The ring is drawn before the rotate, so it is unaffected.
        canvas.rotate(rotation, size / 2, size / 2);
        canvas.drawCircle(size / 2, dotRadius, dotRadius, fillPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size the parent offered, so layout width and height settings do not
        // change this view's size.
        setMeasuredDimension(size, size);
    }

    /**
     * Recolours both paints and schedules a redraw. postInvalidate can also be called from outside
     * the UI thread.
     */
    public void setColor(int color) {
        strokePaint.setColor(color);
        fillPaint.setColor(color);

        postInvalidate();
    }
}
