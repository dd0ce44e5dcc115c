/*
 * Draws a one-day heart-rate chart. It shows a smoothed curve with a tinted area under it, over an
 * x axis of 0 to 1440 data units labelled 00:00 to 24:00, and can add dashed lines for a stored
 * minimum and maximum threshold. setData stores the list and invalidates the view. Each onDraw
 * pass rebuilds the scales, both paths and the on-screen points list from the current view size.
 * Touch handling reads that points list and the last xScale to pick a point, then redraws it with
 * a ring, a drop line and a tooltip. Taps therefore do nothing until one draw with non-empty data
 * has run.
 */
package com.fenravel.xmhealth.view.health.heartrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.Point;
import com.fenravel.xmhealth.bean.XYBean;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartRateHomeChartView extends View {
    /**
     * Pixels per data unit on each axis, recomputed at the start of every draw and reused by
     * selectPointAt for its hit window.
     */
    public float xScale;
    public float yScale;
    public Paint linePaint;
    public Paint fillPaint;
    public Paint axisPaint;
    public Paint dotPaint;
    public Paint dashPaint;
    public float viewHeight, viewWidth;
    public float labelSpacing;
    public String[] axisLabels = {"00:00", "06:00", "12:00", "18:00", "24:00"};
    public List<XYBean> data = new ArrayList<>();
    public List<Point> points;
    /**
     * Pixel y of the chart baseline, just above the x-axis labels; data y values are measured
     * upward from here.
     */
    public float bottomY;
    public Paint tipPaint;
    /**
     * Selection state: selectedIndex indexes both data and points, and it is only read while
     * noSelection is false.
     */
    public int selectedIndex = 0;
    public Boolean noSelection = true;
    /**
     * When true, taps select points and the threshold lines are not drawn; when false, the
     * threshold lines are drawn and taps are ignored.
     */
    public boolean showThresholds = false;
    public int minThreshold;
    public int maxThreshold;
    public HeartRateHomeChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStrokeWidth(3);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#FF8385"));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#33FF8385"));
        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#7A869A"));
        axisPaint.setTextSize(ScreenUtils.dpToPx(getContext(),12));
        dotPaint = new Paint();
        dotPaint.setColor(0xFFFFFFFF);
        dotPaint.setAntiAlias(true);
        dashPaint= new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        // Dashes and gaps of 5 px each, starting 1 px into the pattern.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5,5,5,5},1);

        dashPaint.setPathEffect(dashPathEffect);
        dashPaint.setColor(Color.parseColor("#FF8385"));
        SharedPreferences sp= getContext().getSharedPreferences("threshold", Context.MODE_PRIVATE);
        dotPaint.setStrokeWidth(5);
        // Thresholds fall back to 80 and 150 when the keys are absent, and they are read only
        // here, so later preference changes are not seen by an existing view.
        minThreshold = sp.getInt("heartRateMin",80);
        maxThreshold = sp.getInt("heartRateMax",150);
    }
    public void setData(List<XYBean> data,boolean showThresholds) {
        // Clearing the selection keeps an index from an older, longer list from being used against
        // the new points.
        noSelection = true;
        this.data = data;
        this.showThresholds = showThresholds;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset on every pass because the threshold labels below switch axisPaint to red.
        axisPaint.setColor(Color.parseColor("#7A869A"));

        viewHeight = getHeight();
        viewWidth = getWidth();

        Rect bounds = new Rect();
        axisPaint.getTextBounds("00:00", 0, 5, bounds);
        // The label text height plus 6 dp is kept below the baseline for the x-axis labels.
        bottomY = viewHeight - bounds.height() - dpToPx(6);

        xScale = viewWidth / 1440f;
        // The top 100 px stays free for the tooltip, and getMaxY never returns less than
        // maxThreshold, so the threshold line always fits; e.g. bottomY 500, data peak 120,
        // maxThreshold 150 gives yScale 400/150 ≈ 2.67, so 150 lands at y = 100.
        yScale = (bottomY - 100) / getMaxY(data);
        // Spreads the labels so the first starts at 0 and the last ends at the right edge; e.g.
        // width 1000 and label width 50 give (1000 − 250) / 4 = 187.5, with labels at 0, 237.5, …
        // 950.
        labelSpacing = (viewWidth - axisLabels.length * bounds.width()) / (axisLabels.length - 1);
        // 绘制 X 轴标签
        for (int i = 0; i < axisLabels.length; i++) {
            // The view height is used as the baseline, so the labels sit on the bottom edge.
            canvas.drawText(axisLabels[i], i * (bounds.width() + labelSpacing), viewHeight, axisPaint);
        }
        if (data.size() > 0) {
            // Rebuilt on each draw in the same order as data, so index i of points matches index i
            // of data.
            points = new ArrayList<>();
            // 绘制折线图路径
            Path linePath = new Path();
            Path fillPath = new Path();
            for (int i = 0; i < data.size(); i++) {
                XYBean bean = data.get(i);
                Point point = new Point();
                point.setX(xScale * data.get(i).getX());
                point.setY(bottomY - data.get(i).getY() * yScale);
                points.add(point);
                if (i == 0) {
                    linePath.moveTo(xScale * data.get(0).getX(), bottomY - data.get(i).getY() * yScale);
                    fillPath.moveTo(xScale * data.get(0).getX(), bottomY - data.get(i).getY() * yScale);
                } else {
                    // Both control points share the midpoint x; the first keeps the previous y and
                    // the second the current y, so the curve leaves and meets each point level.
                    // For example, (100,300) to (200,200) uses controls (150,300) and (150,200).
                    float controlX1 = (xScale * data.get(i - 1).getX() + xScale * data.get(i).getX()) / 2;
                    float controlY1 = bottomY - data.get(i - 1).getY() * yScale;
                    float controlX2 = (xScale * data.get(i - 1).getX() + xScale * data.get(i).getX()) / 2;
                    float controlY2 = bottomY - data.get(i).getY() * yScale;
                    float endX = xScale * data.get(i).getX();
                    float endY = bottomY - data.get(i).getY() * yScale;

                    linePath.cubicTo(controlX1, controlY1, controlX2, controlY2, endX, endY);
                    fillPath.cubicTo(controlX1, bottomY - data.get(i - 1).getY() * yScale, controlX2, bottomY - data.get(i).getY() * yScale, xScale * data.get(i).getX(), bottomY - data.get(i).getY() * yScale);
                }
                // On the last point the fill path drops to the baseline, runs back under the first
                // point and rises to it, closing the tinted area.
                if (i == data.size() - 1) {
                    // 填充路径的终点（到底部的最后一点）
                    fillPath.lineTo(xScale * data.get(i).getX(), bottomY);
                    fillPath.lineTo(xScale * data.get(0).getX(), bottomY);
                    fillPath.lineTo(xScale * data.get(0).getX(), bottomY - data.get(0).getY() * yScale);
                }
            }
            // 绘制填充区域
            canvas.drawPath(fillPath, fillPaint);

            // 绘制线条
            canvas.drawPath(linePath, linePaint);
            if (!noSelection) {
                //交互第一个圈圈
                drawTooltipAbove(canvas, points.get(selectedIndex).getX(), points.get(selectedIndex).getY() - 7, data.get(selectedIndex).getY() + " " + data.get(selectedIndex).getMessage1());
                canvas.drawLine(points.get(selectedIndex).getX(), points.get(selectedIndex).getY(), points.get(selectedIndex).getX(), bottomY, dashPaint);
                // The ring is drawn before the white dot so that the dot fills its centre.
                canvas.drawCircle(points.get(selectedIndex).getX(), points.get(selectedIndex).getY(), 7, linePaint);
                canvas.drawCircle(points.get(selectedIndex).getX(), points.get(selectedIndex).getY(), 5, dotPaint);
            }
            XYBean maxBean = findMaxBean(data);

            XYBean minBean = findMinNonZeroBean(data);
            // Threshold lines are drawn only while showThresholds is false.
            if (!showThresholds) {
                Rect bg = new Rect();
                // The width of a three-digit number sets the gap left in each dashed line for its
                // value label.
                axisPaint.getTextBounds("" + 150, 0, 3, bg);

                // Each threshold line runs from 0 to 100 px, breaks for the label that starts at x
                // = 100, then resumes to the right edge.
                canvas.drawLine(0, bottomY - minThreshold * yScale, 100, bottomY - minThreshold * yScale, dashPaint);
                canvas.drawLine(0, bottomY - maxThreshold * yScale, 100, bottomY - maxThreshold * yScale, dashPaint);

                canvas.drawLine(bg.width() + 100, bottomY - minThreshold * yScale, getWidth(), bottomY - minThreshold * yScale, dashPaint);
                canvas.drawLine(bg.width() + 100, bottomY - maxThreshold * yScale, getWidth(), bottomY - maxThreshold * yScale, dashPaint);

                axisPaint.setColor(Color.parseColor("#FF8385"));
                // The text baseline sits on the line's y, so the number appears in the gap just
                // above the dashed line.
                canvas.drawText("" + minThreshold, 100, bottomY - minThreshold * yScale, axisPaint);
                canvas.drawText("" + maxThreshold, 100, bottomY - maxThreshold * yScale, axisPaint);
            }
        }
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Draws a box below (x, y) with an upward triangle at its top: 6 dp triangle, a box 50 dp wide
     * and 25 dp tall, and 8 sp white text centred inside it.
     */
    private void drawTooltipBelow(Canvas canvas, float x, float y, String text) {
        // 绘制提示框的背景
        tipPaint = new Paint();
        tipPaint.setAntiAlias(true);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setColor(Color.parseColor("#FF8385"));
        int triangleHeight = dpToPx(6);
        int padding = dpToPx(25);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x - triangleHeight, y + triangleHeight);
        path.lineTo(x - padding, y + triangleHeight);
        path.lineTo(x - padding, y + triangleHeight + padding);
        path.lineTo(x + padding, y + triangleHeight + padding);
        path.lineTo(x + padding, y + triangleHeight);
        path.lineTo(x + triangleHeight, y + triangleHeight);
        path.lineTo(x, y);
        canvas.drawPath(path, tipPaint);
        // 绘制提示框的文本
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(spToPx(8)); // 设置文本大小
        Rect textBounds = new Rect();
        tipPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText("" + text, x - textBounds.width() / 2, y + triangleHeight + (padding + textBounds.height()) / 2, tipPaint);
    }

    /**
     * Draws a rounded-free bubble above (x, y) whose downward triangle tip touches that point,
     * then centres white 14 sp text inside the box.
     */
    private void drawTooltipAbove(Canvas canvas, float x, float y, String text) {
        // 绘制提示框的背景
        tipPaint = new Paint();
        tipPaint.setAntiAlias(true);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setColor(Color.parseColor("#FF8385"));
        int triangleHeight = ScreenUtils.dpToPxInt(getContext(), 6);
        Rect textBounds = new Rect();
        axisPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Half the box width is two-thirds of the text width measured at the axis text size, so
        // the box is 4/3 of that width; its height is fixed at 20 dp.
        int padding = textBounds.width() * 2 / 3;
        int constant = ScreenUtils.dpToPxInt(getContext(), 20);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x - triangleHeight, y - triangleHeight);
        path.lineTo(x - padding, y - triangleHeight);
        path.lineTo(x - padding, y - triangleHeight - constant);
        path.lineTo(x + padding, y - triangleHeight - constant);
        path.lineTo(x + padding, y - triangleHeight);
        path.lineTo(x + triangleHeight, y - triangleHeight);
        path.lineTo(x, y);
        canvas.drawPath(path, tipPaint);
        // 绘制提示框的文本
        tipPaint.setColor(0xFFFFFFFF);
        tipPaint.setTextSize(spToPx(14)); // 设置文本大小
        Rect textBounds1 = new Rect();
        tipPaint.getTextBounds(text, 0, text.length(), textBounds1);
        // Centres the baseline vertically inside the 20 dp box, which sits above the triangle.
        canvas.drawText("" + text, x - textBounds1.width() / 2, y - triangleHeight - (constant - textBounds1.height()) / 2, tipPaint);
    }

    /**
     * Returns null when no y is above zero; on ties the earliest item is kept.
     */
    private XYBean findMaxBean(List<XYBean> items) {
        XYBean maxBean = null;
        float maxY = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getY() > maxY) {
                maxY = items.get(i).getY();
                maxBean = items.get(i);
            }
        }
        return maxBean;
    }
    /**
     * Starting at maxThreshold rather than zero keeps the maximum threshold line inside the
     * plotted range.
     */
    private float getMaxY(List<XYBean> items) {
        float maxY = maxThreshold;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getY() > maxY) {
                maxY = items.get(i).getY();
            }
        }
        return maxY;
    }
    /**
     * The list must be non-empty. The first item is the starting pick even if its y is zero, and
     * after that zero values are skipped. On ties the earlier item stays.
     */
    private XYBean findMinNonZeroBean(List<XYBean> items) {
        XYBean minBean = items.get(0);
        float minY = items.get(0).getY();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getY() < minY && items.get(i).getY() != 0) {
                minY = items.get(i).getY();
                minBean = items.get(i);
            }
        }
        return minBean;
    }
    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only ACTION_DOWN is handled, but returning true claims the whole gesture so later moves
        // and the lift also come to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 当手指按下时执行的操作
                if (showThresholds) {
                    selectPointAt(x, y);
                }
                break;
        }
        return true;
    }

    private void selectPointAt(float x, float y) {
        if (points == null) return;
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // The hit window is 30 data units either side of each point; with a 1440 px width
            // xScale is 1, so ±30 px. Where windows overlap the loop does not stop, so the highest
            // matching index wins.
            if (point.getX() - xScale * 60 / 2 < x && point.getX() + xScale * 60 / 2 > x) {
                noSelection = false;
                selectedIndex = i;
                invalidate();
            }
        }
    }


}
