/*
 * Draws a 24-hour ring with an arc from the start handle to the end handle, hour labels at 0, 6,
 * 12 and 18, and two handle dots. Geometry is computed in onSizeChanged and used by both drawing
 * and hit-testing. A touch that starts near a handle drags it and reports start, move and end or
 * cancel to the SwipeListener; setAngles reports through onSwipeEnd without a start.
 */
package com.fenravel.xmhealth.view.circletimepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

import app.ad.swipe.listener.SwipeListener;

/**
 * A 24-hour dial with a start and an end handle. Angles are in dial units: a full turn is 720, so
 * one unit is two minutes, 0 is midnight at the top and angles grow clockwise. Dragging a handle
 * snaps it to five minutes and reports both angles through the listener.
 */
public class CirclePicker extends View {
    /**
     * Which handle the current gesture drags; NONE when no drag is running.
     */
    private static final int NONE = 0, START = 1, END = 2;

    /**
     * The defaults are 660 units, 1320 minutes or 22:00, to 195 units, 390 minutes or 06:30.
     */
    public float startAngle = 660f;
    public float endAngle = 195f;
    public SwipeListener listener;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Ring stroke and handle size are 16 dp and 12 dp converted to pixels.
     */
    private final float ringWidth;
    private final float handleRadius;
    private float cx, cy, radius;
    private int dragging = NONE;

    public CirclePicker(Context context) {
        this(context, null);
    }

    public CirclePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringWidth = 16 * density;
        handleRadius = 12 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(getResources().getColor(R.color.color_EEEEEE));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setColor(getResources().getColor(R.color.color_2097FF));
        startPaint.setColor(getResources().getColor(R.color.color_FF8162));
        endPaint.setColor(getResources().getColor(R.color.color_2962FF));
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Moves both handles and reports them as a finished drag does, so the caller shows the times. */
    public void setAngles(float startAngle, float endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        invalidate();
        if (listener != null) {
            listener.onSwipeEnd(startAngle, endAngle);
        }
    }

    public void setOnTimerChangeListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cx = w / 2f;
        cy = h / 2f;
        // The ring is shrunk so the handles and half the stroke stay inside the view; 300×300 at
        // density 2 gives 150 − 24 − 16 = 110.
        radius = Math.min(w, h) / 2f - handleRadius - ringWidth / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Canvas arcs start at 3 o'clock; the dial starts at 12, a quarter turn earlier.
        float sweep = ((endAngle - startAngle) % 720 + 720) % 720 / 2;
        canvas.drawArc(oval, startAngle / 2 - 90, sweep, false, arcPaint);
        // Labels sit inside the ring, one ring width and one text size in from its centre line.
        float labelRadius = radius - ringWidth - textPaint.getTextSize();
        for (int hour = 0; hour < 24; hour += 6) {
            // Each hour is 15°, so 0, 6, 12 and 18 land at top, right, bottom and left.
            double rad = Math.toRadians(hour * 15);
            canvas.drawText(String.valueOf(hour), cx + (float) (labelRadius * Math.sin(rad)),
                    cy - (float) (labelRadius * Math.cos(rad)) + textPaint.getTextSize() / 3, textPaint);
        }
        drawHandle(canvas, startAngle, startPaint);
        drawHandle(canvas, endAngle, endPaint);
    }

    private void drawHandle(Canvas canvas, float angle, Paint paint) {
        // Halving units gives degrees; sin for x and minus cos for y put 0 at the top and turn
        // clockwise.
        double rad = Math.toRadians(angle / 2);
        canvas.drawCircle(cx + (float) (radius * Math.sin(rad)), cy - (float) (radius * Math.cos(rad)), handleRadius, paint);
    }

    private float distanceToHandle(float x, float y, float angle) {
        double rad = Math.toRadians(angle / 2);
        // Uses the same point formula as drawHandle, so hit-testing matches what is drawn.
        return (float) Math.hypot(x - (cx + radius * Math.sin(rad)), y - (cy - radius * Math.cos(rad)));
    }

    /** The dial angle of a touch point, snapped to five minutes (2.5 units). */
    private float angleAt(float x, float y) {
        // The arguments are swapped and y flipped so 0° is straight up and angles grow clockwise,
        // from −180 to 180.
        double degrees = Math.toDegrees(Math.atan2(x - cx, cy - y));
        if (degrees < 0) {
            degrees += 360;
        }
        // Doubling degrees gives units, rounded to steps of 2.5; 45.3° is 90.6 units, 36.24 steps,
        // rounding to 36, so 90 units or 03:00.
        float angle = Math.round(degrees * 2 / 2.5) * 2.5f;
        // A touch just left of the top can round up to a full turn, which is wrapped to midnight.
        return angle >= 720 ? 0 : angle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = distanceToHandle(x, y, startAngle);
                float toEnd = distanceToHandle(x, y, endAngle);
                float reach = handleRadius * 2;
                // A touch more than two handle radii from both handles is declined, so the view
                // gets no further events of that gesture.
                if (Math.min(toStart, toEnd) > reach) {
                    return false;
                }
                // The nearer handle wins, and the start handle wins a tie.
                dragging = toStart <= toEnd ? START : END;
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onSwipeStart(startAngle, endAngle);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) {
                    return false;
                }
                if (dragging == START) {
                    startAngle = angleAt(x, y);
                } else {
                    endAngle = angleAt(x, y);
                }
                invalidate();
                if (listener != null) {
                    listener.onSwipeMove(startAngle, endAngle);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == NONE) {
                    return false;
                }
                dragging = NONE;
                if (listener != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onSwipeEnd(startAngle, endAngle);
                    } else {
                        listener.onSwipeCancel(startAngle, endAngle);
                    }
                }
                return true;
        }
        // Any other action goes to the default View handling.
        return super.onTouchEvent(event);
    }
}
