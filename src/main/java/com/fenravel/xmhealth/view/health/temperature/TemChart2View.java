/*
 * Draws a scrollable day-by-day temperature line chart. setData turns detail records into entries
 * keyed by the day number read from the end of each date string, and stores how many day columns
 * to lay out. onDraw draws a baseline and the day numbers, then places each entry in its day's
 * column. It builds one stroked path and one filled path beneath it, and saves each point's screen
 * position. onMeasure sizes the width from the same day count. A touch down selects the point
 * whose column holds the tap, and the next draw adds a tooltip, dashed guide and dot for it;
 * setData clears that selection.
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
import com.fenravel.xmhealth.bean.health.HealthTemBean;

import app.util.ScreenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TemChart2View extends View {
    /**
     * Kept in input order; nothing sorts them, so the paths connect entries in list order even if
     * their days are out of sequence.
     */
    public List<ChartEntry> entries;
    public Paint textPaint;
    public Paint axisPaint;
    public Paint linePaint;
    public Paint dashPaint;
    public Paint fillPaint;
    public Paint tooltipPaint;
    public Paint dotPaint;
    public float maxTemperature = 0.0f;
    /**
     * Rebuilt on each draw with data, one per entry in the same order, so selectedIndex addresses
     * both lists; null until the first such draw.
     */
    public List<Point> points;
    /**
     * Column count: onMeasure sizes the width from it and onDraw labels days 1 to dayCount - 1.
     */
    public float dayCount = 0;
    /**
     * Pixel distance between consecutive days, 45dp; also the width of the touch band centred on
     * each point.
     */
    public float pointSpacing;
    /**
     * While true no tooltip is drawn; setData resets it so an old index is not applied to new
     * data.
     */
    public boolean selectionCleared = true;
    public int selectedIndex = 0;

    /**
     * Parses collectDate when the tooltip is drawn; the result is shown again through
     * displayDateFormat.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM月dd号");

    public TemChart2View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


        entries = new ArrayList<>();

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2f);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.parseColor("#7A869A"));

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setStrokeWidth(3f);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#00B3F3"));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#3300B3F3"));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2f);
        // Alternating 5px dashes and 5px gaps for the vertical guide under the selected point.
        DashPathEffect patternDash = new DashPathEffect(new float[]{5f,5f,5f,5f},1);
        dashPaint.setPathEffect(patternDash);
        dashPaint.setColor(Color.parseColor("#00B3F3"));

        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(5);

        pointSpacing = ScreenUtils.dpToPx(getContext(), 45);
    }

    //绘制提示框
    private void drawTooltip(Canvas canvas, float x, float y, String text) {
        // The paint is recreated on every call because its colour is switched to white for the
        // text further down.
        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setStyle(Paint.Style.FILL);
        tooltipPaint.setColor(Color.parseColor("#00B3F3"));


        //绘制提示框的三角形
        int leftPadding = ScreenUtils.dpToPxInt(getContext(), 6);

        Rect textBound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBound);

        // Half-width of the box, two thirds of the text width as measured by textPaint; text 90px
        // wide gives 60, so a box 120px wide.
        int paddingSize = 2 * textBound.width() / 3;

        int tooltipHeight = ScreenUtils.dpToPxInt(getContext(), 20);

        // Outline runs from the apex at (x, y) up to shoulders leftPadding out on each side, then
        // around a box tooltipHeight tall spanning paddingSize either side of x.
        Path triangularPath = new Path();
        triangularPath.moveTo(x, y);
        triangularPath.lineTo(x - leftPadding, y - leftPadding);
        triangularPath.lineTo(x - paddingSize, y - leftPadding);
        triangularPath.lineTo(x - paddingSize, y - leftPadding - tooltipHeight);
        triangularPath.lineTo(x + paddingSize, y - leftPadding - tooltipHeight);
        triangularPath.lineTo(x + paddingSize, y - leftPadding);
        triangularPath.lineTo(x + leftPadding, y - leftPadding);
        triangularPath.lineTo(x,y);

        canvas.drawPath(triangularPath, tooltipPaint);

        //绘制矩形文本
        tooltipPaint.setColor(Color.WHITE);
        tooltipPaint.setTextSize(spToPx(14));
        Rect textBound1 = new Rect();
        tooltipPaint.getTextBounds(text, 0, text.length(), textBound1);
        // Centres the text: x moves left by half its width because this paint aligns left, and the
        // baseline sits half the spare box height above the box bottom; a 60px box with 30px text
        // puts it 15px up.
        canvas.drawText(text + "", x - textBound1.width() / 2, y - leftPadding - (tooltipHeight - textBound1.height()) / 2, tooltipPaint);

    }

    /**
     * Starts from 0, so an empty list returns 0 and readings at or below 0 never raise it.
     */
    private float findMaxTemperature(List<ChartEntry> chartEntries) {
        float max = 0.0f;
        for (int i = 0; i < chartEntries.size(); i++) {
            if (max < chartEntries.get(i).temperature) {
                max = chartEntries.get(i).temperature;
            }
        }
        return max;
    }

    private List<ChartEntry> toEntries(List<HealthTemBean.Details> list) {
        List<ChartEntry> chartEntries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ChartEntry chartEntry = new ChartEntry();
            String dateStr = list.get(i).collectDt;

            // The day is read from the last two characters, so a value ending in "07" gives 7; a
            // string shorter than two characters or ending in non-digits throws, and setData fails
            // before anything is stored.
            String substring = dateStr.substring(dateStr.length() - 2, dateStr.length());

            if (substring.substring(1).equals("0")){
                substring.substring(substring.length() - 1, substring.length());
            }
            int day = Integer.parseInt(substring);
            float temperature = list.get(i).temperature;
            chartEntry.day = day;
            chartEntry.temperature = temperature;
            // The full string is kept for the tooltip, where dateFormat has to parse it as
            // yyyy-MM-dd.
            chartEntry.collectDate = list.get(i).collectDt;
            chartEntries.add(chartEntry);
        }
        return chartEntries;
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Replaces all entries and only invalidates, so a new maxDayCount reaches onMeasure only when
     * a layout pass runs.
     */
    public void setData(List<HealthTemBean.Details> mHealthTemBeanList, int maxDayCount) {
        entries = toEntries(mHealthTemBeanList);
        this.dayCount = maxDayCount;
        maxTemperature = findMaxTemperature(entries);
        selectionCleared = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no entries nothing is drawn and points stays as the last draw left it.
        if (entries.size() > 0) {

            Rect textsize = new Rect();
            textPaint.getTextBounds( "10", 0, 2, textsize);

            //画横轴线
            float baseY = getHeight() - textsize.height() - 80;
            float maxTempYpos = 50;
            //等同于float baseTempHeight = baseY - 50
            float baseTempHeight = baseY - maxTempYpos;
            // Thirty-nine units span from baseY up to y = 50, so a temperature t sits at baseY - t
            // * unitTemHeight. Example: baseY 390 gives 340 / 39 ≈ 8.72px per degree and puts 36.5
            // at about 71.8.
            float yLineCount = 39;
            //每一摄氏度的高度
            float unitTemHeight = baseTempHeight / yLineCount;
            //画横线
            canvas.drawLine(0, baseY, getWidth(), baseY, axisPaint);

            //画日期
            //x坐标的开始
            float xRegionOffset = 10f;
            // Day d is centred at pointSpacing * (d - 1) + 10, the same x its data point uses;
            // dayCount 31 labels days 1 to 30.
            for (int i = 1; i < dayCount; i++) {
                canvas.drawText(i + "", pointSpacing * (i - 1) + xRegionOffset, getHeight() - 50, textPaint);
            }
            Path curve1 = new Path();
            Path curve2 = new Path();
            points = new ArrayList<>();
            //定义控制点的水平偏移量
            for (int i = 0; i < entries.size(); i++) {
                ChartEntry entry = entries.get(i);
                Point point = new Point();
                // Day 1 sits at x = 10 and each later day one pointSpacing further right.
                point.setX(pointSpacing * (entry.day - 1) + xRegionOffset);
                point.setY(baseY - entry.temperature * unitTemHeight);
                points.add(point);

                // curve1 is the stroked outline; curve2 is the same curve, later closed down to
                // the baseline for the fill.
                if (i == 0) {
                    curve1.moveTo(pointSpacing * (entry.day - 1) + xRegionOffset, baseY - entry.temperature * unitTemHeight);
                    curve2.moveTo(pointSpacing * (entry.day - 1) + xRegionOffset, baseY - entry.temperature * unitTemHeight);
                } else {
                    // v is the x midway between this entry and the previous one; both control
                    // points sit on it at the new entry's height.
                    float v = (pointSpacing * (entry.day - 1) + xRegionOffset + (pointSpacing * (entries.get(i - 1).day - 1) + xRegionOffset)) / 2;
                    curve1.cubicTo(v,
                            baseY - entries.get(i).temperature * unitTemHeight,
                            v,
                            baseY - entry.temperature * unitTemHeight,
                            pointSpacing * (entry.day - 1) + xRegionOffset,
                            baseY - entry.temperature * unitTemHeight);

                    curve2.cubicTo(v,
                            baseY - entries.get(i).temperature * unitTemHeight,
                            v,
                            baseY - entry.temperature * unitTemHeight,
                            pointSpacing * (entry.day - 1) + xRegionOffset,
                            baseY - entry.temperature * unitTemHeight);
                }

                // After the last point the fill path drops to the baseline, runs back to the first
                // entry's x and climbs to the first point; filling closes the shape.
                if (i == entries.size() - 1) {
                    curve2.lineTo(pointSpacing * (entry.day - 1) + xRegionOffset, baseY);
                    curve2.lineTo(pointSpacing * (entries.get(0).day - 1) + xRegionOffset, baseY);
                    curve2.lineTo(pointSpacing * (entries.get(0).day - 1) + xRegionOffset, baseY - entries.get(0).temperature * unitTemHeight);
                }
            }

            // Fill first so the line lies on top of it.
            canvas.drawPath(curve2, fillPaint);
            //绘制曲线
            canvas.drawPath(curve1, linePaint);

            //绘制提示框
            if (!selectionCleared) {
                // If the date fails to parse, only the tooltip is skipped; the guide line and dot
                // below still draw.
                try {
                    Date date = dateFormat.parse(entries.get(selectedIndex).collectDate);

                    String s = displayDateFormat.format(date);

                    // The tip is raised 7px, the outer ring's radius, so the pointer meets the top
                    // of the ring.
                    drawTooltip(canvas,
                            points.get(selectedIndex).getX(),
                            points.get(selectedIndex).getY() - 7,
                            entries.get(selectedIndex).temperature + "°C " + s);


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //绘制虚线
                canvas.drawLine(points.get(selectedIndex).getX(), points.get(selectedIndex).getY(),
                        points.get(selectedIndex).getX(), baseY, dashPaint);
                //绘制圆点外圈
                canvas.drawCircle(points.get(selectedIndex).getX(), points.get(selectedIndex).getY(), 7, linePaint);
                //绘制白色实心圆点
                canvas.drawCircle(points.get(selectedIndex).getX(), points.get(selectedIndex).getY(), 5, dotPaint);

            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fits dayCount - 1 columns plus the 10px start offset and keeps the measured height; at
        // 3x density 45dp is 135px, so dayCount 31 gives 135 * 30 + 10 = 4060px.
        int width = (int) (pointSpacing * (dayCount - 1) + 10);
        setMeasuredDimension(width, getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Only a down event selects; returning true claims the whole gesture, and its later events
        // change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selectPoint(x, y);
        }
        return true;
    }

    private void selectPoint(float x, float y) {
        //未绘制过数据时没有可选的点
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // A tap matches when it lies within half a spacing either side of a point; y is
            // ignored, and the loop does not stop, so among entries sharing a day the last one
            // wins.
            if (point.getX() - pointSpacing / 2 < x && point.getX() + pointSpacing / 2 > x) {
                selectionCleared = false;
                selectedIndex = i;
                invalidate();
            }
        }
    }


    /**
     * One plotted reading: day chooses the column, temperature the height, collectDate the tooltip
     * date.
     */
    public static class ChartEntry {
        public int day;
        public float temperature;
        public String collectDate;
    }

}
