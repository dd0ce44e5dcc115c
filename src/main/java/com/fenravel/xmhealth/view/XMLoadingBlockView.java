/*
 * Draws one fixed-size rounded rectangle, 14 by 25 dp with 4 dp corners, filled with translucent
 * white. The dp values are converted once at construction, onMeasure forces that size regardless
 * of layout params, and onDraw paints the block from the top-left corner.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class XMLoadingBlockView extends View {

    private int blockWidth;
    private final int defaultWidthDp = 14;

    private int blockHeight;
    private final int defaultHeightDp = 25;

    private int cornerRadius;
    private final int defaultRadiusDp = 4;

    /**
     * ARGB with alpha 0x80, so the white is about half transparent.
     */
    private final int defaultColor = 0x80FFFFFF;
    private Paint paint;

    private Context context;

    public XMLoadingBlockView(Context context) {
        this(context,null);

    }

    public XMLoadingBlockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XMLoadingBlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * Rounds to the nearest pixel; e.g. at density 1.5, 25 dp gives 37.5 + 0.5 = 38 px and 14 dp
     * gives 21 px.
     */
    private int dpToPx(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initPaint() {
        blockWidth = dpToPx(context, defaultWidthDp);
        blockHeight = dpToPx(context, defaultHeightDp);
        cornerRadius = dpToPx(context, defaultRadiusDp);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(defaultColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF f = new RectF(0,0,blockWidth,blockHeight);
        canvas.drawRoundRect(f,cornerRadius,cornerRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size from super, so the parent's constraints and the layout params have no
        // effect on it.
        setMeasuredDimension(blockWidth,blockHeight);
    }
}
