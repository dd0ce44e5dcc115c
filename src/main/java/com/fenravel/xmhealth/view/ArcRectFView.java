package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The weather screen's header background: a rectangle in the sky gradient whose bottom edge bows
 * down in an arc.
 */
public class ArcRectFView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /** depth of the arc below the straight part, as a share of the height */
    public float arcRatio = 0.15f;

    public ArcRectFView(Context context) {
        this(context, null);
    }

    public ArcRectFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcRectFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float arc = h * arcRatio;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - arc);
        path.arcTo(new RectF(-w * 0.25f, h - 2 * arc, w * 1.25f, h), 0, 180, false);
        path.close();
        paint.setShader(new LinearGradient(0, 0, 0, h, 0xFF2962FF, 0xFF81D4FA, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
