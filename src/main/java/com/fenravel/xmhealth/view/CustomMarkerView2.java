/*
 * Marker for an MPAndroidChart chart. refreshContent puts the highlighted entry's Y value into the
 * layout's text view. draw then paints a ringed dot at the touched point and a dashed line from
 * lineTop to it, before the library draws the bubble layout at the spot set by getOffset. The
 * color string passed to the constructor feeds every colored paint.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.fenravel.xmhealth.R;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class CustomMarkerView2 extends MarkerView {
    public TextView tipText;
    public RelativeLayout background;
    /**
     * No decimals are kept, so a Y of 72.6 shows as 73.
     */
    public DecimalFormat format = new DecimalFormat("##0");
    public String color;
    public Paint fillPaint,whitePaint;
    public Paint dashPaint;
    public int lineTop;
    public CustomMarkerView2(Context context, @DrawableRes int background, String color, int lineTop) {
        super(context, R.layout.item_markerview2);
        this.lineTop = lineTop;
        tipText = findViewById(R.id.txt_tips);
        this.background = findViewById(R.id.background);
        this.color = color;
        this.background.setBackground(getResources().getDrawable(background));
    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tipText.setText(format.format(e.getY()));
        super.refreshContent(e, highlight);
    }
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The paints are built on the first draw and reused after that. color must be a string
        // Color.parseColor accepts, so a bad value throws here, not in the constructor.
        if(fillPaint==null || whitePaint==null){
            fillPaint = new Paint();
            fillPaint.setColor(Color.parseColor(color));
            fillPaint.setStrokeWidth(5);
            fillPaint.setStyle(Paint.Style.FILL);

            whitePaint = new Paint();
            whitePaint.setColor(Color.parseColor("#FFFFFF"));
            whitePaint.setStrokeWidth(5);
            whitePaint.setStyle(Paint.Style.FILL);
            //设置竖线的虚线样式
            DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
            dashPaint = new Paint();
            dashPaint.setStrokeWidth(3);
            dashPaint.setPathEffect(effect);
            dashPaint.setColor(Color.parseColor(color));
        }
        // A white disc of radius 12.5 under a colored one of radius 7.5 leaves a 5-pixel white
        // ring round the dot.
        canvas.drawCircle(posX,posY,12.5f,whitePaint);
        canvas.drawCircle(posX,posY,7.5f,fillPaint);
        canvas.drawLine(posX,lineTop,posX,posY,dashPaint);
        super.draw(canvas, posX, posY);
    }
    @Override
    public MPPointF getOffset() {
        // Centers the bubble over the point and lifts its bottom 10 pixels above it. Width 100 and
        // height 40 give an offset of (-50, -50).
        return new MPPointF(-(getWidth()/2), -getHeight() - 10);
    }
}
