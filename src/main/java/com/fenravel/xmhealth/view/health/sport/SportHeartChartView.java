/*
 * Draws a fixed-width daily sport chart: 24 hourly labels along the bottom, one bar per entry
 * placed by its hour, and a filled smooth heart-rate curve behind the bars. setData stores the
 * entries and their maxima. onDraw turns those maxima into pixel scales, draws the fill and then
 * the bars, and records each bar's centre in points. A tap then goes through onTouchEvent to
 * hitTest, which matches the tap against those centres, marks the bar as selected, notifies the
 * listener and redraws. Taps only work after at least one draw has filled points.
 */
package com.fenravel.xmhealth.view.health.sport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenravel.xmhealth.bean.Point;

import app.util.ScreenUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SportHeartChartView extends View
{
    /**
     * Receives the index into the entry list of the bar a tap landed on; a ParseException it
     * throws is caught and printed by onTouchEvent.
     */
    public interface PointClickListener
    {
        void onPointClick(int index) throws ParseException;
    }

    public static class HeartChartEntry
    {

        /**
         * 心率
         */
        public int heartRate;

        /**
         * 柱状图数据
         */
        public int barValue;

        /**
         * 1-based slot: hour h puts the bar's left edge at 20 + (h-1)*(barWidth+barGap), directly
         * above label times[h-1], so hour 1 sits under "00:00".
         */
        public int hour;
    }

    public float chartHeight;

    public List<HeartChartEntry> entries;

    public float barWidth;

    public float barGap;

    /**
     * Y pixel of the x axis, 50 px above the bottom edge, leaving room for the labels drawn at the
     * bottom.
     */
    public float baseline;

    /**
     * 每度数所占的像素值
     */
    public float valueScale;

    /**
     * Pixels per heart-rate unit, baseline/maxHeartRate, so the highest heart rate reaches the top
     * of the view; 0 when no heart rate is positive.
     */
    public float heartScale;

    /**
     * Centre x of each bar in entry order, rebuilt on every onDraw and read by hitTest.
     */
    public List<Point> points;

    public Point[] pointArray;

    public int maxHeartRate;

    public int maxValue;

    /**
     * Stays true until a tap hits a bar; setData resets it so a stale selectedIndex is not
     * highlighted on new data.
     */
    public boolean noSelection = true;

    public PointClickListener clickListener = null;

    public String times[] = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00",
            "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00",
            "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    public Paint textPaint;

    public Paint axisPaint;

    public Paint barPaint;

    public Paint curvePaint;

    public Paint selectedPaint;

    public Paint fillPaint;

    public SportHeartChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7A869A"));
        textPaint.setTextSize(ScreenUtils.dpToPx(getContext(), 12));

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(2);

        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.parseColor("#7A869A"));


        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#20CD84"));
        barPaint.setAntiAlias(true);

        curvePaint = new Paint();
        curvePaint.setColor(Color.parseColor("#FF8385"));
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(5);

        selectedPaint = new Paint();
        selectedPaint.setColor(Color.parseColor("#00B3F3"));
        selectedPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#33FF8385"));
        fillPaint.setStyle(Paint.Style.FILL);

        initData();
    }

    /**
     * The last assignment in each pair wins, so the three placeholder entries end with bar values
     * 1, 2 and 3 and zero heart rate and hour; maxValue is 3 until setData replaces the list.
     */
    private void initData() {
        entries = new ArrayList<>();

        HeartChartEntry heartChartEntry = new HeartChartEntry();
        heartChartEntry.barValue = 200;
        heartChartEntry.barValue = 1;
        entries.add(heartChartEntry);

        heartChartEntry = new HeartChartEntry();
        heartChartEntry.barValue = 200;
        heartChartEntry.barValue = 2;
        entries.add(heartChartEntry);

        heartChartEntry = new HeartChartEntry();
        heartChartEntry.barValue = 200;
        heartChartEntry.barValue = 3;
        entries.add(heartChartEntry);

        maxValue = getMaxY()[0];
    }


    /**
     * Each bar owns a band barWidth+barGap wide centred on its stored centre, e.g. 17.5 dp on
     * either side for 20 dp bars and 15 dp gaps, so neighbouring bands meet without overlapping; y
     * is ignored. The loop does not stop at the first hit, so entries that share an hour all fire
     * the listener and the last one stays selected.
     */
    private void hitTest(float x, float y) throws ParseException {
        for (int i = 0; i < points.size(); i++) {

            Point data = points.get(i);
            //判断如果x坐标落在某个柱子内，切换不同的颜色
            if (data.getX() - (barWidth / 2 + barGap / 2) < x && data.getX() + (barWidth / 2 + barGap / 2) > x) {
                noSelection = false;
                selectedIndex = i;
                if (clickListener != null) {
                    clickListener.onPointClick(i);
                }
                invalidate();
            }
        }
    }
    public int selectedIndex;

    /**
     * 返回柱状图最大值和心率最大值
     */
    private int[] getMaxY() {

        int barValue = 0;
        int heartValue = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (barValue < entries.get(i).barValue) {
                barValue = entries.get(i).barValue;
            }

            if (heartValue < entries.get(i).heartRate) {
                heartValue = entries.get(i).heartRate;
            }
        }

        return new int[]{barValue, heartValue};
    }

    public float chartWidth;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 图表高度
        chartHeight = getHeight();

        baseline = chartHeight - 50;

        // Example: a 350 px tall view gives baseline 300; with maxValue 150 the scale is 2, so a
        // bar value of 75 rises to y=150.
        valueScale = maxValue > 0 ? baseline / maxValue : 0;

        heartScale = maxHeartRate > 0 ? baseline / maxHeartRate : 0;

        points = new ArrayList<>();

        barWidth = ScreenUtils.dpToPx(getContext(), 20);
        barGap = ScreenUtils.dpToPx(getContext(), 15);

        // Same width as onMeasure: a 20 px left inset, 24 bars, 23 gaps and a 60 px right margin.
        chartWidth = 20 + barWidth * times.length + barGap * (times.length -1) +  60;

        //折线颜色填充使用的路径
        Path path = new Path();

        //x轴刻度
        for (int i = 0; i < times.length; i++) {
            canvas.drawText(times[i], barWidth * i + 20 + barGap * i, chartHeight, textPaint);
        }

        //x轴
        canvas.drawLine(0, baseline, chartWidth, baseline, textPaint);

        HeartChartEntry entry;
        float startX, startY;
        //折线
        for (int i = 0; i < entries.size(); i++) {

            entry = entries.get(i);
            //折线路径
            if (i == 0) {
                startX = 20 + barWidth * (entry.hour - 1) + barGap * (entry.hour - 1);
                startY = baseline - entry.heartRate * heartScale;

                path.moveTo(startX, startY);

            } else if (i == entries.size() - 1) {

                // The control x lies midway between the previous bar's right edge and this bar's
                // left edge, and the curve ends at this bar's right edge so the fill spans the
                // whole last bar.
                float mx = (((20 + barWidth * (entry.hour - 1) + barGap * (entry.hour - 1)) + (20 + barWidth * (entries.get(i - 1).hour - 1) + barGap * (entries.get(i - 1).hour - 1) + barWidth))/2);
                float my = entries.get(i - 1).heartRate;
                float ey = entry.heartRate;

                float ex1 = 20 + barWidth * (entry.hour - 1) + barGap * (entry.hour - 1) + barWidth;

                path.cubicTo(mx, baseline - my * heartScale, mx, baseline - ey * heartScale, ex1, baseline - ey * heartScale);

                // 将前一个点之后的底部封闭起来
                path.lineTo(20 + barWidth * (entry.hour - 1) + barGap * (entry.hour - 1) + barWidth,
                        baseline);

                // 回到第一个点
                path.lineTo(20 + barWidth * (entries.get(0).hour - 1) + barGap * (entries.get(0).hour - 1),
                        baseline);

                // Rising to the first point closes the shape. The fill is drawn here, before the
                // bars, so the bars paint over it. With a single entry only the moveTo runs, and
                // nothing is filled.
                path.lineTo(20 + barWidth * (entries.get(0).hour - 1) + barGap * (entries.get(0).hour - 1),
                baseline - entries.get(0).heartRate * heartScale);

                canvas.drawPath(path, fillPaint);

            } else {

                // Both control points share an x midway between the two left edges, the first at
                // the previous height and the second at the current one, so each segment is a
                // smooth S-step that is flat at both ends.
                float mx = ((20 + barWidth * (entry.hour - 1) + barGap * (entry.hour - 1)) + (20 + barWidth * (entries.get(i - 1).hour - 1) + barGap * (entries.get(i - 1).hour - 1))) / 2;
                float my = entries.get(i - 1).heartRate;
                float ex = 20 + barWidth * (entry.hour - 1) + barGap * (entry.hour - 1);
                float ey = entry.heartRate;

                path.cubicTo(mx, baseline - my * heartScale, mx, baseline - ey * heartScale, ex, baseline - ey * heartScale);



            }
        } //折线规划结束

        //柱状
        for (int i = 0; i < entries.size(); i++) {
            entry = entries.get(i);
            startX = 20 + barWidth * (entry.hour - 1) + barGap * (entry.hour - 1);

            //选中的柱子更换颜色
            if (selectedIndex == i && !noSelection) {
                // The highlight colour is set just before this bar's rectangle and reset right
                // after it, so only the selected bar gets it.
                barPaint.setColor(Color.parseColor("#00B3F3"));
            }

            Point point = new Point();
            point.setX(startX + barWidth/2);

            points.add(point);

            //柱状图
            canvas.drawRect(startX, baseline - entry.barValue * valueScale, startX + barWidth,
                    baseline , barPaint);

            barPaint.setColor(Color.parseColor("#20CD84"));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        barWidth = ScreenUtils.dpToPx(getContext(), 20);
        barGap = ScreenUtils.dpToPx(getContext(), 15);

        chartWidth = 20 + barWidth * (times.length - 1) + barGap * (times.length -1)
                + barWidth + 60; // 右边留出边距

        // The width comes only from the 24 hourly slots, whatever the parent offers, and the
        // height is kept from super; at density 2 this gives 20+960+690+60 = 1730 px.
        setMeasuredDimension((int) chartWidth, getMeasuredHeight());
    }

    //点击事件处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Only ACTION_DOWN selects, but returning true consumes every event of the gesture,
        // including moves and ups.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    hitTest(x, y);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
        return true;
    }

    public void setData(List<HeartChartEntry> entries) {

        noSelection = true;

        // Keeps the caller's list object. The maxima are recomputed here rather than in onDraw, so
        // later edits to that list are drawn on the old scale until setData is called again.
        this.entries = entries;

        maxValue = getMaxY()[0];
        maxHeartRate = getMaxY()[1];
        invalidate();
    }

    public void setOnClickListener(PointClickListener listener) {
        this.clickListener = listener;
    }
}
