/*
 * Draws a line chart whose axis labels, y range, colours and unit come from the caller. setData
 * stores those values and the XYBean series and builds the paints from the given colours, and
 * onDraw uses those paints, so setData has to run before the first draw. onDraw works out pixel
 * scales from the view size and draws the axis, x labels, y labels and grid lines. It then splits
 * the series wherever y is 0 and draws each run as its own filled curve, recording every plotted
 * point with its bean. A touch down selects a recorded point within 20px of the tap and redraws,
 * adding a tooltip, dashed guide and dot for it.
 */
package com.fenravel.xmhealth.view.health.temperature;

import android.content.Context;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TemChartView extends View {
    /**
     * Drawing sizes the label column from yLabels[0] and the x labels from xLabels[0], so neither
     * may be empty; yValues[i] is the height of yLabels[i].
     */
    public String[] xLabels;
    public float[] yValues;
    public String[] yLabels;

    /**
     * Pixels per x unit, so that x values 0 to 1440 cover the span of the x labels.
     */
    public float xScale;
    public Paint axisPaint;
    public Paint xLabelPaint;
    public Paint yLabelPaint;
    public Paint linePaint;
    public Paint fillPaint;
    public Paint dotPaint;
    public Paint gridPaint;
    public Paint tooltipPaint;

    public float viewHeight;
    public float viewWidth;
    public float xAxisY;
    /**
     * Pixel gap between consecutive x labels.
     */
    public float xStep;
    /**
     * Pixels per y unit: minY lands on the axis and maxY 80px from the top.
     */
    public float yScale;
    public float minY;
    public float maxY;
    /**
     * Rebuilt each draw, one entry per bean with non-zero y across all runs, kept in step with the
     * local curveBeans list so selectedIndex addresses both.
     */
    public List<Point> curvePoints;
    public List<XYBean> data;
    public Paint guidePaint;
    public int selectedIndex;
    public boolean selectionCleared = true;
    public String unitSuffix;
    //为1时网格线为实线，否则为虚线
    public int lineMode;
    /**
     * Colour string for the line, guide and tooltip box; Color.parseColor throws
     * IllegalArgumentException if it cannot parse it.
     */
    public String lineColor;
    /**
     * Built once here because it takes no caller colour; used for grid lines when lineMode is not
     * 1.
     */
    public Paint dashedGridPaint;

    public TemChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // These defaults leave data null and the other paints unset, so drawing still waits on
        // setData.
        xLabels = new String[]{"00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "24:00"};
        yLabels = new String[]{"34°C", "35°C", "36°C", "37°C", "38°C", "39°C"};

        yValues = new float[]{34, 35, 36, 37, 38, 39};

        dashedGridPaint = new Paint();
        dashedGridPaint.setAntiAlias(true);
        dashedGridPaint.setStyle(Paint.Style.STROKE);
        dashedGridPaint.setStrokeWidth(2);
        dashedGridPaint.setColor(Color.parseColor("#7A869A"));
        DashPathEffect patternDash = new DashPathEffect(new float[]{5f, 5f, 5f, 5f}, 1);
        dashedGridPaint.setPathEffect(patternDash);

    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 6dp at density 2.625 is 15.75,
     * giving 16.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void drawTooltip(Canvas canvas, float x, float y, String text) {
        // Recreated on every call because the colour is switched to white for the text further
        // down.
        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setColor(Color.parseColor(lineColor));

        Rect textBound = new Rect();
        // Half-width of the box is two thirds of the text width measured with xLabelPaint.
        xLabelPaint.getTextBounds(text, 0, text.length(), textBound);

        int leftPadding = dpToPx(6);
        int height = dpToPx(18);

        int paddingSize = 2 * textBound.width() / 3;

        Path triangularPath = new Path();
        triangularPath.moveTo(x, y);
        triangularPath.lineTo(x - leftPadding, y - leftPadding);
        triangularPath.lineTo(x - paddingSize, y - leftPadding);
        triangularPath.lineTo(x - paddingSize, y - leftPadding - height);
        triangularPath.lineTo(x + paddingSize, y - leftPadding - height);
        triangularPath.lineTo(x + paddingSize, y - leftPadding);
        triangularPath.lineTo(x + leftPadding, y - leftPadding);
        triangularPath.lineTo(x, y);

        canvas.drawPath(triangularPath, tooltipPaint);

        tooltipPaint.setColor(Color.WHITE);
        tooltipPaint.setTextSize(spToPx(14));
        Rect textBound1 = new Rect();
        tooltipPaint.getTextBounds(text, 0, text.length(), textBound1);
        // Centres the text: the paint aligns left, so x moves back half the width, and the
        // baseline sits half the spare height above the box bottom.
        canvas.drawText(text + "", x - textBound1.width() / 2, y - leftPadding - (height - textBound1.height()) / 2, tooltipPaint);

    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * The arrays and list are stored by reference, so a caller's later edits show up on the next
     * draw.
     */
    public void setData(String[] xLabels, String[] yLabels, float[] yValues,
                        float minY, float maxY, List<XYBean> data,
                        String lineColor, String fillColor, int lineMode, String unitSuffix) {
        this.xLabels = xLabels;
        this.yLabels = yLabels;
        this.minY = minY;
        this.maxY = maxY;
        this.data = data;
        this.yValues = yValues;
        this.unitSuffix = unitSuffix;
        this.lineColor = lineColor;
        this.lineMode = lineMode;

        selectionCleared = true;

        // Every paint is rebuilt on each call so new colours take effect.
        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2f);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.parseColor("#7A869A"));

        xLabelPaint = new Paint();
        xLabelPaint.setColor(Color.parseColor("#7A869A"));
        xLabelPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));
        xLabelPaint.setTextAlign(Paint.Align.CENTER);

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(1f);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#ECECEC"));

        yLabelPaint = new Paint();
        yLabelPaint.setColor(Color.parseColor("#7A869A"));
        yLabelPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));

        linePaint = new Paint();
        linePaint.setStrokeWidth(3f);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor(lineColor));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor(fillColor));


        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2);
        DashPathEffect patternDash = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        guidePaint.setPathEffect(patternDash);
        guidePaint.setColor(Color.parseColor(lineColor));

        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(5);

        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewHeight = getHeight();
        viewWidth = getWidth();

        Rect xLableSize = new Rect();
        Rect yLableSize = new Rect();

        xLabelPaint.getTextBounds(xLabels[0], 0, xLabels[0].length(), xLableSize);

        yLabelPaint.getTextBounds(yLabels[0], 0, yLabels[0].length(), yLableSize);

        // Plot width is the view width minus 100px and the label column.
        xScale = (viewWidth - 100 - yLableSize.width()) / 1440;

        //画横坐标轴
        xAxisY = getHeight() - xLableSize.height() - 80;

        canvas.drawLine(yLableSize.width(), xAxisY, getWidth(), xAxisY, axisPaint);

        //计算每个刻度的宽度
        xStep = (viewWidth - 100 - yLableSize.width()) / (xLabels.length - 1);

        // Example: xAxisY 500 and a range of 34 to 40 give 420 / 6 = 70px per unit, so 36.5 sits
        // at 500 - 2.5 * 70 = 325.
        yScale = (xAxisY - 80f) / (maxY - minY);
        //画横坐标刻度和标签
        for (int i = 0; i < xLabels.length; i++) {
            // Label i sits 80 + xStep * i past the label column; since xStep * (length - 1) equals
            // xScale * 1440, x = 0 falls under the first label and x = 1440 under the last.
            canvas.drawText(xLabels[i], 80f + xStep * i + yLableSize.width(), getHeight() - 50, xLabelPaint);
        }
        //画Y轴刻度标签
        for (int i = 0; i < yLabels.length; i++) {

            // yValues needs at least as many entries as yLabels; each label's baseline rests on
            // its own grid line.
            canvas.drawText(yLabels[i], 0, xAxisY - (yValues[i] - minY) * yScale, yLabelPaint);

            if (lineMode == 1) {
                canvas.drawLine(yLableSize.width(), xAxisY - (yValues[i] - minY) * yScale, getWidth(), xAxisY - (yValues[i] - minY) * yScale, gridPaint);
            } else {
                canvas.drawLine(yLableSize.width(), xAxisY - (yValues[i] - minY) * yScale, getWidth(), xAxisY - (yValues[i] - minY) * yScale, dashedGridPaint);
            }
        }

        //筛选非0数据
        List<List<XYBean>> finalData = new ArrayList<>();
        List<XYBean> temp = new ArrayList<>();

        // Each zero ends a run and stores it, even when empty; y values 36, 0, 0, 37, 38 give runs
        // [36], [] and [37, 38], and a trailing non-zero run is stored at the last index.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getY() != 0) {
                temp.add(data.get(i));
                if (i == data.size() - 1) {
                    finalData.add(temp);
                }
            } else {
                finalData.add(temp);
                temp = new ArrayList<>();
            }
        }

        //画数据折线
        curvePoints = new ArrayList<>();
        // Holds the beans in the same order as curvePoints, so one selected index finds both the
        // position and the value.
        List<XYBean> curveBeans = new ArrayList<>();
        for (int k = 0; k < finalData.size(); k++) {

            List<XYBean> beanList = finalData.get(k);

            Path curve1 = new Path();
            Path curve2 = new Path();

            for (int i = 0; i < beanList.size(); i++) {

                XYBean bean = beanList.get(i);

                Point point = new Point();
                // Uses the same x mapping as the labels, so a point lines up with the label for
                // its x value.
                point.setX(yLableSize.width() + 80 + xScale * bean.getX());
                point.setY(xAxisY - (bean.getY() - minY) * yScale);

                curvePoints.add(point);
                curveBeans.add(bean);

                if (i == 0) {
                    curve1.moveTo(yLableSize.width() + 80 + xScale * bean.getX(), xAxisY - (bean.getY() - minY) * yScale);
                    curve2.moveTo(yLableSize.width() + 80 + xScale * bean.getX(), xAxisY - (bean.getY() - minY) * yScale);
                } else {
                    // Midpoint x; the first control point keeps the previous y and the second the
                    // new y, so the curve leaves and enters each point level.
                    float v = (yLableSize.width() + 80 + xScale * bean.getX() + (yLableSize.width() + 80 + xScale * beanList.get(i - 1).getX())) / 2;
                    curve1.cubicTo(v, xAxisY - (beanList.get(i - 1).getY() - minY) * yScale, v, xAxisY - (bean.getY() - minY) * yScale, yLableSize.width() + 80 + xScale * bean.getX(), xAxisY - (bean.getY() - minY) * yScale);
                    curve2.cubicTo(v, xAxisY - (beanList.get(i - 1).getY() - minY) * yScale, v, xAxisY - (bean.getY() - minY) * yScale, yLableSize.width() + 80 + xScale * bean.getX(), xAxisY - (bean.getY() - minY) * yScale);
                }

                // After a run's last point the fill path drops to the axis, returns to the run's
                // first x and climbs back to its first point.
                if (i == beanList.size() - 1) {
                    curve2.lineTo(yLableSize.width() + 80 + xScale * bean.getX(), xAxisY);
                    curve2.lineTo(yLableSize.width() + 80 + xScale * beanList.get(0).getX(), xAxisY);
                    curve2.lineTo(yLableSize.width() + 80 + xScale * beanList.get(0).getX(), xAxisY - (beanList.get(0).getY() - minY) * yScale);
                }
            }
            // Each run is filled and stroked on its own, so the spans at zero values stay blank.
            canvas.drawPath(curve2, fillPaint);
            //绘制曲线
            canvas.drawPath(curve1, linePaint);
        }

        //绘制提示框
        if (!selectionCleared) {

            // The value keeps one decimal, so 36.8 is shown as 36.8 and a heart rate of 72 as 72.
            drawTooltip(canvas, curvePoints.get(selectedIndex).getX(), curvePoints.get(selectedIndex).getY() - 7, new DecimalFormat("##0.#").format(curveBeans.get(selectedIndex).getY()) + unitSuffix + " " + curveBeans.get(selectedIndex).getMessage1());

            //绘制虚线
            canvas.drawLine(curvePoints.get(selectedIndex).getX(), curvePoints.get(selectedIndex).getY(),
                    curvePoints.get(selectedIndex).getX(), xAxisY, guidePaint);
            //绘制圆点外圈
            canvas.drawCircle(curvePoints.get(selectedIndex).getX(), curvePoints.get(selectedIndex).getY(), 7, linePaint);
            //绘制白色实心圆点
            canvas.drawCircle(curvePoints.get(selectedIndex).getX(), curvePoints.get(selectedIndex).getY(), 5, dotPaint);

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Only a down event selects; returning true claims the gesture so its later events are
        // consumed without effect.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selectPoint(x, y);
        }
        return true;
    }

    private void selectPoint(float x, float y) {
        // Matches points within 20px horizontally and ignores y; the loop runs on, so when bands
        // overlap the last match wins.
        for (int i = 0; i < curvePoints.size(); i++) {
            Point point = curvePoints.get(i);
            if (point.getX() - 20 < x && point.getX() + 20 > x) {
                selectionCleared = false;
                selectedIndex = i;
                invalidate();
            }
        }
    }

}
