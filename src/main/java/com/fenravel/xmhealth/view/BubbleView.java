package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The value bubble of a chart marker: a rounded box with a point at its bottom centre, filled in
 * the colour of its kind, with the text drawn over it.
 */
public class BubbleView extends AppCompatTextView {
    /** What the bubble shows; each kind has its fill colour. */
    public enum BubbleType {
        HeartRate(0xFFFF5A5A);

        public final int color;

        BubbleType(int color) {
            this.color = color;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private BubbleType type = BubbleType.HeartRate;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(BubbleType type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrow = getPaddingBottom() / 2f;
        float radius = (getHeight() - arrow) / 4f;
        box.set(0, 0, getWidth(), getHeight() - arrow);
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        path.moveTo(getWidth() / 2f - arrow, box.bottom);
        path.lineTo(getWidth() / 2f, getHeight());
        path.lineTo(getWidth() / 2f + arrow, box.bottom);
        path.close();
        paint.setColor(type.color);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
