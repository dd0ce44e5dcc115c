/*
 * Clips the image view's normal drawing to a centred circle whose diameter is the smaller side, so
 * a non-square view gives a round image with its longer sides cut.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar: the image is clipped to the largest circle that fits the view.
 */
public class XMCircleImageView extends AppCompatImageView {
    public final Path clip = new Path();

    public XMCircleImageView(Context context) {
        this(context, null);
    }

    public XMCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre-crop scales the image to cover the whole view without distortion, so the circle
        // is always filled.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Rebuilt on every draw, so the circle follows size changes without a size callback.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from reaching anything drawn on the canvas afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
