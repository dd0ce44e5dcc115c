/*
 * Draws a weekly stacked bar chart of sleep, one bar per SleepTime entry, with deep sleep at the
 * bottom, light sleep above it and the fall segment on top, under seven fixed day labels. onDraw
 * recomputes every layout value from the current view size and data on each pass. It also rebuilds
 * touchPoints, which onTouchEvent then reads to turn a finger press into a day index. setData
 * swaps the list and asks for a redraw.
 */
package com.fenravel.xmhealth.view.health.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.Point;
import com.fenravel.xmhealth.bean.health.SleepTime;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠图表
 */

public class SleepChart2View extends View {
    /**
     * Entries are placed by list index, so entry i is drawn under dayLabels[i], and entries after
     * the seventh land past the last label.
     */
    public List<SleepTime> sleepData;

    public float columnWidth;      // 视图宽度的六分之一
    /**
     * Rebuilt on every draw. Each Point's x is a bar centre, and its y holds the day index rather
     * than a screen coordinate.
     */
    public List<Point> touchPoints;   // 存放锚点
    public float viewWidth;
    public float viewHeight;

    public PointClickListener clickListener = null;


    //绘图的Paint
    public Paint linePaint;
    public Paint textPaint;
    public Paint fallPaint;
    public Paint lightPaint;
    public Paint deepPaint;

    public String[] dayLabels = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public float barWidth;
    public float valueScale;
    public float labelGap;

    /**
     * 设置点击事件
     */
    public void setOnClickListener(PointClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 图表点的点击事件接口
     */
    public interface PointClickListener {
        void onPointClick(int index);
    }


    public SleepChart2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        sleepData = new ArrayList<>();
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#7A869A"));

        fallPaint = new Paint();
        fallPaint.setColor(Color.parseColor("#E6E4FC"));
        fallPaint.setAntiAlias(true);

        lightPaint = new Paint();
        lightPaint.setColor(Color.parseColor("#CAC2FD"));
        lightPaint.setAntiAlias(true);

        deepPaint = new Paint();
        deepPaint.setColor(Color.parseColor("#9C8BFF"));
        deepPaint.setAntiAlias(true);
    }


    private float getMaxSleepTime(List<SleepTime> sleepData) {
        float maxSleepTime = 0;
        for (int i = 0; i < sleepData.size(); i++) {
            SleepTime sleepTime = sleepData.get(i);
            float sleepTotalTime = sleepTime.getDeepTime() + sleepTime.getFallTime() + sleepTime.getLightTime();
            if (sleepTotalTime > maxSleepTime) {
                maxSleepTime = sleepTotalTime;
            }
        }
        return maxSleepTime;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();

        //获取布局的宽度
        viewWidth = getWidth();
        viewHeight = getHeight();
        touchPoints = new ArrayList<>();
        columnWidth = viewWidth / 6;

        // The label height reserves the strip below the axis, and valueScale is the pixels per
        // unit of sleep time that let the largest daily total fill exactly the space above that
        // strip. Example: a 400 px tall view, text 20 px high and a largest total of 600 give an
        // axis at y 330 and a valueScale of 0.55, so a 600 total reaches y 0.
        textPaint.getTextBounds("周一", 0, 2, bounds);

        // 坐标换算，用于计算图表和javabean中的数据尺寸对应
        valueScale = (viewHeight - bounds.height() - 50) / getMaxSleepTime(sleepData);

        // 柱形的宽度
        barWidth = (viewWidth - 50) / (dayLabels.length * 2 - 1);

        // 画X轴
        canvas.drawLine(0, getHeight() - bounds.height() - 50, getWidth(), getHeight() - bounds.height() - 50, linePaint);

        // X轴文本之间的间距
        labelGap = (viewWidth - dayLabels.length * bounds.width() - 100) / (dayLabels.length - 1);

        // 画X轴的各个文本
        for (int i = 0; i < dayLabels.length; i++) {
            // The text is centre-aligned, so this x is each label's centre. With width 700 and
            // label width 30, labelGap is (700-210-100)/6 = 65, so the centres fall 95 px apart at
            // 50, 145, 240 and so on. barWidth is (700-50)/13 = 50.
            canvas.drawText(dayLabels[i], 50 + bounds.width() * i + labelGap * i, getHeight() - 50, textPaint);
        }

        // 实际用于绘制的X坐标
        float startX;

        // 画深睡、浅睡、清醒，使用循环，一个循环画三个矩形
        for (int i = 0; i < sleepData.size(); i++) {
            // 计算起始x坐标，并未计算竖直方向
            startX = 50 + bounds.width() * i + labelGap * i - bounds.width() / 2;
            // 记录一天中有数据的点，便于点击事件的判定
            if (sleepData.get(i).getLightTime() != 0 || sleepData.get(i).getDeepTime() != 0 || sleepData.get(i).getFallTime() != 0) {
                // Only days with a non-zero segment get a hit target, so a tap on an empty day
                // reports nothing. A bar starts half a label width left of its label centre, so
                // with label width 30 and barWidth 50, label 0 gets a bar from 35 to 85 and a hit
                // centre of 60.
                Point point = new Point();
                point.setX(startX + barWidth / 2);
                point.setY(i);
                touchPoints.add(point);
            }

            // 以下三个y坐标分别是深睡、浅睡、清醒矩形的顶部，逐段向上累加
            float bottomWakeCountY = getHeight() - bounds.height() - 50 - sleepData.get(i).getDeepTime() * valueScale;
            // 画深睡
            canvas.drawRect(startX, bottomWakeCountY, startX + barWidth, bottomWakeCountY + sleepData.get(i).getDeepTime() * valueScale, deepPaint);
            float bottomSleepCountY = bottomWakeCountY - sleepData.get(i).getLightTime() * valueScale;
            // 画浅睡
            canvas.drawRect(startX, bottomSleepCountY, startX + barWidth, bottomWakeCountY, lightPaint);
            float bottomDeepCountY = bottomSleepCountY - sleepData.get(i).getFallTime() * valueScale;
            // 画清醒
            canvas.drawRect(startX, bottomDeepCountY, startX + barWidth, bottomSleepCountY, fallPaint);
        }
    }

    // 按下时判断点击落在哪个柱形上
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled. Every bar whose x range strictly contains the press reports
        // its stored day index. Returning true keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                for (int i = 0; i < touchPoints.size(); i++) {
                    Point point = touchPoints.get(i);
                    if (clickListener != null && point.getX() - barWidth / 2 < x && point.getX() + barWidth / 2 > x) {
                        clickListener.onPointClick((int) point.getY());
                    }
                }
                break;
        }

        return true;
    }

    /**
     * set用于加载数据
     */
    public void setData(List<SleepTime> sleepData) {
        // Only the reference is stored, so later changes to the same list appear on the next
        // redraw.
        this.sleepData = sleepData;
        invalidate();
    }
}
