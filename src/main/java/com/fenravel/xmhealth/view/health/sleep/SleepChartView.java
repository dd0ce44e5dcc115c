/*
 * Draws a bar chart in which each value is a score on a 0 to 100 scale, shown as a coloured bar
 * over a light background track with a text label under each bar. onSizeChanged stores the width
 * and sets the plot height to 70% of the view height, and onDraw lays everything out from those
 * two values. setData replaces both lists and redraws. labels must hold at least as many entries
 * as values.
 */
package com.fenravel.xmhealth.view.health.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠图表柱形
 */


public class SleepChartView extends View {
    public Paint gridPaint;
    public Paint level80Paint;
    public Paint level60Paint;
    public Paint level40Paint;
    public Paint level20Paint;
    public Paint backgroundPaint;
    public Paint labelPaint;
    public float density;
    public Context context;
    public List<Long> values;
    public List<String> labels;
    public String[] yLabels = {"80","60","40","20","0"};
    public float chartHeight;
    public float viewWidth;

    public SleepChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gridPaint = new Paint();
        level80Paint = new Paint();
        level60Paint = new Paint();
        level40Paint = new Paint();
        level20Paint = new Paint();
        backgroundPaint = new Paint();
        gridPaint.setARGB(255,223,233,231);
        level80Paint.setColor(Color.parseColor("#47D187"));
        level60Paint.setColor(Color.parseColor("#00B3F3"));
        level40Paint.setColor(Color.parseColor("#FFC187"));
        level20Paint.setColor(Color.parseColor("#FF8385"));
        backgroundPaint.setColor(Color.parseColor("#F9FAFC"));
        labelPaint = new Paint();
        level80Paint.setStyle(Paint.Style.FILL);
        level80Paint.setAntiAlias(true);
        level60Paint.setAntiAlias(true);
        level40Paint.setAntiAlias(true);
        level20Paint.setAntiAlias(true);
        gridPaint.setAntiAlias(true);
        labelPaint.setAntiAlias(true);
        density = context.getResources().getDisplayMetrics().density;
        values = new ArrayList<>();
        labels = new ArrayList<>();
    }

    public void setData(List<Long> values, List<String> labels){
        this.values = values;
        this.labels = labels;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With five grid rows, 5 * yItemHeight equals chartHeight, so the axis lies chartHeight
        // plus 30 dp from the top.
        float yGridCount = 5;
        float yItemHeight = chartHeight / yGridCount;
        gridPaint.setARGB(255,131,148,144);

        //画X坐标轴
        canvas.drawLine(30,5*yItemHeight+30*density,viewWidth+30*density,5*yItemHeight+30*density,gridPaint);
        // Each value gets an equal slot. With no values the loop below never runs and only the
        // axis is drawn.
        float barWidth = (viewWidth-30*density)/values.size();



        for (int m = 0;m<this.values.size();m++){
            long value = values.get(m);
            //先划分背景色
            int startX = (int)(30 + barWidth*m+barWidth/2);
            int endX = startX + (int)(barWidth/2);
            int startY = (int) (30*density+5*yItemHeight);
            // The track always spans 80% of chartHeight, the highest coloured level.
            int endY = startY -(int)(chartHeight/100*80);
            canvas.drawRect(new RectF(startX, endY,endX, startY), backgroundPaint);

            //最上面画
            endY = startY-(int)(chartHeight/100*value);
            if(value ==80){
                canvas.drawRect(new RectF(startX, endY,endX, startY), level80Paint);
            }else if(value == 60){
                canvas.drawRect(new RectF(startX, endY,endX, startY), level60Paint);
            }else if(value == 40){
                canvas.drawRect(new RectF(startX, endY,endX, startY), level40Paint);
            }else if(value == 20){
                canvas.drawRect(new RectF(startX, endY,endX, startY), level20Paint);
            }

            //画X轴文字
            labelPaint.setARGB(255,153,153,153);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(10*density);
            // Centred under the bar, a quarter slot right of the bar's left edge and 20 dp below
            // the axis.
            canvas.drawText(labels.get(m),startX+barWidth/4,startY+20*density,labelPaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        chartHeight = h*0.7f;
    }
}
