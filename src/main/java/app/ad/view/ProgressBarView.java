/*
 * Draws five round-capped colored bars in a row along the top of the view. Their length comes from
 * the width stored by onSizeChanged. onDraw draws one bar, shifts the canvas right by the bar's
 * end x, and repeats with the next color. The bars are blue, cyan, green, orange and red in that
 * order.
 */
package app.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.R;

public class ProgressBarView extends View {
    public Context context;
    public ProgressBarView(Context context){
        this(context,null);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public Paint paint;
    public float width;
    public float height;

    /**
     * Used as the stroke width. The start point at 15, half of 30, keeps the first bar's top and
     * left cap inside the view.
     */
    public final float spacing = 30f;
    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        paint = new Paint();

        paint.setStrokeWidth(spacing);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);


        paint.setColor(context.getResources().getColor(R.color.color_2097FF));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float startX = 15;
        float startY = 15;
        // For width 500, stopX = 500/5 - 30 = 70, so each bar runs from x 15 to 70. After four
        // shifts of 70, the last bar ends at 350.
        float stopX = width/5 - (15 * 2);
        float stopY = 15;

        paint.setColor(context.getResources().getColor(R.color.color_2097FF));
        // Draws a line given the coordinates below. Uses the Paint object you created.
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        // stopY - startY is 0, so the shift is horizontal only. The 15 px round caps make
        // neighboring bars overlap by 15 px: the first spans 0 to 85, the second 70 to 155.
        canvas.translate(stopX,stopY-startY);

        paint.setColor(context.getResources().getColor(R.color.color_74E4FA));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        canvas.translate(stopX,stopY-startY);

        paint.setColor(context.getResources().getColor(R.color.color_72D989));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        canvas.translate(stopX,stopY-startY);

        paint.setColor(context.getResources().getColor(R.color.color_FBB95E));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        canvas.translate(stopX,stopY-startY);

        paint.setColor(context.getResources().getColor(R.color.color_FF5A5A));
        canvas.drawLine(startX, startY, stopX, stopY, paint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored as floats for onDraw. Height is recorded but not read by the drawing code.
        width = w;
        height = h;
    }
}
