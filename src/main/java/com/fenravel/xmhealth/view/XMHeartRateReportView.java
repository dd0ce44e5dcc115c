/*
 * Draws a horizontal bar of five coloured, round-capped segments, each 30 px thick, along the top
 * of the view. onSizeChanged stores the size, and onDraw lays the segments end to end by shifting
 * the canvas between them.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class XMHeartRateReportView extends View {
    public Context context;
    public Paint paint;
    public final float strokeWidth = 30;

    public float width, height;

    public XMHeartRateReportView(Context context) {
        this(context, null);
    }

    public XMHeartRateReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMHeartRateReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // This starting colour is overwritten in onDraw, which sets each segment's colour just
        // before drawing it.
        paint.setColor(this.context.getResources().getColor(R.color.color_2097FF));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(context.getResources().getColor(R.color.color_2097FF));
        // Each segment runs from x 15 to value in local coordinates, and every translate adds
        // value, so the shifts accumulate. With width 500, value is 70; the round caps reach 15 px
        // past each end, so neighbours overlap by 15 px and the bar ends at 5*70+15 = 365. Before
        // any size arrives, width is 0 and value is -30.
        float value = width / 5 - 30;
        canvas.drawLine(15,15,value,15,paint);

        canvas.translate(value,0);
        paint.setColor(context.getResources().getColor(R.color.color_74E4FA));
        canvas.drawLine(15,15,value,15,paint);

        canvas.translate(value,0);
        paint.setColor(context.getResources().getColor(R.color.color_72D989));
        canvas.drawLine(15,15,value,15,paint);

        canvas.translate(value,0);
        paint.setColor(context.getResources().getColor(R.color.color_FBB95E));
        canvas.drawLine(15,15,value,15,paint);

        canvas.translate(value,0);
        paint.setColor(context.getResources().getColor(R.color.color_FF5A5A));
        canvas.drawLine(15,15,value,15,paint);
    }
}
